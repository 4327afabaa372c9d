/*
 * Shows a blocking screen whose single action, the update button, either reports no network,
 * installs an update already on disk, or starts a download whose progress fills a bar. The
 * download observable is delayed one second, subscribed on a new thread and observed on the main
 * thread, so UpdateSubscriber's callbacks can change views directly. Subscriptions go into a
 * CompositeSubscription that onDestroy unsubscribes. updateManager and userRepository are only set
 * by the injection in onCreate, so update() relies on that having run.
 */
package com.ef.mentorapp.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ef.mentorapp.R;
import com.ef.mentorapp.data.DialogFactory;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.ui.activities.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ForcedUpdateActivity extends BaseActivity {

    @Bind(R.id.message_container)
    LinearLayout messageContainer;
    @Bind(R.id.update)
    Button updateButton;
    @Bind(R.id.download_progress_container)
    LinearLayout downloadProgressContainer;
    @Bind(R.id.download_progress)
    ProgressBar progressBar;

    DialogFactory updateManager;
    UserRepository userRepository;

    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills updateManager and userRepository; update() dereferences both, so this must come
        // before any click can reach it.
        getMentorApp().getAppComponent().inject(this);

        setContentView(R.layout.activity_forced_update);
        // Binding has to follow setContentView so the ids resolve against the inflated layout; the
        // bound fields are null until then.
        ButterKnife.bind(this);
        // Values from onNext are set unchanged, so against this maximum a value of 50 shows the
        // bar half full.
        progressBar.setMax(100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends any running download so its subscriber no longer touches this activity's views
        // after it is destroyed.
        subscriptions.unsubscribe();
    }

    @OnClick(R.id.update)
    public void update() {

        if (!userRepository.isOnline()) {
            Toast.makeText(this, getString(R.string.forced_update_error_network), Toast.LENGTH_LONG).show();
            return;
        }

        if (updateManager.isUpdateDownloaded()) {
            updateManager.installUpdate();
            return;
        }

        // The message and button are hidden in favour of the progress view; onError swaps them
        // back.
        messageContainer.setVisibility(View.INVISIBLE);
        downloadProgressContainer.setVisibility(View.VISIBLE);

        UpdateSubscriber subscriber = new UpdateSubscriber();
        Subscription subscription = updateManager.downloadUpdate().delay(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
        subscriptions.add(subscription);
    }

    class UpdateSubscriber extends Subscriber<Integer> {

        @Override
        public void onCompleted() {
            // Reached only once the download observable finishes; the install intent is started
            // and this screen is closed.
            startActivity(updateManager.getInstallIntent());
            finish();
        }

        @Override
        public void onError(final Throwable error) {
            timber.log.Timber.d(error, "Failed to download the update");
            Toast.makeText(ForcedUpdateActivity.this, getString(R.string.forced_update_error_network), Toast.LENGTH_LONG).show();
            // The update button comes back so the user can try again.
            downloadProgressContainer.setVisibility(View.GONE);
            messageContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNext(Integer progress) {
            timber.log.Timber.v("progress: %d", progress);
            progressBar.setProgress(progress);
        }
    }
}
