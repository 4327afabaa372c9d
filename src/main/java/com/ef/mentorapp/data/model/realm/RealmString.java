/*
 * Wraps one String as its own Realm object; the accessors go through the realmGet$ and realmSet$
 * pair so a managed proxy can redirect them, and val stays null after the empty constructor.
 */
package com.ef.mentorapp.data.model.realm;

import io.realm.RealmObject;
import io.realm.RealmStringRealmProxyInterface;

public class RealmString extends RealmObject implements RealmStringRealmProxyInterface {

    private String val;

    public RealmString() {
        super();
    }

    public RealmString(String val) {
        super();
        setVal(val);
    }

    public String getVal() {
        return realmGet$val();
    }

    public void setVal(String val) {
        realmSet$val(val);
    }

    @Override
    public String realmGet$val() {
        return val;
    }

    @Override
    public void realmSet$val(String val) {
        this.val = val;
    }
}
