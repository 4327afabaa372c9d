/*
 * Runs the sign-in screen: when the device is online and both fields are non-empty, it calls the
 * repository login on a new thread and handles the outcome on the main thread. Completion opens
 * the tutorial screen and closes this one; an error restores the button and shows a shaken
 * message. Injection in onCreate must precede any click, since attemptLogin uses the injected
 * repository. The sign-in button stays disabled while a request runs, and typing in either field
 * clears the message.
 */
package com.ef.mentorapp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ef.mentorapp.R;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.gcm.GcmTokenRegistrar;
import com.ef.mentorapp.ui.activities.base.BaseActivity;
import com.ef.mentorapp.ui.activities.tutorial.TutorialActivity;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

    /**
     * Set by the injector during onCreate; attemptLogin reads it for the connectivity check and
     * the login call.
     */
    UserRepository dataManager;
    GcmTokenRegistrar gcmManager;

    @Bind(R.id.activity_login_username_edittext) EditText username;
    @Bind(R.id.activity_login_password_edittext) EditText password;
    @Bind(R.id.activity_login_resetpassword_textview) TextView loginErrorTextView;
    @Bind(R.id.activity_login_progress) ProgressBar progressBar;
    @Bind(R.id.activity_login_sign_in) Button signInButton;
    /**
     * Null until the first accepted attempt; each attempt replaces it, and onDestroy unsubscribes
     * the latest one.
     */
    private rx.Subscription loginSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getMentorApp().getAppComponent().inject(this);

        setContentView(R.layout.activity_login);
        // Binding needs the layout set just above, and the listeners below read the bound fields,
        // so this order must stay.
        ButterKnife.bind(this);

        // Both IME_NULL (the hardware Enter key) and IME_ACTION_NEXT trigger sign-in from the
        // password field, as the button does, so not while the disabled button blocks a second
        // request; other actions return false so the default handling still runs.
        password.setImeActionLabel("Login", EditorInfo.IME_NULL);
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_NULL || id == EditorInfo.IME_ACTION_NEXT) {
                    if (signInButton.isEnabled()) signIn();
                    return true;
                }
                return false;
            }
        });

        // afterTextChanged clears the message on every edit, so a stale error goes away as soon as
        // the user changes a field.
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                clearError();
            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                clearError();
            }
        });

        username.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A login still running is dropped, so it does not navigate from a closed screen.
        if (loginSubscription != null) loginSubscription.unsubscribe();
    }

    /**
     * Reached from the button through the bound click listener and from the password field's
     * editor action; clearing first drops the previous message before the new attempt.
     */
    @OnClick(R.id.activity_login_sign_in)
    public void signIn() {
        clearError();
        attemptLogin();
    }

    /**
     * Connectivity is checked before the fields, so offline with empty fields shows only the
     * no-connection message and neither field shakes. Progress is shown and a request started only
     * when both checks pass.
     */
    private void attemptLogin() {
        if (!dataManager.isOnline()) {
            showNoConnectionError();
        } else if (validateInputs()) {
            showProgress();

            String username = this.username.getText().toString();
            String password = this.password.getText().toString();
            // The login work runs on a fresh thread, while the callbacks, which change views and
            // start an activity, run on the Android main thread.
            loginSubscription = dataManager.login(username, password)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            timber.log.Timber.d("Logged in, start tutorial activity");
                            Intent intent = new Intent(LoginActivity.this, TutorialActivity.class);
                            startActivity(intent);
                            // Finishing removes the login screen, so Back from the tutorial does
                            // not return here; the disabled button is not restored on this path.
                            finish();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            timber.log.Timber.d(throwable, "Login fails: %s", throwable.getMessage());
                            // Re-enabling the button here is what allows a retry after a failed
                            // login.
                            hideProgress();
                            showLoginError();
                        }

                        @Override
                        public void onNext(Boolean result) {
                            // The result is not used; navigation happens in onCompleted.
                        }
                    });
        }
    }

    /**
     * The label is blanked so only the spinner shows, and the disabled button also stops the
     * password field's editor action from starting a second request.
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        signInButton.setText("");
        signInButton.setEnabled(false);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
        signInButton.setText(getResources().getText(R.string.login_loginbutton));
        signInButton.setEnabled(true);
    }

    private void showNoConnectionError() {
        loginErrorTextView.setText(R.string.login_no_connection_error);
        loginErrorTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        shakeView(loginErrorTextView);
    }

    private void showLoginError() {
        loginErrorTextView.setText(R.string.login_login_error);
        loginErrorTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        shakeView(loginErrorTextView);
    }

    private void clearError() {
        loginErrorTextView.setText("");
        loginErrorTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }

    /**
     * Returns true only when both fields pass. Example: username "abc", password "   ": the
     * password trims to empty, so it shakes, takes focus, and false is returned with no login
     * call.
     */
    private boolean validateInputs() {

        if (isUsernameValid(username.getText().toString())
                && isPasswordValid(password.getText().toString())) {
            return true;
        }

        // The username is checked last so it takes the focus when both fields are invalid.
        if (!isPasswordValid(password.getText().toString())) {
            shakeView(password);
            password.requestFocus();
        }

        if (!isUsernameValid(username.getText().toString())) {
            shakeView(username);
            username.requestFocus();
        }

        return false;
    }

    private void shakeView(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    private boolean isPasswordValid(String password) {
        // Spaces are trimmed here but not in isUsernameValid, so a password of "  " fails while a
        // username of " " passes.
        return password != null && password.trim().length() > 0;
    }

    private boolean isUsernameValid(String username) {
        return username != null && username.length() > 0;
    }
}
