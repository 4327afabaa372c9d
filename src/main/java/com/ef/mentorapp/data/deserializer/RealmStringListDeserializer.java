/*
 * Converts a JSON array of strings into a Realm list of RealmString wrappers, so Gson can fill
 * RealmList string fields. deserialize passes the element unchanged to parseRealmStrings. That
 * method walks the array in order and wraps each element's string value, so ["a", "b"] becomes two
 * RealmString entries.
 */
package com.ef.mentorapp.data.deserializer;

import com.ef.mentorapp.data.model.realm.RealmString;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import io.realm.RealmList;

import java.lang.reflect.Type;

public class RealmStringListDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        return parseRealmStrings(json, typeOfT, context);
    }

    public RealmList<RealmString> parseRealmStrings(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        RealmList<RealmString> realmStrings = new RealmList<>();
        for (JsonElement stringElement :
                json.getAsJsonArray()) {
            // Input that is not an array makes getAsJsonArray fail. An empty array gives an empty
            // list.
            realmStrings.add(new RealmString(stringElement.getAsString()));
        }

        return realmStrings;
    }
}
