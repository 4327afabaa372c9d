/*
 * Stores study state for one sense, keyed by senseUuid as the Realm primary key. That state covers
 * the added, available, last progressed and last regressed dates, the pause, active and introduced
 * flags, tag UUIDs, the over-study count, the nested Knowledge tree and local sync flags. Gson
 * fills the @SerializedName fields from JSON, while local creation goes through Builder, which
 * demands both UUIDs and supplies defaults for the rest. lastAnswerStatus compares the last
 * progressed and last regressed dates to report the outcome of the latest answer. Public accessors
 * delegate to the realmGet$/realmSet$ pair of SenseKnowledgeRealmProxyInterface.
 */
package com.ef.mentorapp.data.model.realm.sense_knowledge;

import com.ef.mentorapp.data.TimeConstants;
import com.ef.mentorapp.data.model.realm.RealmString;
import com.ef.mentorapp.util.AppUtils;
import com.google.common.base.Preconditions;
import com.google.gson.annotations.SerializedName;

import timber.log.Timber;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SenseKnowledgeRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import org.joda.time.DateTime;

public class SenseKnowledge extends RealmObject implements SenseKnowledgeRealmProxyInterface {

    /**
     * This is the source Builder assigns by default; objects loaded by Gson keep whatever source
     * the JSON holds.
     */
    public static final String SOURCE_STUDENT_ADDED = "student_added";
    /**
     * These three values are the possible results of lastAnswerStatus. NONE is -1, which keeps it
     * apart from the 0 and 1 of the two answer outcomes.
     */
    public static final int LAST_ANSWER_INCORRECT = 0;
    public static final int LAST_ANSWER_CORRECT = 1;
    public static final int LAST_ANSWER_NONE = -1;

    /**
     * All dates here are stored as strings. Only lastProgressedDate and lastRegressedDate are ever
     * parsed, in lastAnswerStatus with AppUtils.DATE_FORMAT, so those two must stay in that
     * format.
     */
    @SerializedName("last_progressed_date")
    private String lastProgressedDate;
    @SerializedName("added_date")
    private String addedDate;
    private boolean paused;
    @SerializedName("available_date")
    private String availableDate;
    private boolean active;
    /**
     * No unit or range is enforced on this float; Builder starts it at 0.
     */
    @SerializedName("time_taken")
    private float timeTaken;
    /**
     * Builder starts this as an empty list, while an instance made with the no-arg constructor
     * leaves it null until it is set.
     */
    @SerializedName("tag_uuids")
    private RealmList<RealmString> tagUuids;
    @SerializedName("overstudy_count")
    private int overStudyCount;
    /**
     * Holds the nested Knowledge, Facets and Facet tree of per-facet answer counts. Only Builder
     * guarantees that it is non-null.
     */
    private Knowledge knowledge;
    @SerializedName("constituent_uuid")
    private String constituentUuid;
    private String source;
    /**
     * As the primary key, this value is unique within its Realm table, and Builder refuses a null
     * here.
     */
    @SerializedName("sense_uuid")
    @PrimaryKey
    private String senseUuid;
    @SerializedName("last_regressed_date")
    private String lastRegressedDate;
    private boolean introduced;
    private boolean createdLocally;
    private boolean syncNeeded;
    private RealmList<RealmString> facesOfLastAnswer;

    /**
     * Realm and Gson use this constructor. It skips the null checks Builder enforces, so either
     * UUID may be null on such an instance.
     */
    public SenseKnowledge() {
    }

    /**
     * Both UUIDs are checked before any field is set, so a missing one throws NullPointerException
     * and leaves nothing half-filled.
     */
    private SenseKnowledge(Builder builder) {
        Preconditions.checkNotNull(builder.constituentUuid);
        Preconditions.checkNotNull(builder.senseUuid);

        setLastProgressedDate(builder.lastProgressedDate);
        setAddedDate(builder.addedDate);
        setPaused(builder.paused);
        setAvailableDate(builder.availableDate);
        setActive(builder.active);
        setTimeTaken(builder.timeTaken);
        setTagUuids(builder.tagUuids);
        setOverStudyCount(builder.overStudyCount);
        setKnowledge(builder.knowledge);
        setConstituentUuid(builder.constituentUuid);
        setSource(builder.source);
        setSenseUuid(builder.senseUuid);
        setLastRegressedDate(builder.lastRegressedDate);
        setIntroduced(builder.introduced);
        setCreatedLocally(builder.createdLocally);
        setSyncNeeded(builder.syncNeeded);
        setFacesOfLastAnswer(builder.facesOfLastAnswer);
    }

