/*
 * Receives a sync reply: the list of actions under sync_actions and a serials record. Only getters
 * exist, and each field is null when its key is missing from the JSON.
 */
package com.ef.mentorapp.data.model.retrofit.sync;

import com.ef.mentorapp.data.model.realm.userdata.RealmSerials;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class SyncResponse {

    @SerializedName("sync_actions")
    private List<SyncAction> syncActions;
    private RealmSerials serials;

    public RealmSerials getSerials() {
        return serials;
    }

    public List<SyncAction> getSyncActions() {
        return syncActions;
    }
}
