package com.ef.mentorapp.data.model.retrofit;

/**
 * The user settings sent to /api/user/settings. A field left null is not sent.
 */
@SuppressWarnings("unused")
public class Settings {
    /**
     * Both start as null and change only through the setters; no getters exist.
     */
    private String dialect;
    private String language;

    public void setDialect(String dialect) {
        this.dialect = dialect;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
