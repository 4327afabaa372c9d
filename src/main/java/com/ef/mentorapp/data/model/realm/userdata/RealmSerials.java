/*
 * Holds seven long serial counters as one Realm record that Gson can fill straight from JSON. Each
 * field has a snake_case JSON name given by @SerializedName. Gson writes fields directly rather
 * than calling the setters, so deserializing into an unmanaged instance sets the values it later
 * reports. Getters and setters forward to realmGet$ and realmSet$, which a managed proxy overrides
 * to reach the database. The Builder stages the counters and copies them into a new unmanaged
 * instance.
 */
package com.ef.mentorapp.data.model.realm.userdata;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.RealmSerialsRealmProxyInterface;

/**
 * No field is a primary key, so this class alone does not limit how many of these records exist.
 */
public class RealmSerials extends RealmObject implements RealmSerialsRealmProxyInterface {

    /**
     * These serials are long, while the serials in RealmStudent, TranslationsMetadata and
     * RealmUserData are int. Copying one across therefore needs a narrowing cast, and any value
     * above 2147483647 would not fit.
     */
    @SerializedName("activity_serial") private long activitySerial;
    @SerializedName("constituent_serial") private long constituentSerial;
    @SerializedName("inflection_serial") private long inflectionSerial;
    @SerializedName("sense_knowledge_serial") private long senseKnowledgeSerial;
    @SerializedName("sense_serial") private long senseSerial;
    @SerializedName("student_serial") private long studentSerial;
    @SerializedName("tag_serial") private long tagSerial;

    public RealmSerials() {
    }

    /**
     * The setters run in a different order from the field declarations. That is harmless because
     * each setter touches only its own field, and any counter the Builder never set arrives as 0.
     */
    private RealmSerials(Builder builder) {
        setActivitySerial(builder.activitySerial);
        setSenseKnowledgeSerial(builder.senseKnowledgeSerial);
        setTagSerial(builder.tagSerial);
        setStudentSerial(builder.studentSerial);
        setConstituentSerial(builder.constituentSerial);
        setInflectionSerial(builder.inflectionSerial);
        setSenseSerial(builder.senseSerial);
    }

    public long getActivitySerial() {
        return realmGet$activitySerial();
    }

    public void setActivitySerial(long activitySerial) {
        realmSet$activitySerial(activitySerial);
    }

    public long getSenseKnowledgeSerial() {
        return realmGet$senseKnowledgeSerial();
    }

    public void setSenseKnowledgeSerial(long senseKnowledgeSerial) {
        realmSet$senseKnowledgeSerial(senseKnowledgeSerial);
    }

    public long getStudentSerial() {
        return realmGet$studentSerial();
    }

    public void setStudentSerial(long studentSerial) {
        realmSet$studentSerial(studentSerial);
    }

    public long getTagSerial() {
        return realmGet$tagSerial();
    }

    public void setTagSerial(long tagSerial) {
        realmSet$tagSerial(tagSerial);
    }

    public long getConstituentSerial() {
        return realmGet$constituentSerial();
    }

    public void setConstituentSerial(long constituentSerial) {
        realmSet$constituentSerial(constituentSerial);
    }

    public long getInflectionSerial() {
        return realmGet$inflectionSerial();
    }

    public void setInflectionSerial(long inflectionSerial) {
        realmSet$inflectionSerial(inflectionSerial);
    }

    public long getSenseSerial() {
        return realmGet$senseSerial();
    }

    public void setSenseSerial(long senseSerial) {
        realmSet$senseSerial(senseSerial);
    }

    /**
     * Only these methods touch the fields, and on a managed proxy they are overridden to read and
     * write the database.
     */
    @Override
    public long realmGet$activitySerial() {
        return activitySerial;
    }

    @Override
    public long realmGet$constituentSerial() {
        return constituentSerial;
    }

    @Override
    public long realmGet$inflectionSerial() {
        return inflectionSerial;
    }

    @Override
    public long realmGet$senseKnowledgeSerial() {
        return senseKnowledgeSerial;
    }

    @Override
    public long realmGet$senseSerial() {
        return senseSerial;
    }

    @Override
    public long realmGet$studentSerial() {
        return studentSerial;
    }

    @Override
    public long realmGet$tagSerial() {
        return tagSerial;
    }

    @Override
    public void realmSet$activitySerial(long value) {
        activitySerial = value;
    }

    @Override
    public void realmSet$constituentSerial(long value) {
        constituentSerial = value;
    }

    @Override
    public void realmSet$inflectionSerial(long value) {
        inflectionSerial = value;
    }

    @Override
    public void realmSet$senseKnowledgeSerial(long value) {
        senseKnowledgeSerial = value;
    }

    @Override
    public void realmSet$senseSerial(long value) {
        senseSerial = value;
    }

    @Override
    public void realmSet$studentSerial(long value) {
        studentSerial = value;
    }

    @Override
    public void realmSet$tagSerial(long value) {
        tagSerial = value;
    }

    /**
     * Stages the seven counters, and each method returns this for chaining. Any counter left unset
     * builds as 0; for example, new Builder().tagSerial(5).build() has tagSerial 5 and the other
     * six at 0.
     */
    public static final class Builder {
        private long activitySerial;
        private long constituentSerial;
        private long inflectionSerial;
        private long senseKnowledgeSerial;
        private long senseSerial;
        private long studentSerial;
        private long tagSerial;

        public Builder activitySerial(long val) {
            activitySerial = val;
            return this;
        }

        public Builder senseKnowledgeSerial(long val) {
            senseKnowledgeSerial = val;
            return this;
        }

        public Builder tagSerial(long val) {
            tagSerial = val;
            return this;
        }

        public Builder studentSerial(long val) {
            studentSerial = val;
            return this;
        }

        public Builder constituentSerial(long val) {
            constituentSerial = val;
            return this;
        }

        public Builder inflectionSerial(long val) {
            inflectionSerial = val;
            return this;
        }

        public Builder senseSerial(long val) {
            senseSerial = val;
            return this;
        }

        public RealmSerials build() {
            return new RealmSerials(this);
        }
    }
}
