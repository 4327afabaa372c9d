/*
 * Receives the login reply: the student record, a media URL and a tag serial. The media_url and
 * tag_serial JSON keys are mapped to camel-case fields. Only getters exist, so the values come
 * from deserialization.
 */
package com.ef.mentorapp.data.model.retrofit.login;

import com.ef.mentorapp.data.model.realm.student.RealmStudent;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LoginResponse {
    private RealmStudent student;
    @SerializedName("media_url")
    private String mediaUrl;
    @SerializedName("tag_serial")
    private int tagSerial;

    public RealmStudent getStudent() {
        return student;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public int getTagSerial() {
        return tagSerial;
    }

    /**
     * The student appears in this text through its own toString.
     */
    @Override
    public String toString() {
        return "LoginResponse{" +
                "student=" + student +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", tagSerial=" + tagSerial +
                '}';
    }
}
