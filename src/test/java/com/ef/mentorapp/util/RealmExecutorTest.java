/*
 * Runs RealmExecutor against a real Realm under Robolectric. A plain Application stands in for
 * MentorApp here, so MentorApp's own start-up code does not run. The configuration is built fresh
 * before each test from the default module at schema version 3. One test writes through two
 * transactions and reads back in a separate query. The other calls findFirstOrCreate on a bare
 * Realm instance outside any transaction.
 */
package com.ef.mentorapp.util;

import android.app.Application;

import com.ef.mentorapp.data.model.realm.DefaultModule;
import com.ef.mentorapp.data.model.realm.RealmNearestChannel;
import com.ef.mentorapp.data.model.realm.userdata.RealmSerials;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmExecutorTest {

    private RealmConfiguration config;

    @Before
    public void setUp() {
        // Realm must be initialised with a context before any configuration is built.
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().schemaVersion(3L).modules(new DefaultModule()).build();
    }

    /**
     * The channel setting as the app stores and reads it: written in one realm, read in another.
     */
    @Test
    public void executeTransactionCommitsAndQueryReadsBack() {
        // Two transactions each write a URL to the first channel object. The query must find a
        // single object holding the second URL, so the second write reused the object the first
        // one made.
        for (final String url : new String[]{"http://one", "http://two"}) {
            RealmExecutor.forRealm(config).executeTransaction(new RealmExecutor.RealmCallback() {
                @Override
                public void onRealm(Realm realm) {
                    RealmExecutor.findFirstOrCreate(realm, RealmNearestChannel.class).setBaseUrl(url);
                }
            });
        }
        String baseUrl = RealmExecutor.forRealm(config).query(new RealmExecutor.Query<String>() {
            @Override
            public String execute(Realm realm) {
                assertEquals(1, realm.where(RealmNearestChannel.class).count());
                return realm.where(RealmNearestChannel.class).findFirst().getBaseUrl();
            }
        });
        assertEquals("http://two", baseUrl);
    }

    /**
     * Outside a transaction findFirstOrCreate makes its own; the object is made once.
     */
    @Test
    public void findFirstOrCreateOutsideTransaction() {
        Realm realm = Realm.getInstance(config);
        try {
            // Called outside a transaction, this must create the object on its own. The later
            // change to the serial needs an explicit transaction because the returned object is
            // managed.
            RealmSerials first = RealmExecutor.findFirstOrCreate(realm, RealmSerials.class);
            realm.beginTransaction();
            first.setTagSerial(7);
            realm.commitTransaction();
            // The second call must find the existing object rather than make a new one: it reads
            // back 7, and the count stays at 1.
            assertEquals(7, RealmExecutor.findFirstOrCreate(realm, RealmSerials.class).getTagSerial());
            assertEquals(1, realm.where(RealmSerials.class).count());
        } finally {
            // Closing releases this instance whether or not the assertions pass.
            realm.close();
        }
    }
}
