/*
 * Looks up each login-screen view by id in the given source, casts it to the type of the matching
 * LoginActivity field and stores it there, then routes clicks on the sign-in view to the
 * activity's signIn method. The quoted strings name the field in the error raised when a required
 * id is missing. unbind nulls the same five fields, so they are usable only between bind and
 * unbind.
 */
package com.ef.mentorapp.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ef.mentorapp.R;

public class LoginActivity$$ViewBinder<T extends com.ef.mentorapp.ui.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_login_username_edittext, "field 'username'");
    target.username = finder.castView(view, R.id.activity_login_username_edittext, "field 'username'");
    view = finder.findRequiredView(source, R.id.activity_login_password_edittext, "field 'password'");
    target.password = finder.castView(view, R.id.activity_login_password_edittext, "field 'password'");
    // LoginActivity writes its connection, login and cleared error messages into this view.
    view = finder.findRequiredView(source, R.id.activity_login_resetpassword_textview, "field 'loginErrorTextView'");
    target.loginErrorTextView = finder.castView(view, R.id.activity_login_resetpassword_textview, "field 'loginErrorTextView'");
    view = finder.findRequiredView(source, R.id.activity_login_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.activity_login_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.activity_login_sign_in, "field 'signInButton' and method 'signIn'");
    target.signInButton = finder.castView(view, R.id.activity_login_sign_in, "field 'signInButton'");
    // The debouncing listener ignores a click that comes before its re-enable step runs on the
    // main thread, so a quick double tap calls signIn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.signIn();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.username = null;
    target.password = null;
    target.loginErrorTextView = null;
    target.progressBar = null;
    target.signInButton = null;
  }
}
