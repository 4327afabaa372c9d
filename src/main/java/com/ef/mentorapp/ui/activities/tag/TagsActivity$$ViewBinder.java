/*
 * Connects a TagsActivity to its inflated layout. bind finds the required tags view and stores it
 * in the activity's field, then wires the close view so a click calls the activity's close method.
 * unbind clears the stored field.
 */
package com.ef.mentorapp.ui.activities.tag;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ef.mentorapp.R;

public class TagsActivity$$ViewBinder<T extends TagsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tags = finder.castView(finder.findRequiredView(source, R.id.tags, "field 'tags'"), R.id.tags, "field 'tags'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so a
    // quick double tap runs close only once.
    finder.<View>findRequiredView(source, R.id.close, "method 'close'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.close();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tags = null;
  }
}
