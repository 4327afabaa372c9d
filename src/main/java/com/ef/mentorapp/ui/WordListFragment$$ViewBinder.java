/*
 * Wires a WordListFragment to its inflated views: it stores the word list in the fragment's
 * wordListView field and routes list item taps and close button clicks to goToWord and close.
 */
package com.ef.mentorapp.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ef.mentorapp.R;

public class WordListFragment$$ViewBinder<T extends WordListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this view; the text names the field and method
    // for that error.
    view = finder.findRequiredView(source, R.id.word_list, "field 'wordListView' and method 'goToWord'");
    target.wordListView = finder.castView(view, R.id.word_list, "field 'wordListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.goToWord(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.close, "method 'close'");
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap
    // calls close once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.close();
        }
      });
  }

  /**
   * Only the field is cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.wordListView = null;
  }
}
