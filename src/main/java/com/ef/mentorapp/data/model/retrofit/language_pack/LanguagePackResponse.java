/*
 * Holds one language pack entry from a server response: language, region, serial number,
 * identifier and URI. The values are set through the nested Builder, whose setters each return the
 * builder so calls can be chained. Its build method copies them into a new instance that exposes
 * only getters.
 */
package com.ef.mentorapp.data.model.retrofit.language_pack;

/**
 * Used to parse server response
 */
@SuppressWarnings("unused")
public class LanguagePackResponse {
    private String language;
    private int serial;
    private String region;
    private String uuid;
    private String uri;

    /**
     * The builder's current values are copied here, so later setter calls on the same builder do
     * not change this instance.
     */
    private LanguagePackResponse(Builder builder) {
        language = builder.language;
        serial = builder.serial;
        region = builder.region;
        uuid = builder.uuid;
        uri = builder.uri;
    }

    public String getLanguage() {
        return language;
    }

    public String getRegion() {
        return region;
    }

    public int getSerial() {
        return serial;
    }

    public String getUri() {
        return uri;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Any field that is never set stays null, or 0 for serial.
     */
    public static final class Builder {
        private String language;
        private int serial;
        private String region;
        private String uuid;
        private String uri;

        public Builder() {
        }


        public Builder language(String val) {
            language = val;
            return this;
        }

        public Builder serial(int val) {
            serial = val;
            return this;
        }

        public Builder region(String val) {
            region = val;
            return this;
        }

        public Builder uuid(String val) {
            uuid = val;
            return this;
        }

        public Builder uri(String val) {
            uri = val;
            return this;
        }

        public LanguagePackResponse build() {
            return new LanguagePackResponse(this);
        }
    }
}
