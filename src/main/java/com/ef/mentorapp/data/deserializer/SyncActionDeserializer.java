package com.ef.mentorapp.data.deserializer;

import com.ef.mentorapp.data.model.retrofit.sync.Identifier;
import com.ef.mentorapp.data.model.retrofit.sync.SyncAction;
import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.p;

import java.lang.reflect.Type;

/**
 * Builds a SyncAction from a JSON object with "action", "object_type", "Identifier" and "data"
 * members.
 */
public class SyncActionDeserializer implements k {
    @Override
    public Object b(l json, Type typeOfT, j context) throws p {
        return parseSyncAction(json, typeOfT, context);
    }

    public SyncAction parseSyncAction(final l json, final Type typeOfT, final j context) throws p {
        String action = json.k().a("action").b();
        String objectType = json.k().a("object_type").b();
        // Only the identifier is handed back to the context for nested deserialization; "data"
        // stays raw JSON for later handling by type.
        Identifier identifier = (Identifier) context.a(json.k().a("Identifier"), Identifier.class);
        l data = json.k().a("data");

        SyncAction syncAction = new SyncAction(
                action,
                data,
                objectType,
                identifier
        );

        return syncAction;
    }
}
