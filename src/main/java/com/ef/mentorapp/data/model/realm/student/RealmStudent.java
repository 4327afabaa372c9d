/*
 * Holds one student's profile as a Realm record that Gson can also fill from JSON. Every public
 * getter and setter forwards to a matching realmGet$ or realmSet$ method. On a plain unmanaged
 * instance those methods just read and write the fields below. For an object managed by Realm, the
 * generated proxy subclass overrides them to read and write the database, so the fields are
 * touched only inside those accessors. New instances come either from the no-argument constructor
 * plus setters or from the nested Builder, whose build step copies every staged value through the
 * same setters.
 */
package com.ef.mentorapp.data.model.realm.student;

import com.google.gson.annotations.SerializedName;
import com.google.common.base.MoreObjects;

import io.realm.RealmObject;
import io.realm.RealmStudentRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * Implementing the generated proxy interface is what requires the realmGet$ and realmSet$ pairs
 * below. Renaming or removing a field means changing its pair too, because the interface is
 * derived from the fields.
 */
public class RealmStudent extends RealmObject implements RealmStudentRealmProxyInterface {

    /**
     * A known value of bu that callers can compare against. Nothing in this class checks bu or
     * sets it to this value, so bu may hold any string or null.
     */
    public static final String BU_ODIN = "odin";

    /**
     * This field is still stored, still copied by the Builder and still printed by toString.
     * Removing it changes the Realm schema, not only the public API.
     */
    @Deprecated private int activitiesSerial;
    private String bu;
    private String dialect;
    /**
     * Gson maps the JSON key external_id onto this field.
     */
    @SerializedName("external_id") private String externalId;
    private String language;
    private int level;
    private String region;
    private String timezone;
    private String username;
    /**
     * uuid is the primary key, so Realm keeps it unique across stored students. A Builder that
     * never calls uuid leaves it null.
     */
    @PrimaryKey
    private String uuid;
    @Deprecated private int wordListSerial;

    /**
     * Realm needs this public no-argument constructor to create instances, including its proxies.
     * A student made this way starts with every string null and every int 0.
     */
    public RealmStudent() {
    }

    /**
     * Copies every Builder value through the setters, so an unset Builder field arrives as null
     * for strings and 0 for ints. For example, new Builder().uuid("a").build() gives level 0, bu
     * null and both serials 0.
     */
    private RealmStudent(Builder builder) {
        setActivitiesSerial(builder.activitiesSerial);
        setBu(builder.bu);
        setDialect(builder.dialect);
        setExternalId(builder.externalId);
        setLanguage(builder.language);
        setLevel(builder.level);
        setRegion(builder.region);
        setTimezone(builder.timezone);
        setUsername(builder.username);
        setUuid(builder.uuid);
        setWordListSerial(builder.wordListSerial);
    }

    @Deprecated
    public int getActivitiesSerial() {
        return realmGet$activitiesSerial();
    }

    @Deprecated
    public void setActivitiesSerial(int activitiesSerial) {
        realmSet$activitiesSerial(activitiesSerial);
    }

    public String getBu() {
        return realmGet$bu();
    }

    public void setBu(String bu) {
        realmSet$bu(bu);
    }

    public String getDialect() {
        return realmGet$dialect();
    }

    public void setDialect(String dialect) {
        realmSet$dialect(dialect);
    }

    public String getExternalId() {
        return realmGet$externalId();
    }

    public void setExternalId(String externalId) {
        realmSet$externalId(externalId);
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }

    public int getLevel() {
        return realmGet$level();
    }

    public void setLevel(int level) {
        realmSet$level(level);
    }

    public String getRegion() {
        return realmGet$region();
    }

    public void setRegion(String region) {
        realmSet$region(region);
    }

    public String getTimezone() {
        return realmGet$timezone();
    }

    public void setTimezone(String timezone) {
        realmSet$timezone(timezone);
    }

    public String getUsername() {
        return realmGet$username();
    }

