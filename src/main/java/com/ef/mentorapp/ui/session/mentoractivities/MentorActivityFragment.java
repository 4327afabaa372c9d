/*
 * Shared base for one question fragment: it loads the activity named by the activityUuid argument
 * from Realm, holds the answered flag that limits grading to one answer, and relays results to the
 * host, which must implement OnAnswerListener. onResume and setUserVisibleHint together call
 * onActivityStart once, when the fragment is both resumed and visible, whichever happens last. The
 * session pause flag is only stored and read back.
 */
package com.ef.mentorapp.ui.session.mentoractivities;

import android.content.Context;
import android.os.Bundle;

import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.ui.fragment.base.AppFragment;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public abstract class MentorActivityFragment extends AppFragment {

    protected Activity activity;
    private boolean answered = false;
    protected Realm realm;
    protected OnAnswerListener answerListener;
    RealmConfiguration realmConfiguration;
    private boolean sessionPaused;
    private boolean startPending = true;

    /**
     * Subclasses call super first, so the flag is set before they grade or reveal.
     */
    public void revealAnswer() {
        answered = true;
    }

    public void submitAnswer() {
        answered = true;
    }

    public interface OnAnswerListener {
        public void onAnswer(Activity activity, boolean isCorrect);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement OnAnswerListener fails at attach time rather than at
            // the first answer.
            answerListener = (OnAnswerListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    /**
     * Injects before getInstance so realmConfiguration is set. The uuid argument is required,
     * and the Realm stays open until onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApp().getAppComponent().inject(this);
        realm = Realm.getInstance(realmConfiguration);
        String activityUuid = getArguments().getString("activityUuid");
        // copyFromRealm detaches the object, so activity stays readable after realm is closed.
        this.activity = realm.copyFromRealm(realm.where(Activity.class).equalTo("uuid", activityUuid).findFirst());
        // With the instance retained, onCreate and onDestroy run once across configuration
        // changes, so the Realm is opened and closed once and startPending is not reset.
        setRetainInstance(true);
    }

    @Override public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            startIfVisible();
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            startIfVisible();
        }
    }

    // Runs onActivityStart only the first time the fragment is both resumed and visible
    private void startIfVisible() {
        if (startPending) {
            startPending = false;
            onActivityStart();
        }
    }

    public abstract void onActivityStart();

    @Override public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }


    public void onSessionResumed() {
        sessionPaused=false;
    }

    public void onSessionPaused() {
        sessionPaused = true;
    }

    public boolean isSessionPaused() {
        return sessionPaused;
    }



}
