/*
 * Drives the home screen. It shows the current session's word counts and start button, and covers
 * the screen with a sync overlay until an initial or upgrade sync finishes. From here the user
 * opens the settings, tags, dictionary, word-list and session screens. HomeDataManager, injected
 * in onCreate, supplies all data; session loading and sync run as Rx observables on new threads,
 * deliver on the main thread, and collect in one CompositeSubscription released in onDestroy.
 * EventBus delivers session updates to the activity itself and sync progress to a separate
 * SyncEventHandler.
 */
package com.ef.mentorapp.ui.activities.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ef.mentorapp.R;
import com.ef.mentorapp.data.DialogFactory;
import com.ef.mentorapp.data.model.realm.userdata.RealmUserData;
import com.ef.mentorapp.model.SessionUpdateEvent;
import com.ef.mentorapp.model.SyncEndEvent;
import com.ef.mentorapp.model.SyncBeginEvent;
import com.ef.mentorapp.model.SyncProgressEvent;
import com.ef.mentorapp.ui.WordListActivity;
import com.ef.mentorapp.ui.activities.base.BaseActivity;
import com.ef.mentorapp.ui.activities.settings.SettingsActivity;
import com.ef.mentorapp.ui.activities.tag.TagsActivity;
import com.ef.mentorapp.ui.dictionary.DictionarySearchActivity;
import com.ef.mentorapp.ui.session.SessionActivity;
import com.ef.mentorapp.util.CrashReporter;

import timber.log.Timber;

