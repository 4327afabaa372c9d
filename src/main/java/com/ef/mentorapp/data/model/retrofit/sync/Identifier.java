/*
 * Names a synced object by its uuid and sense UUID, written under the keys uuid and senseUuid.
 */
package com.ef.mentorapp.data.model.retrofit.sync;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class Identifier {
    private String uuid;

    @SerializedName("senseUuid")
    private String senseUuid;


}
