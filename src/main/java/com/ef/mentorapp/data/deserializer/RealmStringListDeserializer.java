package com.ef.mentorapp.data.deserializer;

import com.ef.mentorapp.data.model.realm.RealmString;
import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.p;

import io.realm.am;

import java.lang.reflect.Type;

/**
 * Turns a JSON array into a Realm list of RealmString wrappers, keeping array order.
 */
public class RealmStringListDeserializer implements k {

    @Override
    public Object b(final l json, final Type typeOfT, final j context) throws p {
        return parseRealmStrings(json, typeOfT, context);
    }

    public am<RealmString> parseRealmStrings(final l json, final Type typeOfT, final j context) throws p {
        am<RealmString> realmStrings = new am<>();
        for (l stringElement :
                json.l()) {
            realmStrings.a(new RealmString(stringElement.b()));
        }

        return realmStrings;
    }
}
