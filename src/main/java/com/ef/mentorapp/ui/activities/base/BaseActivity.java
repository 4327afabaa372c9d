/*
 * Gives subclass activities a reference to themselves and to the application cast to MentorApp,
 * through which they reach the app component.
 */
package com.ef.mentorapp.ui.activities.base;

import android.support.v7.app.AppCompatActivity;

import com.ef.mentorapp.MentorApp;

public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity getSelf() {
        return this;
    }

    protected MentorApp getMentorApp() {
        return ((MentorApp) getApplication());
    }
}
