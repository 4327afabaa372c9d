/*
 * Gathers the data the home screen needs from the user, session, word and settings stores, plus a
 * Realm it opens in the constructor and releases in close. loadSenseKnowledge must run before
 * getTagTitle, because it sets the flag that decides whether any title is shown. It also keeps a
 * change listener that reports the flag again whenever sense knowledge changes. loadSessionSummary
 * stores each generated session in sessionStats, so getSessionSummary returns null until a session
 * has been emitted. The sync and update calls return observables that the caller schedules.
 */
package com.ef.mentorapp.ui.activities.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.ef.mentorapp.R;
import com.ef.mentorapp.data.DialogFactory;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.session.Session;
import com.ef.mentorapp.data.session.SessionManager;
import com.ef.mentorapp.data.model.realm.RealmString;
import com.ef.mentorapp.data.model.realm.RealmTag;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.data.model.realm.userdata.RealmUserData;
import com.google.common.base.Preconditions;

import timber.log.Timber;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import rx.Observable;
import rx.functions.Func1;

public class HomeDataManager {
  private final UserRepository accountRepository;
  private final SessionManager sessionRepository;
  private final WordRepository wordCountRepository;
  private final DialogFactory dialogFactory;
  private final DictionarySettings syncStateStore;

  /**
   * Opened once per manager and used by loadSenseKnowledge and findTag; close must be called when
   * the screen is destroyed.
   */
  private Realm realm;
  private SessionStats sessionStats;
  /**
   * Kept in a field so the live results and their change listener stay referenced for as long as
   * the manager lives.
   */
  private RealmResults<SenseKnowledge> senseKnowledgeResults;
  private RealmChangeListener<RealmResults<SenseKnowledge>>  knowledgeListener;
  private boolean tagButtonVisible;

  public HomeDataManager(RealmConfiguration realmConfig,
                         UserRepository accountRepository,
                         SessionManager sessionRepository,
                         WordRepository wordCountRepository,
                         DialogFactory dialogFactory,
                         DictionarySettings syncStateStore) {
    this.accountRepository = accountRepository;
    this.sessionRepository = sessionRepository;
    this.wordCountRepository = wordCountRepository;
    this.dialogFactory = dialogFactory;
    this.syncStateStore = syncStateStore;

    realm = Realm.getInstance(realmConfig);
  }


  public void loadSenseKnowledge(String tagCode, final TagVisibilityListener listener) {
    senseKnowledgeResults = realm.where(SenseKnowledge.class).findAll();
    Timber.d("Number of sense knowledge: %d", senseKnowledgeResults.size());
    tagButtonVisible = hasDifferentTags(senseKnowledgeResults);
    // The listener gets the initial answer synchronously here, and then gets it again on each
    // change to the results.
    listener.onTagVisibilityChanged(tagButtonVisible);

    knowledgeListener = new RealmChangeListener<RealmResults<SenseKnowledge>>() {
      @Override
      public void onChange(RealmResults<SenseKnowledge> results) {
        Timber.d("Number of sense knowledge: %d", results.size());
        tagButtonVisible = hasDifferentTags(results);
        listener.onTagVisibilityChanged(tagButtonVisible);
      }
    };
    senseKnowledgeResults.addChangeListener(knowledgeListener);

    syncStateStore.setCurrentTag(tagCode);
  }

  /**
   * Emits nothing when offline, or when the sync state is anything but SYNC_INDICATION_NONE; only
   * then does DialogFactory's own check run.
   */
  public Observable<Integer> fetchUpdateStatus() {
    return !accountRepository.isOnline()
        ? Observable.empty()
        : getSyncState() != RealmUserData.SYNC_INDICATION_NONE
            ? Observable.empty()
            : dialogFactory.fetchUpdateStatus();
  }

  public AlertDialog createUpgradeDialog(Activity activity) {
    return dialogFactory.createUpgradeDialog(activity);
  }

  public AlertDialog createErrorDialog(Activity activity) {
    return dialogFactory.createErrorDialog(activity);
  }

  /**
   * Each generated session replaces sessionStats and maps to true, so the emitted Boolean carries
   * no other information.
   */
  public Observable<Boolean> loadSessionSummary() {
    return sessionRepository.generateSession()
        .flatMap(new Func1<Session, Observable<Boolean>>() {
          @Override
          public Observable<Boolean> call(Session session) {
            return onSession(session);
          }

          public Observable<Boolean> onSession(Session session) {
            sessionStats = new SessionStats(session);
            return Observable.just(true);
          }
        });
  }

