/*
 * Wires ForcedUpdateActivity's four view fields to views found in the given source and hooks the
 * update button to the activity's update method, then clears those fields on unbind. bind looks up
 * each id with findRequiredView, whose description string names the field or method for its
 * failure message, and casts the view to the field's type; unbind nulls the same four fields so
 * the activity stops holding the views.
 */
package com.ef.mentorapp.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ef.mentorapp.R;

public class ForcedUpdateActivity$$ViewBinder<T extends ForcedUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_container, "field 'messageContainer'");
    target.messageContainer = finder.castView(view, R.id.message_container, "field 'messageContainer'");
    view = finder.findRequiredView(source, R.id.update, "field 'updateButton' and method 'update'");
    target.updateButton = finder.castView(view, R.id.update, "field 'updateButton'");
    // The debouncing listener forwards clicks to target.update(); the view here is the same one
    // just stored in updateButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.update();
      }
    });
    view = finder.findRequiredView(source, R.id.download_progress_container, "field 'downloadProgressContainer'");
    target.downloadProgressContainer = finder.castView(view, R.id.download_progress_container, "field 'downloadProgressContainer'");
    view = finder.findRequiredView(source, R.id.download_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.download_progress, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.messageContainer = null;
    target.updateButton = null;
    target.downloadProgressContainer = null;
    target.progressBar = null;
  }
}
