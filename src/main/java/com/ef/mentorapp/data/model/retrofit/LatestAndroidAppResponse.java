package com.ef.mentorapp.data.model.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * The latest app build the server offers: its version code and the path of the apk under the
 * media url.
 */
@SuppressWarnings("unused")
public class LatestAndroidAppResponse {
    /**
     * The JSON key is version_code while the field is versionCode, so Gson needs this annotation
     * to fill it.
     */
    @SerializedName("version_code")
    private int versionCode;
    private String uri;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUri() {
        return uri;
    }
}
