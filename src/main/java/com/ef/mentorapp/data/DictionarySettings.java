package com.ef.mentorapp.data;

import android.text.TextUtils;

import com.ef.mentorapp.data.model.realm.RealmTag;
import com.ef.mentorapp.data.model.realm.student.RealmStudent;
import com.ef.mentorapp.data.model.realm.translation.TranslationModule;
import com.ef.mentorapp.data.model.realm.userdata.RealmSerials;
import com.ef.mentorapp.data.model.realm.userdata.RealmUserData;
import com.ef.mentorapp.util.RealmExecutor;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The learner's stored state, kept in the default Realm: the one RealmUserData row (cookie, push
 * token, selected tag, sync state, language pack, session number), the RealmSerials row and the
 * synced student. Each call opens its own Realm instance, so any thread may call it. Clearing the
 * default Realm (logout) clears all of it.
 */
public class DictionarySettings {

    private final RealmConfiguration realmConfiguration;
    private final AppPreferences appPreferences;

    public DictionarySettings(RealmConfiguration realmConfiguration, AppPreferences appPreferences) {
        this.realmConfiguration = realmConfiguration;
        this.appPreferences = appPreferences;
    }

    /**
     * A detached copy of the user data row, or null when none is stored yet.
     */
    private RealmUserData getUserData() {
        return RealmExecutor.forRealm(realmConfiguration).query(new RealmExecutor.Query<RealmUserData>() {
            @Override
            public RealmUserData execute(Realm realm) {
                RealmUserData userData = realm.where(RealmUserData.class).findFirst();
                // copyFromRealm gives an unmanaged copy, so the returned object stays readable
                // after this query's Realm is done with.
                return userData == null ? null : realm.copyFromRealm(userData);
            }
        });
    }

    /**
     * Runs the change on the stored user data row, creating the row first if needed, in one
     * transaction.
     */
    private void updateUserData(final UserDataChange change) {
        RealmExecutor.forRealm(realmConfiguration).executeTransaction(new RealmExecutor.RealmCallback() {
            @Override
            public void onRealm(Realm realm) {
                change.apply(RealmExecutor.findFirstOrCreate(realm, RealmUserData.class));
            }
        });
    }

    private interface UserDataChange {
        void apply(RealmUserData userData);
    }

    /**
     * The login stores the session cookie, so a user is logged in while one is stored.
     */
    public boolean isLoggedIn() {
        // TextUtils.isEmpty is true for both null and "", so an empty stored cookie also counts as
        // logged out.
        return !TextUtils.isEmpty(getCookie());
    }

    public String getCookie() {
        // Each getter runs its own query, so reading several fields is several reads, not one
        // snapshot of the row.
        RealmUserData userData = getUserData();
        return userData == null ? null : userData.getCookie();
    }

    public void setCookie(final String cookie) {
        updateUserData(new UserDataChange() {
            @Override
            public void apply(RealmUserData userData) {
                userData.setCookie(cookie);
            }
        });
    }

    public String getGcmToken() {
        RealmUserData userData = getUserData();
        return userData == null ? null : userData.getGcmToken();
    }

    public void setGcmToken(final String token) {
        updateUserData(new UserDataChange() {
            @Override
            public void apply(RealmUserData userData) {
                userData.setGcmToken(token);
            }
        });
    }

    /**
     * The words chosen for study: a tag uuid, "tag_your_words" for the words the student added,
     * or null for all words.
     */
    public String getSelectedTag() {
        RealmUserData userData = getUserData();
        return userData == null ? null : userData.getTag();
    }

    public void setSelectedTag(final String tagUuid) {
        updateUserData(new UserDataChange() {
            @Override
            public void apply(RealmUserData userData) {
                userData.setTag(tagUuid);
            }
        });
    }

    /**
     * Selects the tag whose code is given (a link names tags by code). A null or unknown code
     * leaves the selection as it is.
     */
    public void setCurrentTag(final String tagCode) {
        // Returns before any query, so a null code never touches the Realm.
        if (tagCode == null) {
            return;
        }
        String tagUuid = RealmExecutor.forRealm(realmConfiguration).query(new RealmExecutor.Query<String>() {
            @Override
            public String execute(Realm realm) {
                // If several tags share a code, the first match is used.
                RealmTag tag = realm.where(RealmTag.class).equalTo("code", tagCode).findFirst();
                return tag == null ? null : tag.getUuid();
            }
        });
        if (tagUuid != null) {
            setSelectedTag(tagUuid);
        }
    }

    /**
     * One of RealmUserData's SYNC_INDICATION values: INIT until the first sync has succeeded,
     * UPGRADE when a migration asks for a full sync, NONE afterwards.
     */
    public int getSyncState() {
        RealmUserData userData = getUserData();
        // With no stored row the state is INIT, so a fresh install is treated as never synced.
        return userData == null ? RealmUserData.SYNC_INDICATION_INIT : userData.getSyncIndication();
    }

