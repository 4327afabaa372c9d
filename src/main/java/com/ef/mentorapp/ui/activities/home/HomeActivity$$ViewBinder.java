/*
 * Connects HomeActivity's layout to its fields and click handlers. ButterKnife.bind(this) reaches
 * bind here, which looks up each required view in source by id, casts it to the field's type and
 * stores it on the target; unbind later sets those same fields back to null. Several views also
 * get a DebouncingOnClickListener that forwards taps to a HomeActivity method, so the activity's
 * @OnClick methods run only through these listeners. bind must run after setContentView, since
 * every lookup is required and each id must already be in the view hierarchy.
 */
package com.ef.mentorapp.ui.activities.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ef.mentorapp.R;

public class HomeActivity$$ViewBinder<T extends com.ef.mentorapp.ui.activities.home.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws when the id is absent from source, and the quoted string names
    // the field or method in that error. castView reuses the same string when the view's class
    // doesn't match the field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.words, "field 'words'");
    target.words = finder.castView(view, R.id.words, "field 'words'");
    view = finder.findRequiredView(source, R.id.start_session, "field 'startSession'");
    target.startSession = finder.castView(view, R.id.start_session, "field 'startSession'");
    // session_container both fills startSessionClickableArea and carries the startSession
    // listener, so its description names the field and the method together.
    view = finder.findRequiredView(source, R.id.session_container, "field 'startSessionClickableArea' and method 'startSession'");
    target.startSessionClickableArea = finder.castView(view, R.id.session_container, "field 'startSessionClickableArea'");
    // The debouncing listener drops a rapid second tap, so one quick double tap on the session
    // area calls startSession once rather than opening the session screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSession();
      }
    });
    view = finder.findRequiredView(source, R.id.mastered_words_container, "field 'masteredWordsContainer' and method 'viewMasteredStats'");
    target.masteredWordsContainer = finder.castView(view, R.id.mastered_words_container, "field 'masteredWordsContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewMasteredStats();
      }
    });
    view = finder.findRequiredView(source, R.id.mastered_words_count, "field 'masteredWordsCountText'");
    target.masteredWordsCountText = finder.castView(view, R.id.mastered_words_count, "field 'masteredWordsCountText'");
    view = finder.findRequiredView(source, R.id.learning_words_container, "field 'learningWordsContainer' and method 'viewLearningStats'");
    target.learningWordsContainer = finder.castView(view, R.id.learning_words_container, "field 'learningWordsContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewLearningStats();
      }
    });
    view = finder.findRequiredView(source, R.id.learning_words_count, "field 'learningWordsCountText'");
    target.learningWordsCountText = finder.castView(view, R.id.learning_words_count, "field 'learningWordsCountText'");
    view = finder.findRequiredView(source, R.id.activity_home_sync_layout, "field 'syncScreen'");
    target.syncScreen = finder.castView(view, R.id.activity_home_sync_layout, "field 'syncScreen'");
    view = finder.findRequiredView(source, R.id.activity_home_sync_text, "field 'syncTextView'");
    target.syncTextView = finder.castView(view, R.id.activity_home_sync_text, "field 'syncTextView'");
    view = finder.findRequiredView(source, R.id.activity_home_sync_progress, "field 'syncProgress'");
    target.syncProgress = finder.castView(view, R.id.activity_home_sync_progress, "field 'syncProgress'");
    view = finder.findRequiredView(source, R.id.tags, "field 'tagButton' and method 'startTags'");
    target.tagButton = finder.castView(view, R.id.tags, "field 'tagButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTags();
      }
    });
    // The settings and dictionary views have no field on the activity; they are looked up only to
    // attach a listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.settings, "method 'startSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.dictionary, "method 'goToDictionary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDictionary();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears only the twelve fields that bind assigned; the click listeners stay attached
    // to the views.
    target.title = null;
    target.words = null;
    target.startSession = null;
    target.startSessionClickableArea = null;
    target.masteredWordsContainer = null;
    target.masteredWordsCountText = null;
    target.learningWordsContainer = null;
    target.learningWordsCountText = null;
    target.syncScreen = null;
    target.syncTextView = null;
    target.syncProgress = null;
    target.tagButton = null;
  }
}
