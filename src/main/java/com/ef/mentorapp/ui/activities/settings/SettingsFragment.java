/*
 * Shows the settings preference screen and acts on its taps: a debug entry, feedback by email,
 * sign-out and an update check. onCreate loads the preference XML and enables sign-out and
 * update-check only while dataManager reports online. onConnectivityChange repeats that check for
 * each connectivity event received between onResume and onPause. Sign-out and the update check run
 * their work on a new thread and report on the main thread while a non-cancelable progress dialog
 * is shown. Both keep their subscriptions in compositeSubscription so that onDestroy can cancel
 * them.
 */
package com.ef.mentorapp.ui.activities.settings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.R;
import com.ef.mentorapp.data.DialogFactory;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.model.ConnectivityChangeEvent;
import com.ef.mentorapp.startup.StartupHelper;
import com.ef.mentorapp.ui.activities.splash.SplashActivity;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class SettingsFragment extends PreferenceFragment {
  /**
   * Set by injection in onCreate before any use. It answers the online check that enables the
   * network-bound preferences, and it performs logout.
   */
  UserRepository dataManager;
  /**
   * Set by injection. It supplies the update-check observable, the STATUS_ constants its flags are
   * compared with, and the upgrade and error dialogs.
   */
  DialogFactory updateManager;
  private Preference signOutPreference;
  /**
   * Set by checkUpdate and dismissed from its subscriber. A second check replaces it with the new
   * dialog.
   */
  private Dialog updateProgressDialog;
  /**
   * Holds the running sign-out and update-check work so that the unsubscribe call in onDestroy can
   * cancel both together.
   */
  private CompositeSubscription compositeSubscription = new CompositeSubscription();
  private Preference checkUpdatePreference;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((MentorApp) getActivity().getApplication()).getAppComponent().inject(this);
    addPreferencesFromResource(R.xml.settings);

    // Both preferences are kept as fields so that onConnectivityChange can toggle them later
    // without looking them up again.
    signOutPreference = getPreferenceScreen()
        .findPreference(getString(R.string.settings_sign_out_key));
    signOutPreference.setEnabled(dataManager.isOnline());
    checkUpdatePreference = getPreferenceScreen()
        .findPreference(getString(R.string.settings_check_update_key));
    checkUpdatePreference.setEnabled(dataManager.isOnline());
  }

  @Override public void onResume() {
    super.onResume();
    // Registration lasts from onResume to onPause, so onConnectivityChange runs only while the
    // fragment is resumed. The unregister call in onPause balances it.
    EventBus.getDefault().register(this);
  }

  @Override public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Cancels any sign-out or update check still running, so its callbacks don't reach a destroyed
    // fragment.
    compositeSubscription.unsubscribe();
  }

  /**
   * Keys are compared ignoring case. Each handled key returns true to consume the click, while the
   * debug key and unknown keys fall through to the default handling.
   */
  @Override
  public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
    // for enter debug activity
    if ("debug".equalsIgnoreCase(preference.getKey())) {
      StartupHelper.init(getActivity());
    } else if (getString(R.string.settings_feedback_key).equalsIgnoreCase(preference.getKey())) {
      return sendFeedback();
    } else if (getString(R.string.settings_sign_out_key).equalsIgnoreCase(preference.getKey())) {
      return signOut();
    } else if (getString(R.string.settings_check_update_key).equalsIgnoreCase(preference.getKey())) {
      return checkUpdate();
    }
    return super.onPreferenceTreeClick(preferenceScreen, preference);
  }

  /**
   * Shows an indeterminate, non-cancelable progress dialog, then subscribes to
   * updateManager.checkUpdate. Each status flag is held for three seconds on the worker thread,
   * then delivered on the main thread to handleUpdateStatus. Returns true so the click is
   * consumed.
   */
  private boolean checkUpdate() {
    updateProgressDialog =
        ProgressDialog.show(getActivity(), "Checking update", "Please wait", true, false);

    rx.Subscription subscription = updateManager.checkUpdate()
        .flatMap(new Func1() {
          @Override public Object call(Object o) {
            // The raw Func1 receives Object, so this cast requires checkUpdate to emit Integer
            // status flags.
            return delayAndEmit((Integer) o);
          }

          public rx.Observable<Integer> delayAndEmit(Integer flag) {
            // Blocks the worker thread for three seconds per flag, ignoring interrupts, so the
            // progress dialog stays up that long before a result is shown.
            Uninterruptibles.sleepUninterruptibly(3L, TimeUnit.SECONDS);
            return rx.Observable.just(flag);
          }
        })
        .subscribeOn(Schedulers.newThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber() {
          // Nothing to do on completion: the dialog is closed by handleUpdateStatus for each flag
          // or by onError.
          @Override public void onCompleted() {

          }

          // An error only dismisses the progress dialog opened above.
          @Override public void onError(Throwable e) {
            if (updateProgressDialog != null) updateProgressDialog.dismiss();
          }

          @Override public void onNext(Object o) {
            onUpdateResult((Integer) o);
          }

          public void onUpdateResult(Integer flag) {
            handleUpdateStatus(flag);
          }
        });
    // Tracked so that onDestroy can stop the delay and the callbacks if the fragment goes away
    // first.
    compositeSubscription.add(subscription);
    return true;
  }

  /**
   * Runs on the main thread. It closes the progress dialog, then acts on the flag: STATUS_NONE and
   * STATUS_DOWNLOADING show a long toast, STATUS_AVAILABLE and STATUS_ERROR show the dialogs built
   * by updateManager, and any other value only closes the progress dialog.
   */
  private void handleUpdateStatus(Integer flag) {
    if (updateProgressDialog != null) updateProgressDialog.dismiss();
    // The Integer is unboxed for the switch, so flag must not be null.
    switch (flag) {
      case DialogFactory.STATUS_NONE:
        Toast.makeText(getActivity(), getString(R.string.update_not_available), Toast.LENGTH_LONG)
            .show();
        break;

      case DialogFactory.STATUS_DOWNLOADING:
        Toast.makeText(getActivity(), getString(R.string.update_toast_already_downloading),
            Toast.LENGTH_LONG).show();
        break;

      case DialogFactory.STATUS_AVAILABLE:
        updateManager.createUpgradeDialog(getActivity()).show();
        break;

      case DialogFactory.STATUS_ERROR:
        updateManager.createErrorDialog(getActivity()).show();
        break;

      default:
        break;
    }
  }

  /**
   * Shows a non-cancelable progress dialog and runs dataManager.logout on a new thread, with the
   * callbacks on the main thread. Completion restarts the app at SplashActivity; an error is
   * logged and only closes the dialog. Returns true so the click is consumed.
   */
  private boolean signOut() {
    final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null,
        getString(R.string.settings_sign_out_dialog_message), true, false);
    // Added so onDestroy cancels a logout still running, which would start from a detached
    // fragment.
    compositeSubscription.add(dataManager.logout()
        .subscribeOn(Schedulers.newThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber() {
          @Override public void onCompleted() {
            Intent intent = new Intent(getActivity(), SplashActivity.class);
            // NEW_TASK together with CLEAR_TASK replaces the whole task, so Back cannot return to
            // settings after sign-out. NO_ANIMATION skips the transition.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);

            if (progressDialog != null) progressDialog.dismiss();
          }

          @Override public void onError(Throwable throwable) {
            timber.log.Timber.d(throwable, "Cannot logout: %s", throwable.getMessage());
            if (progressDialog != null) progressDialog.dismiss();
          }

          @Override public void onNext(Object o) {
            // The Boolean that logout emits is cast and dropped; only onCompleted or onError
            // decides what happens next.
            ignoreResult((Boolean) o);
          }

          public void ignoreResult(Boolean success) {
          }
        }));

    return true;
  }

  /**
   * Opens an email composer through ACTION_SENDTO with a mailto URI and a prefilled subject. If no
   * installed app handles it, a toast is shown instead of letting the exception escape. Always
   * returns true to consume the click.
   */
  private boolean sendFeedback() {
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    intent.setData(Uri.parse("mailto:feedback@app.example"));
    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Words (1.6.0.00987)");
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException exception) {
      timber.log.Timber.d(exception, "Find no activity to send feedback");
      Toast.makeText(getActivity(), "Cannot find any activity to send feedback", Toast.LENGTH_LONG)
          .show();
    }
    return true;
  }

  /**
   * Called on connectivity events while resumed; the event is not read, the online state is
   * queried again.
   */
  @org.greenrobot.eventbus.Subscribe public void onConnectivityChange(ConnectivityChangeEvent event) {
    signOutPreference.setEnabled(dataManager.isOnline());
    checkUpdatePreference.setEnabled(dataManager.isOnline());
  }
}
