/*
 * Stores one event record as a Realm object keyed by uuid, holding the sense and activity uuids it
 * refers to, a timestamp, a result string, timing values, a score and an over-study count.
 * Instances come either from the nested Builder or from the empty constructor plus setters. Every
 * public getter and setter routes through the matching realmGet$ or realmSet$ method rather than
 * the field. Realm's generated proxy subclass overrides those methods to read and write the
 * database once the object is managed, while an unmanaged instance just uses its own fields.
 */
package com.ef.mentorapp.data.model.realm;

import io.realm.RealmEventRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmEvent extends RealmObject implements RealmEventRealmProxyInterface {

    /**
     * Candidate values for the result field; setResult accepts any String, so nothing in this
     * class limits result to these five.
     */
    public static final String RESULT_CORRECT = "correct";
    public static final String RESULT_INCORRECT = "incorrect";
    public static final String RESULT_ABORTED = "aborted";
    public static final String RESULT_TIMEDOUT = "timedout";
    public static final String RESULT_BONUS = "bonus";

    /**
     * Realm requires primary key values to be unique among stored events; neither constructor
     * generates a uuid, so callers must supply one before storing.
     */
    @PrimaryKey
    private String uuid;

    private String senseUuid;

    /**
     * Kept as a String; no format is parsed or checked here.
     */
    private String timestamp;

    private String result;

    private double timeTaken;

    private double timeout;

    private int overStudyCount;

    private int score;

    private double bonusTime;

    private String activityUuid;

    /**
     * Public no-argument constructor, which Realm needs to create instances itself; every field
     * starts at null or zero.
     */
    public RealmEvent() {
        super();
    }

    /**
     * Private so only Builder.build reaches it; it copies every builder value through the setters,
     * so a field never set on the builder ends up null for strings and 0 for numbers.
     */
    private RealmEvent(Builder builder) {
        super();
        setUuid(builder.uuid);
        setSenseUuid(builder.senseUuid);
        setTimestamp(builder.timestamp);
        setResult(builder.result);
        setTimeTaken(builder.timeTaken);
        setTimeout(builder.timeout);
        setOverStudyCount(builder.overStudyCount);
        setScore(builder.score);
        setBonusTime(builder.bonusTime);
        setActivityUuid(builder.activityUuid);
    }

    /**
     * Delegates to realmGet$uuid instead of returning the field, because on a managed object only
     * the proxy override of that method reads the stored value; the field itself would not reflect
     * the database.
     */
    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public String getSenseUuid() {
        return realmGet$senseUuid();
    }

    public void setSenseUuid(String senseUuid) {
        realmSet$senseUuid(senseUuid);
    }

    public String getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(String timestamp) {
        realmSet$timestamp(timestamp);
    }

    public String getResult() {
        return realmGet$result();
    }

    public void setResult(String result) {
        realmSet$result(result);
    }

    public double getTimeTaken() {
        return realmGet$timeTaken();
    }

    public void setTimeTaken(double timeTaken) {
        realmSet$timeTaken(timeTaken);
    }

    public double getTimeout() {
        return realmGet$timeout();
    }

    public void setTimeout(double timeout) {
        realmSet$timeout(timeout);
    }

    public int getOverStudyCount() {
        return realmGet$overStudyCount();
    }

    public void setOverStudyCount(int overStudyCount) {
        realmSet$overStudyCount(overStudyCount);
    }

    public int getScore() {
        return realmGet$score();
    }

    public void setScore(int score) {
        realmSet$score(score);
    }

    public double getBonusTime() {
        return realmGet$bonusTime();
    }

    public void setBonusTime(double bonusTime) {
        realmSet$bonusTime(bonusTime);
    }

    public String getActivityUuid() {
        return realmGet$activityUuid();
    }

    public void setActivityUuid(String activityUuid) {
        realmSet$activityUuid(activityUuid);
    }

    /**
     * Plain field access used by unmanaged instances; the remaining realmGet$ and realmSet$ pairs
     * below follow the same pattern for their own fields.
     */
    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String realmGet$senseUuid() {
        return senseUuid;
    }

    @Override
    public void realmSet$senseUuid(String senseUuid) {
        this.senseUuid = senseUuid;
    }

    @Override
    public String realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String realmGet$result() {
        return result;
    }

    @Override
    public void realmSet$result(String result) {
        this.result = result;
    }

    @Override
    public double realmGet$timeTaken() {
        return timeTaken;
    }

    @Override
    public void realmSet$timeTaken(double timeTaken) {
        this.timeTaken = timeTaken;
    }

    @Override
    public double realmGet$timeout() {
        return timeout;
    }

    @Override
    public void realmSet$timeout(double timeout) {
        this.timeout = timeout;
    }

    @Override
    public int realmGet$overStudyCount() {
        return overStudyCount;
    }

    @Override
    public void realmSet$overStudyCount(int overStudyCount) {
        this.overStudyCount = overStudyCount;
    }

    @Override
    public int realmGet$score() {
        return score;
    }

    @Override
    public void realmSet$score(int score) {
        this.score = score;
    }

    @Override
    public double realmGet$bonusTime() {
        return bonusTime;
    }

    @Override
    public void realmSet$bonusTime(double bonusTime) {
        this.bonusTime = bonusTime;
    }

    @Override
    public String realmGet$activityUuid() {
        return activityUuid;
    }

    @Override
    public void realmSet$activityUuid(String activityUuid) {
        this.activityUuid = activityUuid;
    }

    /**
     * Fluent builder: each setter stores one value and returns this, so calls chain, and any value
     * left unset keeps its Java default.
     */
    public static final class Builder {
        private String uuid;
        private String senseUuid;
        private String timestamp;
        private String result;
        private double timeTaken;
        private double timeout;
        private int overStudyCount;
        private int score;
        private double bonusTime;
        private String activityUuid;

        public Builder() {
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder senseUuid(String senseUuid) {
            this.senseUuid = senseUuid;
            return this;
        }

        public Builder timestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder result(String result) {
            this.result = result;
            return this;
        }

        public Builder timeTaken(double timeTaken) {
            this.timeTaken = timeTaken;
            return this;
        }

        public Builder timeout(double timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder overStudyCount(int overStudyCount) {
            this.overStudyCount = overStudyCount;
            return this;
        }

        public Builder score(int score) {
            this.score = score;
            return this;
        }

        public Builder bonusTime(double bonusTime) {
            this.bonusTime = bonusTime;
            return this;
        }

        public Builder activityUuid(String activityUuid) {
            this.activityUuid = activityUuid;
            return this;
        }

        /**
         * Creates a new unmanaged RealmEvent on each call from the current builder values; for new
         * Builder().score(3).build() the result is null, timeTaken is 0.0 and score is 3, and the
         * builder can be reused afterwards.
         */
        public RealmEvent build() {
            return new RealmEvent(this);
        }
    }
}
