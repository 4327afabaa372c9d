/*
 * Holds one channel record of base URL, code and media URL as a Realm object, filled either by
 * Gson from JSON or through the nested Builder. The public getters and setters go through the
 * realmGet$ and realmSet$ pair, so once Realm manages the object its proxy subclass serves reads
 * and writes from the database instead of these fields.
 */
package com.ef.mentorapp.data.model.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmNearestChannelRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Server channel record; the SerializedName annotations map the JSON keys base_url and media_url onto
 * camel-case fields, while code keeps its own name.
 */
public class RealmNearestChannel extends RealmObject implements RealmNearestChannelRealmProxyInterface {

    @SerializedName("base_url")
    private String baseUrl;
    /**
     * No field carries a primary key, so Realm can store several records with the same code.
     */
    private String code;
    @SerializedName("media_url")
    private String mediaUrl;

    public RealmNearestChannel() {
        super();
    }

    /**
     * Reached only from Builder.build; copies the three builder values through the setters, and
     * any value never set stays null.
     */
    private RealmNearestChannel(Builder builder) {
        super();
        setBaseUrl(builder.baseUrl);
        setCode(builder.code);
        setMediaUrl(builder.mediaUrl);
    }

    public String getBaseUrl() {
        return realmGet$baseUrl();
    }

    public void setBaseUrl(String baseUrl) {
        realmSet$baseUrl(baseUrl);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getMediaUrl() {
        return realmGet$mediaUrl();
    }

    public void setMediaUrl(String mediaUrl) {
        realmSet$mediaUrl(mediaUrl);
    }

    /**
     * Direct field access for unmanaged instances; the managed proxy overrides this and the other
     * realmGet$ and realmSet$ methods.
     */
    @Override
    public String realmGet$baseUrl() {
        return baseUrl;
    }

    @Override
    public void realmSet$baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public String realmGet$mediaUrl() {
        return mediaUrl;
    }

    @Override
    public void realmSet$mediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /**
     * Chained setters each return this; build makes a new unmanaged instance per call from the
     * current values.
     */
    public static final class Builder {
        private String baseUrl;
        private String code;
        private String mediaUrl;

        public Builder() {
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder mediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
            return this;
        }

        public RealmNearestChannel build() {
            return new RealmNearestChannel(this);
        }
    }
}