    /**
     * Keeps the serials a sync answered with, to be sent with the next sync, and marks the sync
     * state done.
     */
    public void saveSerials(final RealmSerials serials) {
        RealmExecutor.forRealm(realmConfiguration).executeTransaction(new RealmExecutor.RealmCallback() {
            @Override
            public void onRealm(Realm realm) {
                // Values are copied field by field into the stored row, so the serials object
                // passed in is never stored itself.
                RealmSerials stored = RealmExecutor.findFirstOrCreate(realm, RealmSerials.class);
                stored.setActivitySerial(serials.getActivitySerial());
                stored.setConstituentSerial(serials.getConstituentSerial());
                stored.setInflectionSerial(serials.getInflectionSerial());
                stored.setSenseKnowledgeSerial(serials.getSenseKnowledgeSerial());
                stored.setSenseSerial(serials.getSenseSerial());
                stored.setStudentSerial(serials.getStudentSerial());
                stored.setTagSerial(serials.getTagSerial());
                // Set in the same transaction as the serials, so the new serials and the done
                // state are stored together or not at all.
                RealmExecutor.findFirstOrCreate(realm, RealmUserData.class)
                        .setSyncIndication(RealmUserData.SYNC_INDICATION_NONE);
            }
        });
    }

    /**
     * True once the bundled dictionary's serials are stored, so the first sync asks only for
     * dictionary changes made after it.
     */
    public boolean hasSerialNumbers() {
        return RealmExecutor.forRealm(realmConfiguration).query(new RealmExecutor.Query<Boolean>() {
            @Override
            public Boolean execute(Realm realm) {
                // True once any serials row exists, whatever its values; saveSerials also creates
                // that row.
                return realm.where(RealmSerials.class).findFirst() != null;
            }
        });
    }

    public void saveSerialNumbers(final int constituentSerial, final int inflectionSerial, final int senseSerial) {
        RealmExecutor.forRealm(realmConfiguration).executeTransaction(new RealmExecutor.RealmCallback() {
            @Override
            public void onRealm(Realm realm) {
                // Only these three serials are written; the others keep their stored values, or
                // the defaults on a new row.
                RealmSerials serials = RealmExecutor.findFirstOrCreate(realm, RealmSerials.class);
                serials.setConstituentSerial(constituentSerial);
                serials.setInflectionSerial(inflectionSerial);
                serials.setSenseSerial(senseSerial);
            }
        });
    }

    public int getLanguagePackSerial() {
        RealmUserData userData = getUserData();
        // 0 when no row is stored, the same as when no pack was ever installed.
        return userData == null ? 0 : userData.getTranslationSerial();
    }

    public String getLanguagePackLanguage() {
        RealmUserData userData = getUserData();
        return userData == null ? null : userData.getTranslationLanguage();
    }

    public String getLanguagePackFileName() {
        RealmUserData userData = getUserData();
        return userData == null ? null : userData.getTranslationFileName();
    }

    public void setLanguagePack(final String fileName, final String language, final int serial) {
        updateUserData(new UserDataChange() {
            @Override
            public void apply(RealmUserData userData) {
                userData.setTranslationFileName(fileName);
                userData.setTranslationLanguage(language);
                userData.setTranslationSerial(serial);
            }
        });
    }

    /**
     * Opens the installed language pack (a Realm file in the files directory, named as stored),
     * or gives null when no pack is installed. The caller closes it.
     */
    public Realm openTranslationRealm() {
        String fileName = getLanguagePackFileName();
        // Both null and an empty name mean no pack, and the caller gets null.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // Each call opens a new instance of the named file with only the translation schema.
        return Realm.getInstance(new RealmConfiguration.Builder()
                .name(fileName)
                .modules(new TranslationModule())
                .build());
    }

    public int getSessionNumber() {
        RealmUserData userData = getUserData();
        return userData == null ? 0 : userData.getSessionNumber();
    }

    /**
     * Counts a new session and gives its number; getSessionNumber gives it from then on.
     */
    public int getNextSessionNumber() {
        updateUserData(new UserDataChange() {
            @Override
            public void apply(RealmUserData userData) {
                // With no row stored the count starts from 0, so the first session is 1; a stored
                // 4 becomes 5 and 5 is returned.
                userData.setSessionNumber(userData.getSessionNumber() + 1);
            }
        });
        return getSessionNumber();
    }

    /**
     * The level of the synced student, or 0 before the first sync.
     */
    public int getStudentLevel() {
        return RealmExecutor.forRealm(realmConfiguration).query(new RealmExecutor.Query<Integer>() {
            @Override
            public Integer execute(Realm realm) {
                RealmStudent student = realm.where(RealmStudent.class).findFirst();
                // 0 when no student row is stored yet.
                return student == null ? 0 : student.getLevel();
            }
        });
    }

    /**
     * Same value as getStudentLevel.
     */
    public int getLevel() {
        return getStudentLevel();
    }

    /**
     * Explicit words and senses are shown only when the "can_see_explicit" preference allows it.
     */
    public boolean isExplicitContentEnabled() {
        // Any positive value enables it; 0 or a negative value disables it.
        return appPreferences.getExplicitAccess() > 0;
    }
}