  public void commitSession() {
    sessionRepository.commitSession();
  }

  public SessionStats getSessionSummary() {
    return sessionStats;
  }

  public boolean isUkPractice() {
    return accountRepository.isUkDialect();
  }

  public void scheduleSyncAll() {
    accountRepository.scheduleSyncAll("HOME");
  }

  public Observable<Boolean> syncAll(String syncId) {
    return accountRepository.syncAll(syncId);
  }

  public int getSyncState() {
    return syncStateStore.getSyncState();
  }

  public long getLearningCount() {
    return wordCountRepository.countLearning();
  }

  public long getMasteredCount() {
    return wordCountRepository.countMastered();
  }

  public void close() {
    // Throws NullPointerException if no Realm was opened.
    Preconditions.checkNotNull(realm);
    realm.close();
  }

  /**
   * Returns an empty title while the tag button is hidden. A selected tag of "tag_your_words" maps
   * to a fixed string, and a known tag with a display name yields its ancestors' names followed by
   * its own. Anything else, including a null or unknown tag, gives the all-words string.
   */
  public String getTagTitle(Context context) {
    Timber.d("tagButtonVisible: %b", tagButtonVisible);
    if (!tagButtonVisible) {
      return "";
    } else {
      String currentTag = syncStateStore.getSelectedTag();
      if ("tag_your_words".equalsIgnoreCase(currentTag)) {
        return context.getString(R.string.tags_text_your_words);

      } else {
        if (currentTag != null) {
          RealmTag childTag = findTag(currentTag);
          if (childTag != null && !TextUtils.isEmpty(childTag.getDisplayName())) {
            // prefix the title with the names of all parent tags
            String title = childTag.getDisplayName();
            // The walk follows parent uuids until findTag returns null. Ancestors with an empty
            // name add nothing, but the walk continues through them. For tag B under A, where A
            // has no parent, title goes from "B" to "A B" and the loop stops.
            while (childTag != null) {
              RealmTag parentTag = findTag(childTag.getParentUuid());
              if (parentTag != null && !TextUtils.isEmpty(parentTag.getDisplayName())) {
                title = parentTag.getDisplayName() + " " + title;
              }

              childTag = parentTag;
            }

            return title;
          }
        }

        return context.getString(R.string.tags_text_all_words);
      }
    }
  }

  private RealmTag findTag(String uuid) {
    return uuid == null ?
        null :
        realm.where(RealmTag.class)
            .equalTo("uuid", uuid)
            .findFirst();
  }

  public class SessionStats {
    private Session sessionData;

    public SessionStats(Session session) {
      Preconditions.checkNotNull(session);
      sessionData = session;
    }

    public int getSessionType() {
      return sessionData.getType();
    }

    public int getWordCount() {
      return sessionData.getWordCount();
    }
  }

  /**
   * Compares every item against the first one only and returns true at the first difference. Empty
   * or one-item results give false, which hides the tag button.
   */
  private boolean hasDifferentTags(RealmResults<SenseKnowledge> knowledgeList) {
    if (knowledgeList.size() == 0) {
      return false;
    }

    SenseKnowledge currentKnowledge = knowledgeList.first();
    for (int i = 1; i < knowledgeList.size(); i++) {
      SenseKnowledge nextKnowledge = knowledgeList.get(i);
      if (!haveSameTags(currentKnowledge, nextKnowledge)) {
        return true;
      }
    }

    Timber.d("All tags from all sense knowledge are the same");
    return false;
  }

  /**
   * Tag lists are sorted by val and compared position by position, ignoring case; lists of
   * different lengths give false.
   */
  private boolean haveSameTags(SenseKnowledge left, SenseKnowledge right) {
    boolean sameTags = false;
    RealmResults<RealmString> leftTags = left.getTagUuids().sort("val");
    RealmResults<RealmString> rightTags = right.getTagUuids().sort("val");
    if (leftTags.size() == rightTags.size()) {
      for (int i = 0; i < leftTags.size(); i++) {
        if (!(leftTags.get(i).getVal().equalsIgnoreCase(rightTags.get(i).getVal()))) {
          return sameTags;
        }
      }

      // Even equal tag lists differ when exactly one side has source "student_added". For example,
      // tags [b,a] and [A,B] with sources "student_added" and "other" give false.
      sameTags = !("student_added".equals(left.getSource()) ^ "student_added".equals(right.getSource()));
    }

    return sameTags;
  }

  public interface TagVisibilityListener {

    void onTagVisibilityChanged(boolean visible);
  }
}
