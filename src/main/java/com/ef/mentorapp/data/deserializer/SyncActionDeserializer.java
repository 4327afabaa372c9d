/*
 * Builds a SyncAction from one JSON object by reading named keys. deserialize delegates to
 * parseSyncAction. The "action" and "object_type" values are read as strings. The nested
 * "Identifier" object, with a capital I, is handed back to Gson through the context. "data" is
 * kept as a raw JsonElement, so its contents are interpreted later rather than here.
 */
package com.ef.mentorapp.data.deserializer;

import com.ef.mentorapp.data.model.retrofit.sync.Identifier;
import com.ef.mentorapp.data.model.retrofit.sync.SyncAction;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SyncActionDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseSyncAction(json, typeOfT, context);
    }

    public SyncAction parseSyncAction(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        String action = json.getAsJsonObject().get("action").getAsString();
        String objectType = json.getAsJsonObject().get("object_type").getAsString();
        Identifier identifier = context.deserialize(json.getAsJsonObject().get("Identifier"), Identifier.class);
        JsonElement data = json.getAsJsonObject().get("data");

        // The constructor takes the data element second and objectType third, which is not the
        // order the keys are read in.
        return new SyncAction(
                action,
                data,
                objectType,
                identifier
        );
    }
}
