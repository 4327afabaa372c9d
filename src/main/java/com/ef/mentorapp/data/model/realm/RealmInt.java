/*
 * Wraps one int as its own Realm object; the one-argument constructor sets it through setVal, and
 * both accessors go through the realmGet$ and realmSet$ pair so a managed proxy can redirect them.
 */
package com.ef.mentorapp.data.model.realm;

import io.realm.RealmIntRealmProxyInterface;
import io.realm.RealmObject;

public class RealmInt extends RealmObject implements RealmIntRealmProxyInterface {

    private int val;

    public RealmInt() {
        super();
    }

    public RealmInt(int val) {
        super();
        setVal(val);
    }

    public int getVal() {
        return realmGet$val();
    }

    public void setVal(int val) {
        realmSet$val(val);
    }

    @Override
    public int realmGet$val() {
        return val;
    }

    @Override
    public void realmSet$val(int val) {
        this.val = val;
    }
}
