/*
 * Counts down from 3 to 0 in a text view, one step per second, by reposting a runnable on a
 * Handler, then notifies the host context through Callback. onAttach requires the host to
 * implement Callback, and the retained instance keeps the handler, runnable and count across
 * recreation. cancelCountdown stops the count for good, since stopped is never reset.
 */
package com.ef.mentorapp.ui.session;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ef.mentorapp.R;
import com.ef.mentorapp.ui.fragment.base.AppFragment;

import java.util.Locale;

public class IntroCoreActivityFragment extends AppFragment {

    interface Callback {
        void onCountdownFinished();
    }

    @Bind(R.id.countdown_text) TextView sessionCountdown;
    private CountdownRunnable countdownRunnable;
    private Handler handler;
    private Callback callback;
    /**
     * Each run shows the value, then lowers it: 3, 2, 1 and 0 appear about a second apart, and
     * onCountdownFinished fires on the run that shows 0, roughly three seconds after the first
     * post.
     */
    private int secondsRemaining = 3;
    private boolean stopped;

    public IntroCoreActivityFragment(){}

    public static IntroCoreActivityFragment newInstance() {
        return new IntroCoreActivityFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host without Callback fails at attach with a message naming the context.
            callback = (Callback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Callback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        handler = new Handler();
        countdownRunnable = new CountdownRunnable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mentoractivity_intro, container, false);
        ButterKnife.bind(this, view);
        // The countdown is posted only for the first view. A retained instance's count goes on
        // into a recreated view, and a finished count is not run again.
        if (secondsRemaining == 3) handler.post(countdownRunnable);
        return view;
    }

    public void cancelCountdown() {
        handler.removeCallbacks(countdownRunnable);
        // removeCallbacks drops a pending step, and the flag makes any run that still executes do
        // nothing.
        stopped = true;
    }

    private class CountdownRunnable implements Runnable {
        @Override
        public void run() {
            if (!stopped) {
                sessionCountdown.setText(String.format(Locale.US, "%d", secondsRemaining));
                if (secondsRemaining > 0) {
                    secondsRemaining--;
                    handler.postDelayed(countdownRunnable, 1000L);
                } else {
                    callback.onCountdownFinished();
                }
            }
        }
    }


}
