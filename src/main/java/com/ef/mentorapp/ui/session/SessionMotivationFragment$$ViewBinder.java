/*
 * Butter Knife view binder for SessionMotivationFragment: bind looks up the three views by id in
 * the inflated root and assigns them to the fragment's fields, and unbind clears those fields
 * again.
 */
package com.ef.mentorapp.ui.session;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ef.mentorapp.R;

public class SessionMotivationFragment$$ViewBinder<T extends SessionMotivationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so findRequiredView fails with the quoted field description when its id
   * is missing from the layout, and castView converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_session_finish_first_motivation, "field 'motivation'");
    target.motivation = finder.castView(view, R.id.fragment_session_finish_first_motivation, "field 'motivation'");
    view = finder.findRequiredView(source, R.id.fragment_session_finish_first_accuracy, "field 'accuracy'");
    target.accuracy = finder.castView(view, R.id.fragment_session_finish_first_accuracy, "field 'accuracy'");
    view = finder.findRequiredView(source, R.id.fragment_session_finish_first_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.fragment_session_finish_first_layout, "field 'mainLayout'");
  }

  @Override public void unbind(T target) {
    target.motivation = null;
    target.accuracy = null;
    target.mainLayout = null;
  }
}
