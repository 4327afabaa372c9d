/*
 * Splash screen that prepares local data and then decides where the user goes. Each onResume
 * starts a background setup that removes an old database file, extracts the bundled dictionary on
 * first run, opens and closes both Realm configurations, and copies three serial numbers into
 * dictionarySettings once. When setup completes, goToNextScreen runs no sooner than three seconds
 * after the resume. A setup error shows a dialog offering to clear app data. onPause cancels both
 * the setup and the pending navigation.
 */
package com.ef.mentorapp.ui.activities.splash;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ef.mentorapp.R;
import com.ef.mentorapp.data.AnalyticsLogger;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.model.realm.dictionary.Serial;
import com.ef.mentorapp.startup.StartupHelper;
import com.ef.mentorapp.ui.activities.base.BaseActivity;
import com.ef.mentorapp.ui.activities.home.HomeActivity;
import com.ef.mentorapp.ui.login.LoginActivity;
import com.ef.mentorapp.util.CrashReporter;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

  @Bind(R.id.activity_splash_title) TextView title;
  @Bind(R.id.server) TextView server;
  @Bind(R.id.splash) ImageView splash;
  UserRepository dataManager;
  AnalyticsLogger analyticsLogger;
  DictionarySettings dictionarySettings;
  RealmConfiguration userRealmConfig;
  RealmConfiguration dictionaryRealmConfig;
  ServerUrlProvider serverUrlProvider;
  /**
   * Optional extra from the launching intent, passed on to HomeActivity only when it is non-empty.
   */
  private String tagCode;
  /**
   * Uptime in milliseconds before which goToNextScreen must not run. It is reset on every resume.
   */
  private long finishTime;
  private rx.subscriptions.CompositeSubscription compositeSubscription = new rx.subscriptions.CompositeSubscription();
  /**
   * Created on the main thread, so the navigation posted to it runs there. onPause removes
   * everything posted to it.
   */
  private final Handler handler = new Handler();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    // Views are bound here, before the setup started in onResume can reach goToNextScreen, which
    // animates splash.
    ButterKnife.bind(this);

    CrashReporter.start(this);

    // Fills dictionarySettings, the Realm configurations and the other fields that the setup
    // started in onResume reads.
    getMentorApp().getAppComponent().inject(this);

    tagCode = getIntent().getStringExtra("intent.key.tag.code");
  }

  @Override protected void onResume() {
    super.onResume();
    // Setup reruns on every resume, since onPause cancels any run that has not finished.
    initialise();
  }

  @Override protected void onPause() {
    super.onPause();
    // Cancels pending setup and the posted navigation so none happens while paused; onResume
    // starts both again. clear() keeps the subscription usable for the next resume.
    compositeSubscription.clear();
    handler.removeCallbacksAndMessages(null);
  }

  @OnClick(R.id.activity_splash_sign_in) public void signIn() {
    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
    startActivity(intent);
    finish();
  }

  @OnLongClick(R.id.server) public boolean startDebugActivity() {
    StartupHelper.init(this);
    return true;
  }

  private void initialise() {
    // Uses SystemClock.uptimeMillis, the same clock Handler.postAtTime uses, so finishTime can be
    // posted directly. Example: a resume at uptime 10000 gives 13000; setup ending at 11200 posts
    // navigation for 13000, while setup ending at 14000 navigates at once.
    finishTime = SystemClock.uptimeMillis() + 3000; // wait at least 3s
    timber.log.Timber.d("Splash finish time: %d", finishTime);

    rx.Subscription subscription = createInitialisationObservable()
        .subscribeOn(Schedulers.newThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Boolean>() {
          @Override public void onCompleted() {
            long now = SystemClock.uptimeMillis();
            timber.log.Timber.d("Now time: %d", now);
            if (now >= finishTime) {
              goToNextScreen();
            } else {
              handler.postAtTime(new Runnable() {
                @Override public void run() {
                  goToNextScreen();
                }
              }, finishTime);
            }
          }

          @Override public void onError(Throwable error) {
            timber.log.Timber.d(error, "Error happened while initialising");
            new AlertDialog.Builder(SplashActivity.this).setTitle("Error")
                .setMessage("The app will reset and clear all data.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    Runtime runtime = Runtime.getRuntime();
                    try {
                      // Runs the package manager's clear command for this app's own package; an
                      // IOException from starting the process is ignored.
                      runtime.exec("pm clear " + getApplicationContext().getPackageName());
                    } catch (IOException ignored) {
                    }
                  }
                })
                .show();
          }

          // Setup emits a single true; navigation waits for onCompleted instead.
          @Override public void onNext(Boolean success) {

          }
        });
    compositeSubscription.add(subscription);
  }

  /**
   * Called on the main thread from the setup subscriber, either directly or through handler.
   * Logged-in users go to HomeActivity and this activity finishes. Otherwise the activity stays,
   * and the splash image fades to alpha 0 and is then set to GONE.
   */
  public void goToNextScreen() {
    if (dictionarySettings.isLoggedIn()) {
      Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
      if (!TextUtils.isEmpty(tagCode)) intent.putExtra("intent.key.tag.code", tagCode);
      startActivity(intent);
      finish();
    } else {
      splash.animate().alpha(0).setListener(new Animator.AnimatorListener() {
        @Override public void onAnimationStart(Animator animation) {
        }

        @Override public void onAnimationEnd(Animator animation) {
          splash.setVisibility(View.GONE);
        }

        @Override public void onAnimationCancel(Animator animation) {
        }

        @Override public void onAnimationRepeat(Animator animation) {
        }
      });
    }
  }

  private void deleteDeprecatedDatabase() {
    // getDatabasePath resolves the name inside the app's databases directory, and the file is
    // deleted only if it exists.
    File deprecatedDbFile = getDatabasePath("mentor_1.db");
    timber.log.Timber.i("deprecatedDbFile.getAbsolutePath(): %s", deprecatedDbFile.getAbsolutePath());
    if (deprecatedDbFile.exists()) {
      deprecatedDbFile.delete();
    }
  }

  private Observable<Boolean> createInitialisationObservable() {
    // fromCallable defers the work until subscription, so it runs on the new thread chosen in
    // initialise. Any exception thrown here reaches the subscriber's onError.
    return Observable.fromCallable(new Callable<Boolean>() {
      @Override public Boolean call() throws Exception {
        // initialise database
        deleteDeprecatedDatabase();

        File dictionaryDbFile = new File(getFilesDir(), "dictionary.realm");
        // Extracted only on first run; a failed extraction leaves no file, so the next start
        // extracts again.
        if (!dictionaryDbFile.exists()) {
          extractDictionary();
        }

        // Each Realm.getInstance here is matched by a close, so this step leaves no Realm instance
        // open on the worker thread.
        closeRealms();

        // Serial numbers are read only until dictionarySettings reports it has them; later starts
        // skip the query.
        if (!dictionarySettings.hasSerialNumbers()) saveSerialNumbers();

        return true;
      }
    });
  }

  /**
   * Streams the asset zip through a 1024-byte buffer and copies each entry named dictionary.realm,
   * matched ignoring case, into that file in the files directory. Entries with other names are
   * skipped.
   */
  private void extractDictionary() throws IOException {
    ZipInputStream in = null;
    FileOutputStream out = null;

    try {
      int size;
      byte[] buffer = new byte[1024];
      InputStream is = getAssets().open("dictionary.realm.zip");

      in = new ZipInputStream(new BufferedInputStream(is));

      File tFile = new File(getFilesDir(), "dictionary.realm");
      out = new FileOutputStream(tFile);

      // Moving to the next entry skips any unread data of the current one, so only matching
      // entries are copied.
      for (ZipEntry ze; (ze = in.getNextEntry()) != null; ) {
        if ("dictionary.realm".equalsIgnoreCase(ze.getName())) {
          // Here read returns -1 at the end of the current entry, not at the end of the whole zip.
          while ((size = in.read(buffer)) != -1) {
            out.write(buffer, 0, size);
          }
        }
      }
    } catch (IOException exception) {
      // The partial file is removed and the failure ends setup, which shows the error dialog.
      timber.log.Timber.d(exception, "Initialize dictionary fails");
      new File(getFilesDir(), "dictionary.realm").delete();
      throw exception;
    } finally {
      // Errors while closing are swallowed so they don't replace an exception rethrown above.
      try {
        if (in != null) {
          in.close();
        }
        if (out != null) {
          out.close();
        }
      } catch (IOException ignored) {

      }
    }
  }

  private void closeRealms() {
    Realm userRealm = Realm.getInstance(this.userRealmConfig);
    if (userRealm != null) userRealm.close();

    Realm dictionaryRealm = Realm.getInstance(this.dictionaryRealmConfig);
    if (dictionaryRealm != null) dictionaryRealm.close();
  }

  /**
   * Reads the numbers stored in the Serial rows named Constituent, Inflection and Sense from the
   * dictionary Realm and saves all three in one call. The finally block closes the Realm whether
   * the reads succeed or throw.
   */
  private void saveSerialNumbers() {
    Realm realm = null;
    try {
      realm = Realm.getInstance(dictionaryRealmConfig);
      Serial serial =
          realm.where(Serial.class).equalTo("name", "Constituent").findFirst();
      int constituentSerial = serial.getNumber();
      serial = realm.where(Serial.class).equalTo("name", "Inflection").findFirst();
      int inflectionSerial = serial.getNumber();
      serial = realm.where(Serial.class).equalTo("name", "Sense").findFirst();
      int senseSerial = serial.getNumber();

      dictionarySettings.saveSerialNumbers(constituentSerial, inflectionSerial, senseSerial);
    } finally {
      if (realm != null) realm.close();
    }
  }
}
