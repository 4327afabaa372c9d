// Stands in for Realm's io.realm.ProxyState: the realm and row behind one managed object, used by
// the generated XRealmProxy classes to read and write their fields.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.ArrayList;
import java.util.List;

public final class ProxyState {

    private final BaseRealm realm;
    private final Row row;
    private final boolean acceptDefaultValue;
    private final List<String> excludeFields;
    private boolean underConstruction = true;

    /**
     * Takes the realm and row that the mediator set for the object now being constructed.
     */
    public ProxyState() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        realm = context.realm;
        row = context.row;
        acceptDefaultValue = context.acceptDefaultValue;
        excludeFields = context.excludeFields;
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public Row getRow$realm() {
        return row;
    }

    /**
     * Until this is called, setters called by the model's constructor write only when the
     * object is new (createObject), and never a field in excludeFields.
     */
    public void setConstructionFinished() {
        underConstruction = false;
    }

    public String getString(String fieldName) {
        return (String) row.get(fieldName);
    }

    public long getLong(String fieldName) {
        return ((Number) row.get(fieldName)).longValue();
    }

    public double getDouble(String fieldName) {
        return ((Number) row.get(fieldName)).doubleValue();
    }

    public float getFloat(String fieldName) {
        return ((Number) row.get(fieldName)).floatValue();
    }

    public boolean getBoolean(String fieldName) {
        return (Boolean) row.get(fieldName);
    }

    public <E extends RealmModel> E getObject(String fieldName, Class<E> clazz) {
        Row target = (Row) row.get(fieldName);
        return target == null ? null : realm.get(clazz, target);
    }

    public <E extends RealmModel> RealmList<E> getList(String fieldName, Class<E> clazz) {
        return new RealmList<E>(clazz, row, fieldName, realm);
    }

    /**
     * Any field can be written here, the primary key too; Realm throws once a primary key is
     * changed after the object was created.
     */
    public void set(String fieldName, Object value) {
        if (!skip(fieldName)) {
            row.set(fieldName, value);
        }
    }

    /**
     * An unmanaged value is copied into the realm first.
     */
    public void setObject(String fieldName, RealmModel value) {
        if (!skip(fieldName)) {
            row.set(fieldName, value == null ? null : rowOf(((Realm) realm).manage(value)));
        }
    }

    public void setList(String fieldName, List<? extends RealmModel> value) {
        if (!skip(fieldName)) {
            List<Row> rows = new ArrayList<Row>();
            if (value != null) {
                for (RealmModel item : value) {
                    rows.add(rowOf(((Realm) realm).manage(item)));
                }
            }
            row.set(fieldName, rows);
        }
    }

    private boolean skip(String fieldName) {
        return underConstruction && (!acceptDefaultValue || excludeFields.contains(fieldName));
    }

    static Row rowOf(RealmModel managedObject) {
        return ((RealmObjectProxy) managedObject).realmGet$proxyState().getRow$realm();
    }
}
