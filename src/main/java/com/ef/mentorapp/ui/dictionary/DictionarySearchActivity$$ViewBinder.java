/*
 * Binds the search field and result list onto a DictionarySearchActivity, sends list item clicks
 * to onItemSelected with the clicked position, and sends close clicks to close. unbind clears only
 * the two view fields.
 */
package com.ef.mentorapp.ui.dictionary;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ef.mentorapp.R;

public class DictionarySearchActivity$$ViewBinder<T extends DictionarySearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.word_list, "field 'resultListView' and method 'onItemSelected'");
    target.resultListView = finder.castView(view, R.id.word_list, "field 'resultListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the clicked position is passed on; the clicked view and row id are ignored.
          target.onItemSelected(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.searchView = null;
    target.resultListView = null;
  }
}
