package com.ef.mentorapp.data.deserializer;

import com.ef.mentorapp.data.model.realm.RealmInt;
import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.p;

import io.realm.am;

import java.lang.reflect.Type;

/**
 * Turns a JSON array into a Realm list of RealmInt wrappers, one element per array entry, in array
 * order.
 */
public class RealmIntListDeserializer implements k {

    @Override
    public Object b(final l json, final Type typeOfT, final j context) throws p {
        return parseRealmInts(json, typeOfT, context);
    }

    public am<RealmInt> parseRealmInts(final l json, final Type typeOfT, final j context) throws p {
        am<RealmInt> realmInts = new am<>();
        for (l intElement :
                json.l()) {
            realmInts.a(new RealmInt(intElement.e()));
        }

        return realmInts;
    }
}
