/*
 * Keeps a serial number for each language and region pair as a Realm record. Getters forward to
 * realmGet$ methods so a managed proxy can redirect access to the database. A Builder fills a new
 * unmanaged instance through the setters.
 */
package com.ef.mentorapp.data.model.realm.translation;

import io.realm.RealmObject;
import io.realm.TranslationsMetadataRealmProxyInterface;

/**
 * No field is a primary key, so nothing in this class stops two records from sharing a language
 * and region. Keeping that pair unique is left to the code that writes these records.
 */
public class TranslationsMetadata extends RealmObject implements TranslationsMetadataRealmProxyInterface {

    private String language;
    private String region;
    /**
     * serial is an int that starts at 0 whenever it is never set, whether through the Builder or
     * after the default constructor.
     */
    private int serial;

    public TranslationsMetadata() {
    }

    private TranslationsMetadata(Builder builder) {
        setLanguage(builder.language);
        setRegion(builder.region);
        setSerial(builder.serial);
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

    public int getSerial() {
        return realmGet$serial();
    }

    public void setSerial(int serial) {
        realmSet$serial(serial);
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
    public int realmGet$serial() {
        return serial;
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
    public void realmSet$serial(int value) {
        serial = value;
    }

    public static final class Builder {
        private String language;
        private String region;
        private int serial;

        public Builder language(String val) {
            language = val;
            return this;
        }

        public Builder region(String val) {
            region = val;
            return this;
        }

        public Builder serial(int val) {
            serial = val;
            return this;
        }

        public TranslationsMetadata build() {
            return new TranslationsMetadata(this);
        }
    }
}