import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class HomeActivity extends BaseActivity implements HomeDataManager.TagVisibilityListener {
  @Bind(R.id.title) TextView title;
  @Bind(R.id.words) TextView words;
  @Bind(R.id.start_session) TextView startSession;
  @Bind(R.id.session_container) LinearLayout startSessionClickableArea;
  @Bind(R.id.mastered_words_container) LinearLayout masteredWordsContainer;
  @Bind(R.id.mastered_words_count) TextView masteredWordsCountText;
  @Bind(R.id.learning_words_container) LinearLayout learningWordsContainer;
  @Bind(R.id.learning_words_count) TextView learningWordsCountText;
  @Bind(R.id.activity_home_sync_layout) RelativeLayout syncScreen;
  @Bind(R.id.activity_home_sync_text) TextView syncTextView;
  @Bind(R.id.activity_home_sync_progress) ProgressBar syncProgress;
  @Bind(R.id.tags) ImageView tagButton;

  /**
   * Set by HomeActivity_MembersInjector during the inject call in onCreate, and null before it.
   */
  HomeDataManager homeManager;
  private AlertDialog upgradeDialog;
  private AlertDialog errorDialog;
  private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
  /**
   * Non-null once startSync has run. checkSyncState uses it so at most one sync starts per
   * activity instance, and SyncEventHandler uses it to ignore events from other syncs.
   */
  private String syncId;
  private SyncEventHandler syncEventHandler;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection comes first because every later step in onCreate calls homeManager.
    getMentorApp().getAppComponent().inject(this);
    setContentView(R.layout.activity_home);
    // Views are bound before loadSenseKnowledge, because its listener callback runs at once and
    // writes tagButton and title.
    ButterKnife.bind(this);

    String tagCode = getIntent().getStringExtra("intent.key.tag.code");
    homeManager.loadSenseKnowledge(tagCode, this);

    loadSessionState();

    // The tap targets stay disabled until loadSessionState finishes and updateActiveWords decides
    // which of them to enable.
    startSessionClickableArea.setEnabled(false);
    learningWordsContainer.setEnabled(false);
    masteredWordsContainer.setEnabled(false);

    // Only the overlay's text and visibility are set here; the sync itself starts from
    // checkSyncState in onResume.
    switch (homeManager.getSyncState()) {
      case RealmUserData.SYNC_INDICATION_INIT:
        syncTextView.setText(getString(R.string.sync_text_init));
        syncScreen.setVisibility(View.VISIBLE);
        break;
      case RealmUserData.SYNC_INDICATION_UPGRADE:
        syncTextView.setText(getString(R.string.sync_text_upgrade));
        syncScreen.setVisibility(View.VISIBLE);
        break;
      default:
        syncScreen.setVisibility(View.GONE);
    }

    // Registers with EventBus for SessionUpdateEvent; onDestroy must unregister it or the bus keeps
    // the destroyed activity alive.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onResume() {
    super.onResume();

    checkSyncState();

    // fetchUpdateStatus emits nothing when offline or while a sync is pending, so no dialog
    // appears then; errors are ignored.
    Subscription subscription = homeManager.fetchUpdateStatus()
        .subscribeOn(Schedulers.newThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onNext(Object result) {
            onUpdateStatus((Integer) result);
          }

          private void onUpdateStatus(Integer status) {
            handleUpdateStatus(status);
          }
        });
    // A new subscription is added on every resume, and all of them are released together only in
    // onDestroy.
    subscriptions.add(subscription);

    CrashReporter.checkForUpdates(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    CrashReporter.clearCrashState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pending observers are stopped before homeManager closes its Realm.
    subscriptions.unsubscribe();
    homeManager.close();

    EventBus.getDefault().unregister(this);
    // A sync cancelled above never reaches the callbacks that unregister its handler.
    if (syncEventHandler != null && EventBus.getDefault().isRegistered(syncEventHandler)) {
      EventBus.getDefault().unregister(syncEventHandler);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The hardware menu key opens settings and is consumed; every other key gets the default
    // handling.
    if (keyCode == KeyEvent.KEYCODE_MENU) {
      startActivity(new Intent(getSelf(), SettingsActivity.class));
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * Each dialog is built once and then reused, and the isShowing check keeps repeated resumes from
   * showing the same dialog twice. STATUS_DOWNLOADING and STATUS_NONE fall through and do nothing.
   */
  private void handleUpdateStatus(Integer status) {
    Timber.d("Update status: %d", status);
    switch (status) {
      case DialogFactory.STATUS_AVAILABLE:
        if (upgradeDialog == null) {
          upgradeDialog = homeManager.createUpgradeDialog(this);
        }
        if (!upgradeDialog.isShowing()) {
          upgradeDialog.show();
        }
        break;
      case DialogFactory.STATUS_ERROR:
        if (errorDialog == null) {
          errorDialog = homeManager.createErrorDialog(this);
        }
        if (!errorDialog.isShowing()) {
          errorDialog.show();
        }
        break;
      case DialogFactory.STATUS_DOWNLOADING:
      case DialogFactory.STATUS_NONE:
    }
  }

  private void checkSyncState() {
    switch (homeManager.getSyncState()) {
      // initial or upgrade sync still pending
      case RealmUserData.SYNC_INDICATION_INIT:
      case RealmUserData.SYNC_INDICATION_UPGRADE:
        // syncId stays set after the sync ends, so a later resume that still finds a pending state
        // does not start a second sync.
        if (syncId == null) {
          startSync();
        }
        break;
      // Once no initial or upgrade sync is pending, each resume reloads the session summary and
      // asks the repository to schedule a background sync labelled "HOME".
      default:
        loadSessionState();
        homeManager.scheduleSyncAll();
        break;
    }
  }

  private void startSync() {
    // The handler is registered before syncAll is subscribed, so begin and progress events posted
    // as the sync starts reach it.
    syncEventHandler = new SyncEventHandler();
    EventBus.getDefault().register(syncEventHandler);

    // The UUID is created before syncAll is called, so events from the sync already carry an
    // id the handler recognises.
    syncId = UUID.randomUUID().toString();
    Subscription subscription = homeManager.syncAll(syncId)
        .subscribeOn(Schedulers.newThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber() {
          @Override
          public void onCompleted() {
            // Completion only fades out the overlay and stops sync events; the session shown is
            // whatever loadSessionState last produced.
            hideSyncScreen();
            EventBus.getDefault().unregister(syncEventHandler);
          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e, "Synchronize error");
            EventBus.getDefault().unregister(syncEventHandler);
            // A failed sync closes the home screen instead of leaving the overlay up.
            finish();
          }

          @Override
          public void onNext(Object result) {
            onSyncResult((Boolean) result);
          }

          private void onSyncResult(Boolean result) {
          }
        });
    subscriptions.add(subscription);
  }

  private void hideSyncScreen() {
    // Fades the overlay to transparent over 300 ms, then sets it GONE so it no longer takes layout
    // space or catches touches meant for the content beneath.
    syncScreen.animate()
        .alpha(0)
        .setDuration(300)
        .withEndAction(new Runnable() {
          @Override
          public void run() {
            syncScreen.setVisibility(View.GONE);
          }
        });
  }

  private void loadSessionState() {
    // The flatMap inside loadSessionSummary stores the session in homeManager, and onCompleted
    // then refreshes the views from it on the main thread. An error is dropped, which leaves the
    // views as they were.
    Subscription subscription = homeManager.loadSessionSummary()
        .subscribeOn(Schedulers.newThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber() {
          @Override
          public void onCompleted() {
            updateActiveWords();
          }

          @Override
          public void onError(Throwable error) {
          }

          @Override
          public void onNext(Object result) {
            onLoaded((Boolean) result);
          }

          private void onLoaded(Boolean loaded) {
          }
        });
    subscriptions.add(subscription);
  }

  /**
   * Session type 1 means a test session and 2 a practice session; any other value disables the tap
   * targets.
   */
  private void updateActiveWords() {

    title.setText(homeManager.getTagTitle(this));
    switch (homeManager.getSessionSummary().getSessionType()) {
      case 1:
        Timber.i("updateActiveWords TEST SESSION");
        updateChallengeButton();
        break;
      case 2:
        Timber.i("updateActiveWords PRACTISE SESSION");
        setPracticeMode(true);
        break;
      default:
        Timber.i("updateActiveWords NO SESSION");
        setPracticeMode(false);
        break;
    }
    // Word counts are refreshed for every session type and can override what the branches above
    // set. For example, a practice session with 0 learning words ends with the learning container
    // disabled, even though setPracticeMode(true) enabled it.
    updateWordCounts();
  }

  /**
   * Each container is tappable only when its count is above zero. Locale.US keeps the digits ASCII
   * whatever the device locale.
   */
  private void updateWordCounts() {
    long learningCount = homeManager.getLearningCount();
    learningWordsContainer.setEnabled(learningCount > 0);
    learningWordsCountText.setText(String.format(Locale.US, "%d", learningCount));

    long masteredCount = homeManager.getMasteredCount();
    masteredWordsContainer.setEnabled(masteredCount > 0);
    masteredWordsCountText.setText(String.format(Locale.US, "%d", masteredCount));
  }

  private void updateChallengeButton() {
    int totalWords = homeManager.getSessionSummary().getWordCount();
    words.setText(String.format(Locale.US, "%d", totalWords));
    startSession.setText(R.string.home_challenge);
    // The colour follows the word count: up to 20 is green, 21–40 yellow, above 40 red. For
    // example, 25 words gives yellow.
    if (totalWords <= 20) {
      //green
      startSessionClickableArea.setBackgroundColor(getResources().getColor(R.color.default_green));
    } else if (totalWords <= 40) {
      //yellow
      startSessionClickableArea.setBackgroundColor(getResources().getColor(R.color.default_yellow));
    } else {
      //red
      startSessionClickableArea.setBackgroundColor(getResources().getColor(R.color.default_red));
    }
    // A test session is the only case that enables all three targets regardless of mode;
    // updateWordCounts runs next and may disable the two containers again.
    learningWordsContainer.setEnabled(true);
    masteredWordsContainer.setEnabled(true);
    startSessionClickableArea.setEnabled(true);
  }

  /**
   * clickable is true for a practice session and false when there is no session. In both cases the
   * background turns grey and the word count shows 0.
   */
  private void setPracticeMode(boolean clickable) {
    startSessionClickableArea.setBackgroundColor(getResources().getColor(R.color.default_grey));
    words.setText("0");
    if (homeManager.isUkPractice()) {
      startSession.setText(R.string.home_practice_uk);
    } else {
      startSession.setText(R.string.home_practice_us);
    }
    learningWordsContainer.setEnabled(clickable);
    masteredWordsContainer.setEnabled(clickable);
    startSessionClickableArea.setEnabled(clickable);
  }

  @OnClick(R.id.settings) public void startSettings() {
    startActivity(new Intent(this, SettingsActivity.class));
  }

  @OnClick(R.id.tags) public void startTags() {
    startActivity(new Intent(this, TagsActivity.class));
  }

  /**
   * Does nothing until a summary has loaded; commitSession runs before SessionActivity opens.
   */
  @OnClick(R.id.session_container) public void startSession() {
    Timber.tag("XXX").i("Start session, %b", startSessionClickableArea.isClickable());
    if (homeManager.getSessionSummary() != null) {
      homeManager.commitSession();
      startActivity(new Intent(getSelf(), SessionActivity.class));
    }
  }

  @OnClick(R.id.dictionary) public void goToDictionary() {
    startActivity(new Intent(this, DictionarySearchActivity.class));
  }

  @OnClick(R.id.mastered_words_container) public void viewMasteredStats() {
    Timber.d("Click to view mastered stats");
    if (homeManager.getSessionSummary() != null) {
      Intent intent = new Intent(this, WordListActivity.class);
      // Passes mode 2 to WordListActivity, where viewLearningStats passes 1. Like startSession, it
      // does nothing until a summary has loaded.
      intent.putExtra("mode", 2);
      startActivity(intent);
    }
  }

  @OnClick(R.id.learning_words_container) public void viewLearningStats() {
    Timber.d("Click to view learning stats");
    if (homeManager.getSessionSummary() != null) {
      Intent intent = new Intent(this, WordListActivity.class);
      intent.putExtra("mode", 1);
      startActivity(intent);
    }
  }

  /**
   * EventBus calls subscribers on the posting thread by default, so the reload is moved to the
   * main thread, where loadSessionState's subscription starts.
   */
  @Subscribe public void onSessionUpdateEvent(SessionUpdateEvent event) {
    Timber.d("HomeActivity received session update event");
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        loadSessionState();
      }
    });
  }

  @Override
  public void onTagVisibilityChanged(boolean visible) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // INVISIBLE keeps the button's space in the layout. The title is recomputed because
        // getTagTitle depends on the visibility flag that was just reported.
        tagButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        title.setText(homeManager.getTagTitle(HomeActivity.this));
      }
    });
  }

  /**
   * A separate subscriber object, so sync events can be registered only for the length of one
   * sync, apart from the activity's own registration. Each handler compares event ids with syncId
   * case-insensitively and ignores events from any other sync.
   */
  public class SyncEventHandler {

    @Subscribe public void onSyncBeginEvent(final SyncBeginEvent event) {
      if (syncId != null && syncId.equalsIgnoreCase(event.getSyncId())) {
        Timber.tag("HomeSync").d("Home on sync begin, count: %d ", event.getCount());
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // The begin event's count becomes the progress bar's maximum.
            syncProgress.setMax(event.getCount());
          }
        });
      }
    }

    @Subscribe public void onSyncProgressEvent(final SyncProgressEvent event) {
      if (syncId != null && syncId.equalsIgnoreCase(event.getSyncId())) {
        Timber.tag("HomeSync").d("Home on sync begin, progress: " + event.getProgress());
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // The bar stays indeterminate until the first progress event arrives, then shows
            // progress against the maximum from the begin event.
            if (syncProgress.isIndeterminate()) {
              syncProgress.setIndeterminate(false);
            }
            syncProgress.setProgress(event.getProgress());
          }
        });
      }
    }

    @Subscribe public void onSyncEndEvent(SyncEndEvent event) {
    }
  }
}
