package com.ef.mentorapp.util;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Utility class for managing access to the Realm DB
 */
public class RealmExecutor {

    public interface RealmCallback {
        void onRealm(Realm realm);
    }

    public interface Query<T> {
        T execute(Realm realm);
    }


    public static RealmExecutor forRealm(RealmConfiguration configuration) {
        return new RealmExecutor(configuration);
    }

    /**
     * Holds the configuration; each call opens its own Realm instance from it.
     */
    private RealmConfiguration configuration;

    public RealmExecutor(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Opens a Realm, runs the query and always closes it, even if the query throws. Returned
     * managed objects belong to a closed Realm, so only detached values are safe to return.
     */
    public <T> T query(Query<T> query) {
        Realm realm = null;
        try {
            realm = Realm.getInstance(this.configuration);
            return query.execute(realm);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Runs the callback directly if realm.isInTransaction(), otherwise in realm.executeTransaction.
     * It runs on the calling thread, and the Realm is closed right after.
     */
    public void executeTransaction(final RealmCallback callback) {
        Realm realm = null;
        try {
            realm = Realm.getInstance(this.configuration);
            if (realm.isInTransaction()) {
                callback.onRealm(realm);
            } else {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        callback.onRealm(realm);
                    }
                });
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    // convenience method to get a managed object from realm. If the object doesn't exist, it's inserted.
    public static <T extends RealmModel> T findFirstOrCreate(Realm realm, Class<T> clazz) {
        // Looks up the first stored object of this class; null means none exists yet.
        T t = realm.where(clazz).findFirst();
        if (t == null) {
            // Creates directly if realm.isInTransaction() is true, otherwise wraps creation in a
            // realm.executeTransaction(Transaction).
            if (realm.isInTransaction()) {
                t = realm.createObject(clazz);
            } else {
                // The transaction runs in an anonymous class, so the created object is passed out
                // through this holder.
                final AtomicReference<T> ref = new AtomicReference<>();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        ref.set(realm.createObject(clazz));
                    }
                });
                t = ref.get();
            }
        }
        return t;
    }
}