    public String getLastProgressedDate() {
        return realmGet$lastProgressedDate();
    }

    /**
     * The setters store any string without checking that it parses; a bad date shows up only when
     * lastAnswerStatus parses it.
     */
    public void setLastProgressedDate(String lastProgressedDate) {
        realmSet$lastProgressedDate(lastProgressedDate);
    }

    public String getAddedDate() {
        return realmGet$addedDate();
    }

    public void setAddedDate(String addedDate) {
        realmSet$addedDate(addedDate);
    }

    public boolean isPaused() {
        return realmGet$paused();
    }

    public void setPaused(boolean paused) {
        realmSet$paused(paused);
    }

    public String getAvailableDate() {
        return realmGet$availableDate();
    }

    public void setAvailableDate(String availableDate) {
        realmSet$availableDate(availableDate);
    }

    public boolean isActive() {
        return realmGet$active();
    }

    public void setActive(boolean active) {
        realmSet$active(active);
    }

    public float getTimeTaken() {
        return realmGet$timeTaken();
    }

    public void setTimeTaken(float timeTaken) {
        realmSet$timeTaken(timeTaken);
    }

    public RealmList<RealmString> getTagUuids() {
        return realmGet$tagUuids();
    }

    public void setTagUuids(RealmList<RealmString> tagUuids) {
        realmSet$tagUuids(tagUuids);
    }

    public int getOverStudyCount() {
        return realmGet$overStudyCount();
    }

    public void setOverStudyCount(int overStudyCount) {
        realmSet$overStudyCount(overStudyCount);
    }

    public Knowledge getKnowledge() {
        return realmGet$knowledge();
    }

    public void setKnowledge(Knowledge knowledge) {
        realmSet$knowledge(knowledge);
    }

    public String getConstituentUuid() {
        return realmGet$constituentUuid();
    }

    public void setConstituentUuid(String constituentUuid) {
        realmSet$constituentUuid(constituentUuid);
    }

