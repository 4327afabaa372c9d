/*
 * Converts a JSON array of numbers into a Realm list of RealmInt wrappers, so Gson can fill
 * RealmList fields. deserialize hands the element straight to parseRealmInts. That method walks
 * the array in order and wraps each element's integer value, so [3, 7] becomes two RealmInt
 * entries holding 3 and 7.
 */
package com.ef.mentorapp.data.deserializer;

import com.ef.mentorapp.data.model.realm.RealmInt;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import io.realm.RealmList;

import java.lang.reflect.Type;

public class RealmIntListDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        return parseRealmInts(json, typeOfT, context);
    }

    public RealmList<RealmInt> parseRealmInts(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        RealmList<RealmInt> realmInts = new RealmList<>();
        for (JsonElement intElement :
                json.getAsJsonArray()) {
            // getAsInt fails on elements that are not numeric, and getAsJsonArray fails when the
            // input is not an array. An empty array yields an empty list.
            realmInts.add(new RealmInt(intElement.getAsInt()));
        }

        return realmInts;
    }
}
