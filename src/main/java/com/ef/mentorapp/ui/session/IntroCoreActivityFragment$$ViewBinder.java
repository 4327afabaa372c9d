/*
 * Looks up the countdown text view by id in the given source and stores it in the fragment's
 * sessionCountdown field; unbind sets that field back to null.
 */
package com.ef.mentorapp.ui.session;

import android.view.View;

import butterknife.ButterKnife;

import com.ef.mentorapp.R;

public class IntroCoreActivityFragment$$ViewBinder<T extends com.ef.mentorapp.ui.session.IntroCoreActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.countdown_text, "field 'sessionCountdown'");
    target.sessionCountdown = finder.castView(view, R.id.countdown_text, "field 'sessionCountdown'");
  }

  @Override
  public void unbind(T target) {
    target.sessionCountdown = null;
  }
}
