/*
 * Stores a cookie, a gcmToken, a session number, a sync indication, a tag and three translation
 * fields as one Realm record. The public getters and setters forward to realmGet$ and realmSet$
 * methods. A managed proxy overrides those methods to reach the database, so the fields declared
 * here hold defaults on a managed object. The Builder stages all eight values and copies them
 * through the setters into a new unmanaged instance.
 */
package com.ef.mentorapp.data.model.realm.userdata;

import io.realm.RealmObject;
import io.realm.RealmUserDataRealmProxyInterface;

/**
 * No field is a primary key, so how many of these records exist is up to the code that stores
 * them.
 */
public class RealmUserData extends RealmObject implements RealmUserDataRealmProxyInterface {

    /**
     * These are named values for syncIndication, which is a plain int that accepts any number.
     * Because an int field starts at 0, a record whose syncIndication was never set reads as
     * SYNC_INDICATION_INIT, not SYNC_INDICATION_NONE. NONE therefore has to be set explicitly.
     */
    public static final int SYNC_INDICATION_NONE = -1;
    public static final int SYNC_INDICATION_INIT = 0;
    public static final int SYNC_INDICATION_UPGRADE = 1;

    private String cookie;
    private String gcmToken;
    /**
     * sessionNumber is an int that starts at 0, and its setter accepts any value. Int arithmetic
     * past 2147483647 wraps to a negative number.
     */
    private int sessionNumber;
    private int syncIndication;
    private String tag;
    private String translationFileName;
    private String translationLanguage;
    /**
     * translationSerial is an int, unlike the long serials in RealmSerials.
     */
    private int translationSerial;

    public RealmUserData() {
    }

    /**
     * Copies all eight Builder values through the setters. Because syncIndication defaults to 0,
     * new Builder().cookie("c").build() yields syncIndication equal to SYNC_INDICATION_INIT.
     */
    private RealmUserData(Builder builder) {
        setCookie(builder.cookie);
        setGcmToken(builder.gcmToken);
        setSessionNumber(builder.sessionNumber);
        setTag(builder.tag);
        setSyncIndication(builder.syncIndication);
        setTranslationFileName(builder.translationFileName);
        setTranslationLanguage(builder.translationLanguage);
        setTranslationSerial(builder.translationSerial);
    }

    public String getCookie() {
        return realmGet$cookie();
    }

    public void setCookie(String cookie) {
        realmSet$cookie(cookie);
    }

    public String getGcmToken() {
        return realmGet$gcmToken();
    }

    public void setGcmToken(String gcmToken) {
        realmSet$gcmToken(gcmToken);
    }

    public int getSessionNumber() {
        return realmGet$sessionNumber();
    }

    public void setSessionNumber(int sessionNumber) {
        realmSet$sessionNumber(sessionNumber);
    }

    public int getSyncIndication() {
        return realmGet$syncIndication();
    }

    public void setSyncIndication(int syncIndication) {
        realmSet$syncIndication(syncIndication);
    }

    public String getTag() {
        return realmGet$tag();
    }

    public void setTag(String tag) {
        realmSet$tag(tag);
    }

    public String getTranslationFileName() {
        return realmGet$translationFileName();
    }

    public void setTranslationFileName(String translationFileName) {
        realmSet$translationFileName(translationFileName);
    }

    public String getTranslationLanguage() {
        return realmGet$translationLanguage();
    }

    public void setTranslationLanguage(String translationLanguage) {
        realmSet$translationLanguage(translationLanguage);
    }

    public int getTranslationSerial() {
        return realmGet$translationSerial();
    }

    public void setTranslationSerial(int translationSerial) {
        realmSet$translationSerial(translationSerial);
    }

    /**
     * Only these accessors read or write the fields, and a managed proxy overrides them to use the
     * database instead.
     */
    @Override
    public String realmGet$cookie() {
        return cookie;
    }

    @Override
    public String realmGet$gcmToken() {
        return gcmToken;
    }

    @Override
    public int realmGet$sessionNumber() {
        return sessionNumber;
    }

    @Override
    public int realmGet$syncIndication() {
        return syncIndication;
    }

    @Override
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public String realmGet$translationFileName() {
        return translationFileName;
    }

    @Override
    public String realmGet$translationLanguage() {
        return translationLanguage;
    }

    @Override
    public int realmGet$translationSerial() {
        return translationSerial;
    }

    @Override
    public void realmSet$cookie(String value) {
        cookie = value;
    }

    @Override
    public void realmSet$gcmToken(String value) {
        gcmToken = value;
    }

    @Override
    public void realmSet$sessionNumber(int value){
        sessionNumber = value;
    }

    @Override
    public void realmSet$syncIndication(int value) {
        syncIndication = value;
    }

    @Override
    public void realmSet$tag(String value) {
        tag = value;
    }

    @Override
    public void realmSet$translationFileName(String value) {
        translationFileName = value;
    }

    @Override
    public void realmSet$translationLanguage(String value) {
        translationLanguage = value;
    }

    @Override
    public void realmSet$translationSerial(int value) {
        translationSerial = value;
    }

    /**
     * Each method overwrites one staged value and returns this for chaining. build may be called
     * again to get another separate unmanaged instance with the same values.
     */
    public static final class Builder {
        private String cookie;
        private String gcmToken;
        private int sessionNumber;
        private int syncIndication;
        private String tag;
        private String translationFileName;
        private String translationLanguage;
        private int translationSerial;

        public Builder cookie(String val) {
            cookie = val;
            return this;
        }

        public Builder gcmToken(String val) {
            gcmToken = val;
            return this;
        }

        public Builder sessionNumber(int val) {
            sessionNumber = val;
            return this;
        }

        public Builder tag(String val) {
            tag = val;
            return this;
        }

        public Builder syncIndication(int val) {
            syncIndication = val;
            return this;
        }

        public Builder translationFileName(String val) {
            translationFileName = val;
            return this;
        }

        public Builder translationLanguage(String val) {
            translationLanguage = val;
            return this;
        }

        public Builder translationSerial(int val) {
            translationSerial = val;
            return this;
        }

        public RealmUserData build() {
            return new RealmUserData(this);
        }
    }
}
