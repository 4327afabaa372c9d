/*
 * Binds SplashActivity's views and listeners with ButterKnife. bind looks up four views by id,
 * fails if any of them is missing, and casts the title, server and splash views into the target's
 * fields. A long press on the server view runs startDebugActivity, whose boolean becomes the
 * long-click result. A click on the sign-in view runs signIn through a debouncing listener. unbind
 * clears the three view fields but leaves the listeners on the views.
 */
package com.ef.mentorapp.ui.activities.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ef.mentorapp.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_splash_title, "field 'title'");
    target.title = finder.castView(view, R.id.activity_splash_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.server, "field 'server' and method 'startDebugActivity'");
    target.server = finder.castView(view, R.id.server, "field 'server'");
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View clicked) {
        return target.startDebugActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.splash, "field 'splash'");
    target.splash = finder.castView(view, R.id.splash, "field 'splash'");
    view = finder.findRequiredView(source, R.id.activity_splash_sign_in, "method 'signIn'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap runs signIn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.signIn();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.server = null;
    target.splash = null;
  }
}
