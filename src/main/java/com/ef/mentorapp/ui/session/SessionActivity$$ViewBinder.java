/*
 * Wires the session screen's layout into a SessionActivity. bind looks up seven required views by
 * id, casts each one into the matching field of the activity, and attaches debounced click
 * listeners. Those listeners forward the pause, resume and quit buttons to the activity's methods
 * of those names. ButterKnife.bind in the activity's onCreate drives this, so it has to run after
 * setContentView, once the ids are in the view tree. unbind later clears the seven view fields.
 */
package com.ef.mentorapp.ui.session;

import android.view.View;

import butterknife.ButterKnife;

import com.ef.mentorapp.R;

/**
 * T is bounded by SessionActivity so that the package-visible fields declared there can be
 * assigned directly from this class in the same package.
 */
public class SessionActivity$$ViewBinder<T extends SessionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout. A
    // layout change that drops one of these ids therefore breaks binding at start instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.activity_session_viewpager, "field 'coreViewPager'");
    target.coreViewPager = finder.castView(view, R.id.activity_session_viewpager, "field 'coreViewPager'");
    view = finder.findRequiredView(source, R.id.session_header, "field 'sessionHeader'");
    target.sessionHeader = finder.castView(view, R.id.session_header, "field 'sessionHeader'");
    view = finder.findRequiredView(source, R.id.activity_timer, "field 'activityTimer'");
    target.activityTimer = finder.castView(view, R.id.activity_timer, "field 'activityTimer'");
    view = finder.findRequiredView(source, R.id.session_progress_indicator, "field 'sessionProgressIndicator'");
    target.sessionProgressIndicator = finder.castView(view, R.id.session_progress_indicator, "field 'sessionProgressIndicator'");
    view = finder.findRequiredView(source, R.id.session_feedback_correct, "field 'sessionFeedbackCorrect'");
    target.sessionFeedbackCorrect = finder.castView(view, R.id.session_feedback_correct, "field 'sessionFeedbackCorrect'");
    view = finder.findRequiredView(source, R.id.session_feedback_wrong, "field 'sessionFeedbackWrong'");
    target.sessionFeedbackWrong = finder.castView(view, R.id.session_feedback_wrong, "field 'sessionFeedbackWrong'");
    view = finder.findRequiredView(source, R.id.session_pause_screen, "field 'sessionPauseScreen'");
    target.sessionPauseScreen = finder.castView(view, R.id.session_pause_screen, "field 'sessionPauseScreen'");
    view = finder.findRequiredView(source, R.id.session_pause_button, "method 'pauseSession'");
    // The debouncing listener ignores a second click that lands before the first one has been
    // handled, so a double tap does not run the target method twice in a row.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.pauseSession();
        }
      });
    view = finder.findRequiredView(source, R.id.session_resume_button, "method 'resumeSession'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.resumeSession();
        }
      });
    view = finder.findRequiredView(source, R.id.session_quit_button, "method 'quit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.quit();
        }
      });
  }

  /**
   * Only the view fields are cleared here; the click listeners set in bind stay on the views and
   * still refer to the target.
   */
  @Override public void unbind(T target) {
    target.coreViewPager = null;
    target.sessionHeader = null;
    target.activityTimer = null;
    target.sessionProgressIndicator = null;
    target.sessionFeedbackCorrect = null;
    target.sessionFeedbackWrong = null;
    target.sessionPauseScreen = null;
  }
}
