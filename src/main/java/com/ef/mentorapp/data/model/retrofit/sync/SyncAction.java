/*
 * Describes one sync action: the action name, the object type sent as object_type, an Identifier
 * and a JSON data payload. The payload is transient, so Gson skips it both when reading and when
 * writing. The toString method leaves it out as well.
 */
package com.ef.mentorapp.data.model.retrofit.sync;

import com.google.gson.JsonElement;
import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

public class SyncAction {
    private String action;

    private transient JsonElement data;

    @SerializedName("object_type")
    private String objectType;

    private Identifier identifier;

    /**
     * The values are stored as given with no checks, so any of them may be null.
     */
    public SyncAction(String action, JsonElement data, String objectType, Identifier identifier) {
        this.action = action;
        this.data = data;
        this.objectType = objectType;
        this.identifier = identifier;
    }

    public String getAction() {
        return action;
    }

    public JsonElement getData() {
        return data;
    }

    public String getObjectType() {
        return objectType;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("action", action)
                .add("objectType", objectType)
                .add("identifier", identifier)
                .toString();
    }
}
