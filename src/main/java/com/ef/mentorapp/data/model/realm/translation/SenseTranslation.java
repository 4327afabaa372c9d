/*
 * Stores one translated text for a sense as a Realm record, tagged with a language, a region, a
 * translation type and an index. Public getters and setters forward to realmGet$ and realmSet$
 * pairs, which a managed proxy overrides to read and write the database. The Builder stages values
 * and copies them into a new unmanaged instance through the setters. senseUuid is a plain string
 * rather than a Realm link, so nothing here checks that a sense with that uuid exists.
 */
package com.ef.mentorapp.data.model.realm.translation;

import io.realm.RealmObject;
import io.realm.SenseTranslationRealmProxyInterface;

public class SenseTranslation extends RealmObject implements SenseTranslationRealmProxyInterface {

    /**
     * These three values are meant for translationType, but the field is a plain String, so
     * nothing stops other values. A Builder that skips translationType leaves it null.
     */
    public static final String TRANSLATION_TYPE_DEFINITION = "definition";
    public static final String TRANSLATION_TYPE_EQUIVALENT = "equivalent";
    public static final String TRANSLATION_TYPE_EXPLANATION = "explanation";

    /**
     * index starts at 0 when never set, so an unset index cannot be told apart from an explicit 0.
     */
    private int index;
    private String language;
    private String region;
    private String senseUuid;
    private String translation;
    private String translationType;
    private String uuid;

    public SenseTranslation() {
    }

    /**
     * Copies all seven Builder values through the setters. The order of the calls does not matter,
     * because each setter writes one independent field.
     */
    private SenseTranslation(Builder builder) {
        setIndex(builder.index);
        setUuid(builder.uuid);
        setSenseUuid(builder.senseUuid);
        setLanguage(builder.language);
        setRegion(builder.region);
        setTranslationType(builder.translationType);
        setTranslation(builder.translation);
    }

    public int getIndex() {
        return realmGet$index();
    }

    public void setIndex(int index) {
        realmSet$index(index);
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }

    public String getRegion() {
        return realmGet$region();
    }

    public void setRegion(String region) {
        realmSet$region(region);
    }

    public String getSenseUuid() {
        return realmGet$senseUuid();
    }

    public void setSenseUuid(String senseUuid) {
        realmSet$senseUuid(senseUuid);
    }

    public String getTranslation() {
        return realmGet$translation();
    }

    public void setTranslation(String translation) {
        realmSet$translation(translation);
    }

    public String getTranslationType() {
        return realmGet$translationType();
    }

    public void setTranslationType(String translationType) {
        realmSet$translationType(translationType);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    /**
     * As in the other Realm models, these are the only field accesses, and a managed proxy
     * overrides them to use the database.
     */
    @Override
    public int realmGet$index() {
        return index;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public String realmGet$region() {
        return region;
    }

    @Override
    public String realmGet$senseUuid() {
        return senseUuid;
    }

    @Override
    public String realmGet$translation() {
        return translation;
    }

    @Override
    public String realmGet$translationType() {
        return translationType;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$index(int value) {
        index = value;
    }

    @Override
    public void realmSet$language(String value) {
        language = value;
    }

    @Override
    public void realmSet$region(String value) {
        region = value;
    }

    @Override
    public void realmSet$senseUuid(String value) {
        senseUuid = value;
    }

    @Override
    public void realmSet$translation(String value) {
        translation = value;
    }

    @Override
    public void realmSet$translationType(String value) {
        translationType = value;
    }

    @Override
    public void realmSet$uuid(String value) {
        uuid = value;
    }

    /**
     * Each method overwrites one staged value and returns this for chaining. build can be called
     * repeatedly and yields a new unmanaged object each time.
     */
    public static final class Builder {
        private int index;
        private String language;
        private String region;
        private String senseUuid;
        private String translation;
        private String translationType;
        private String uuid;

        public Builder index(int val) {
            index = val;
            return this;
        }

        public Builder uuid(String val) {
            uuid = val;
            return this;
        }

        public Builder senseUuid(String val) {
            senseUuid = val;
            return this;
        }

        public Builder language(String val) {
            language = val;
            return this;
        }

        public Builder region(String val) {
            region = val;
            return this;
        }

        public Builder translationType(String val) {
            translationType = val;
            return this;
        }

        public Builder translation(String val) {
            translation = val;
            return this;
        }

        public SenseTranslation build() {
            return new SenseTranslation(this);
        }
    }
}