    public void setUsername(String username) {
        realmSet$username(username);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    @Deprecated
    public int getWordListSerial() {
        return realmGet$wordListSerial();
    }

    @Deprecated
    public void setWordListSerial(int wordListSerial) {
        realmSet$wordListSerial(wordListSerial);
    }

    /**
     * Reads through realmGet$ rather than the fields so that a managed instance prints its stored
     * values. The label is the runtime class's simple name, so a managed proxy prints under the
     * proxy's class name rather than RealmStudent.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
            .add("activitiesSerial", realmGet$activitiesSerial())
            .add("bu", realmGet$bu())
            .add("dialect", realmGet$dialect())
            .add("externalId", realmGet$externalId())
            .add("language", realmGet$language())
            .add("level", realmGet$level())
            .add("region", realmGet$region())
            .add("timezone", realmGet$timezone())
            .add("username", realmGet$username())
            .add("uuid", realmGet$uuid())
            .add("wordListSerial", realmGet$wordListSerial())
            .toString();
    }

    /**
     * These accessors are the only place the fields are read or written. For a managed object the
     * proxy overrides each one, and the fields declared here go unused.
     */
    @Override
    public int realmGet$activitiesSerial() {
        return activitiesSerial;
    }

    @Override
    public String realmGet$bu() {
        return bu;
    }

    @Override
    public String realmGet$dialect() {
        return dialect;
    }

    @Override
    public String realmGet$externalId() {
        return externalId;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public String realmGet$region() {
        return region;
    }

    @Override
    public String realmGet$timezone() {
        return timezone;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public int realmGet$wordListSerial() {
        return wordListSerial;
    }

    @Override
    public void realmSet$activitiesSerial(int value) {
        activitiesSerial = value;
    }

    @Override
    public void realmSet$bu(String value) {
        bu = value;
    }

    @Override
    public void realmSet$dialect(String value) {
        dialect = value;
    }

    @Override
    public void realmSet$externalId(String value) {
        externalId = value;
    }

    @Override
    public void realmSet$language(String value) {
        language = value;
    }

    @Override
    public void realmSet$level(int value) {
        level = value;
    }

    @Override
    public void realmSet$region(String value) {
        region = value;
    }

    @Override
    public void realmSet$timezone(String value) {
        timezone = value;
    }

    @Override
    public void realmSet$username(String value) {
        username = value;
    }

    @Override
    public void realmSet$uuid(String value) {
        uuid = value;
    }

    @Override
    public void realmSet$wordListSerial(int value) {
        wordListSerial = value;
    }

    /**
     * Stages values for a new RealmStudent. Each method overwrites one staged value and returns
     * the same Builder for chaining, and build can be called again to get another separate
     * instance with the same values.
     */
    public static final class Builder {
        private int activitiesSerial;
        private String bu;
        private String dialect;
        private String externalId;
        private String language;
        private int level;
        private String region;
        private String timezone;
        private String username;
        private String uuid;
        private int wordListSerial;

        public Builder activitiesSerial(int val) {
            activitiesSerial = val;
            return this;
        }

        public Builder bu(String val) {
            bu = val;
            return this;
        }

        public Builder dialect(String val) {
            dialect = val;
            return this;
        }

        public Builder externalId(String val) {
            externalId = val;
            return this;
        }

        public Builder language(String val) {
            language = val;
            return this;
        }

        public Builder level(int val) {
            level = val;
            return this;
        }

        public Builder region(String val) {
            region = val;
            return this;
        }

        public Builder timezone(String val) {
            timezone = val;
            return this;
        }

        public Builder username(String val) {
            username = val;
            return this;
        }

        public Builder uuid(String val) {
            uuid = val;
            return this;
        }

        public Builder wordListSerial(int val) {
            wordListSerial = val;
            return this;
        }

        /**
         * The returned object is unmanaged, so nothing about it is stored until it is copied into
         * a Realm.
         */
        public RealmStudent build() {
            return new RealmStudent(this);
        }
    }
}