    public String getSource() {
        return realmGet$source();
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    public String getSenseUuid() {
        return realmGet$senseUuid();
    }

    public void setSenseUuid(String senseUuid) {
        realmSet$senseUuid(senseUuid);
    }

    public String getLastRegressedDate() {
        return realmGet$lastRegressedDate();
    }

    public void setLastRegressedDate(String lastRegressedDate) {
        realmSet$lastRegressedDate(lastRegressedDate);
    }

    public boolean isIntroduced() {
        return realmGet$introduced();
    }

    public void setIntroduced(boolean introduced) {
        realmSet$introduced(introduced);
    }

    public boolean isCreatedLocally() {
        return realmGet$createdLocally();
    }

    public void setCreatedLocally(boolean createdLocally) {
        realmSet$createdLocally(createdLocally);
    }

    public boolean isSyncNeeded() {
        return realmGet$syncNeeded();
    }

    public void setSyncNeeded(boolean syncNeeded) {
        realmSet$syncNeeded(syncNeeded);
    }

    /**
     * Returns the stored list itself rather than a copy, so edits to the returned list change this
     * object's tags of the last answer.
     */
    public RealmList<RealmString> getFacesOfLastAnswer() {
        return realmGet$facesOfLastAnswer();
    }

    public void setFacesOfLastAnswer(RealmList<RealmString> facesOfLastAnswer) {
        realmSet$facesOfLastAnswer(facesOfLastAnswer);
    }

    /**
     * Compares the last progressed and last regressed dates. A later regression means the last
     * answer was incorrect, a later progression means it was correct, and equal instants mean
     * there is no result. For example, progressed at 10:00 and regressed at 09:00 gives
     * LAST_ANSWER_CORRECT (1), and swapping the times gives LAST_ANSWER_INCORRECT (0). A fresh
     * Builder sets both dates to DATE_ZERO, so if that string parses, the result is
     * LAST_ANSWER_NONE (-1).
     */
    public int lastAnswerStatus() {
        int result = LAST_ANSWER_INCORRECT;

        // The raw strings are logged before parsing, so they appear in the debug log even when a
        // parse throws.
        Timber.d("last regressed date: %s, last progressed date: %s", realmGet$lastRegressedDate(),
                                                                  realmGet$lastProgressedDate());

        // Joda's parseDateTime throws IllegalArgumentException on text it cannot parse, so a
        // malformed date ends this method with an exception instead of a status.
        DateTime lastProgressed = AppUtils.DATE_FORMAT.parseDateTime(realmGet$lastProgressedDate());
        DateTime lastRegressed = AppUtils.DATE_FORMAT.parseDateTime(realmGet$lastRegressedDate());

        if (lastProgressed == null || lastRegressed == null) {
            result = LAST_ANSWER_NONE;
        } else {
            // Both checks use strict isAfter, which leaves exact equality to the final else, and
            // that branch reports LAST_ANSWER_NONE.
            if (lastRegressed.isAfter(lastProgressed)) {
                result = LAST_ANSWER_INCORRECT;
            } else {
                if (lastProgressed.isAfter(lastRegressed)) {
                    result = LAST_ANSWER_CORRECT;
                } else {
                    result = LAST_ANSWER_NONE;
                }
            }
        }

        return result;
    }

    @Override
    public boolean realmGet$active() {
        return active;
    }

    @Override
    public String realmGet$addedDate() {
        return addedDate;
    }

    @Override
    public String realmGet$availableDate() {
        return availableDate;
    }

    @Override
    public String realmGet$constituentUuid() {
        return constituentUuid;
    }

    @Override
    public boolean realmGet$createdLocally() {
        return createdLocally;
    }

    @Override
    public RealmList realmGet$facesOfLastAnswer() {
        return facesOfLastAnswer;
    }

    @Override
    public boolean realmGet$introduced() {
        return introduced;
    }

    @Override
    public Knowledge realmGet$knowledge() {
        return knowledge;
    }

    @Override
    public String realmGet$lastProgressedDate() {
        return lastProgressedDate;
    }

    @Override
    public String realmGet$lastRegressedDate() {
        return lastRegressedDate;
    }

    @Override
    public int realmGet$overStudyCount() {
        return overStudyCount;
    }

    @Override
    public boolean realmGet$paused() {
        return paused;
    }

    @Override
    public String realmGet$senseUuid() {
        return senseUuid;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public boolean realmGet$syncNeeded() {
        return syncNeeded;
    }

    @Override
    public RealmList realmGet$tagUuids() {
        return tagUuids;
    }

    @Override
    public float realmGet$timeTaken() {
        return timeTaken;
    }

    @Override
    public void realmSet$active(boolean active) {
        this.active = active;
    }

    @Override
    public void realmSet$addedDate(String addedDate) {
        this.addedDate = addedDate;
    }

    @Override
    public void realmSet$availableDate(String availableDate) {
        this.availableDate = availableDate;
    }

    @Override
    public void realmSet$constituentUuid(String constituentUuid) {
        this.constituentUuid = constituentUuid;
    }

    @Override
    public void realmSet$createdLocally(boolean createdLocally) {
        this.createdLocally = createdLocally;
    }

    @Override
    public void realmSet$facesOfLastAnswer(RealmList facesOfLastAnswer) {
        this.facesOfLastAnswer = facesOfLastAnswer;
    }

    @Override
    public void realmSet$introduced(boolean introduced) {
        this.introduced = introduced;
    }

    @Override
    public void realmSet$knowledge(Knowledge knowledge) {
        this.knowledge = knowledge;
    }

    @Override
    public void realmSet$lastProgressedDate(String lastProgressedDate) {
        this.lastProgressedDate = lastProgressedDate;
    }

    @Override
    public void realmSet$lastRegressedDate(String lastRegressedDate) {
        this.lastRegressedDate = lastRegressedDate;
    }

    @Override
    public void realmSet$overStudyCount(int overStudyCount) {
        this.overStudyCount = overStudyCount;
    }

    @Override
    public void realmSet$paused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void realmSet$senseUuid(String senseUuid) {
        this.senseUuid = senseUuid;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public void realmSet$syncNeeded(boolean syncNeeded) {
        this.syncNeeded = syncNeeded;
    }

    @Override
    public void realmSet$tagUuids(RealmList tagUuids) {
        this.tagUuids = tagUuids;
    }

    @Override
    public void realmSet$timeTaken(float timeTaken) {
        this.timeTaken = timeTaken;
    }


    /**
     * The defaults are: paused true; active and introduced false; zero timeTaken and
     * overStudyCount; DATE_ZERO for every date; source SOURCE_STUDENT_ADDED; empty tag and face
     * lists; and a default Knowledge tree. constituentUuid and senseUuid start null and must both
     * be set before build().
     */
    public static final class Builder {

        private String lastProgressedDate = TimeConstants.DATE_ZERO;
        private String addedDate = TimeConstants.DATE_ZERO;
        private boolean paused = true;
        private String availableDate = TimeConstants.DATE_ZERO;
        private boolean active = false;
        private float timeTaken = 0;
        private RealmList<RealmString> tagUuids = new RealmList<>();
        private int overStudyCount = 0;
        /**
         * Creating a Builder builds one Knowledge, which holds one Facets with four Facet objects.
         * Calling knowledge(...) replaces that whole default tree.
         */
        private Knowledge knowledge = new Knowledge.Builder().build();
        /**
         * With a null default, build() throws unless constituentUuid(...) supplies a value, and
         * senseUuid works the same way.
         */
        private String constituentUuid = null;
        private String source = SenseKnowledge.SOURCE_STUDENT_ADDED;
        private String senseUuid = null;
        private String lastRegressedDate = TimeConstants.DATE_ZERO;
        private boolean introduced = false;
        /**
         * Builder sets both flags to true. Objects loaded by Gson through the no-arg constructor
         * start with both false unless the JSON sets them.
         */
        private boolean createdLocally = true;
        private boolean syncNeeded = true;
        private RealmList<RealmString> facesOfLastAnswer = new RealmList<>();

        public Builder lastProgressedDate(String lastProgressedDate) {
            this.lastProgressedDate = lastProgressedDate;
            return this;
        }

        public Builder addedDate(String addedDate) {
            this.addedDate = addedDate;
            return this;
        }

        public Builder paused(boolean paused) {
            this.paused = paused;
            return this;
        }

        public Builder availableDate(String availableDate) {
            this.availableDate = availableDate;
            return this;
        }

        public Builder active(boolean active) {
            this.active = active;
            return this;
        }

        public Builder timeTaken(float timeTaken) {
            this.timeTaken = timeTaken;
            return this;
        }

        public Builder tagUuids(RealmList<RealmString> tagUuids) {
            this.tagUuids = tagUuids;
            return this;
        }

        public Builder overStudyCount(int overStudyCount) {
            this.overStudyCount = overStudyCount;
            return this;
        }

        public Builder knowledge(Knowledge knowledge) {
            this.knowledge = knowledge;
            return this;
        }

        /**
         * The builder accepts null here, but build() then throws NullPointerException.
         */
        public Builder constituentUuid(String constituentUuid) {
            this.constituentUuid = constituentUuid;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder senseUuid(String senseUuid) {
            this.senseUuid = senseUuid;
            return this;
        }

        public Builder lastRegressedDate(String lastRegressedDate) {
            this.lastRegressedDate = lastRegressedDate;
            return this;
        }

        public Builder introduced(boolean introduced) {
            this.introduced = introduced;
            return this;
        }

        public Builder createdLocally(boolean createdLocally) {
            this.createdLocally = createdLocally;
            return this;
        }

        public Builder syncNeeded(boolean syncNeeded) {
            this.syncNeeded = syncNeeded;
            return this;
        }

        public Builder facesOfLastAnswer(RealmList<RealmString> facesOfLastAnswer) {
            this.facesOfLastAnswer = facesOfLastAnswer;
            return this;
        }

        /**
         * Each call creates a new SenseKnowledge but hands it this builder's own list and
         * Knowledge instances. Objects built repeatedly from one Builder therefore share the tag
         * list, the face list and the Knowledge tree.
         */
        public SenseKnowledge build() {
            return new SenseKnowledge(this);
        }
    }
}
