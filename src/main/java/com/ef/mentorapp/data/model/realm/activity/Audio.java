/*
 * Realm model holding two strings, uk and us. They are set together by the two-argument
 * constructor or one at a time through the Builder, while the no-argument constructor leaves both
 * null.
 */
package com.ef.mentorapp.data.model.realm.activity;

import io.realm.RealmObject;
import io.realm.AudioRealmProxyInterface;

public class Audio extends RealmObject implements AudioRealmProxyInterface {

    private String uk;
    private String us;

    public Audio() {
    }

    /**
     * Arguments are positional, uk first and then us. Both are strings, so swapped arguments
     * compile without error, which the Builder's named methods avoid.
     */
    public Audio(String uk, String us) {
        realmSet$uk(uk);
        realmSet$us(us);
    }

    private Audio(Builder builder) {
        setUk(builder.uk);
        setUs(builder.us);
    }

    public String getUk() {
        return realmGet$uk();
    }

    public void setUk(String uk) {
        realmSet$uk(uk);
    }

    public String getUs() {
        return realmGet$us();
    }

    public void setUs(String us) {
        realmSet$us(us);
    }

    public static final class Builder {
        private String uk;
        private String us;

        /**
         * Both default to null and build() checks neither, so any value left unset stays null in
         * the built Audio.
         */
        public Builder() {
            uk = null;
            us = null;
        }

        public Builder uk(String val) {
            uk = val;
            return this;
        }

        public Builder us(String val) {
            us = val;
            return this;
        }

        public Audio build() {
            return new Audio(this);
        }
    }

    @Override
    public String realmGet$uk() {
        return uk;
    }

    @Override
    public void realmSet$uk(String uk) {
        this.uk = uk;
    }

    @Override
    public String realmGet$us() {
        return us;
    }

    @Override
    public void realmSet$us(String us) {
        this.us = us;
    }
}
