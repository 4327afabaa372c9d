/*
 * Binds the dictionary entry screen's views and click handlers onto a DictionaryEntryActivity, and
 * clears those view fields again on unbind. bind looks up each view by id in the source through
 * the finder, casts it into the matching target field, and attaches debouncing click listeners
 * that call the target's playAudio and close. unbind nulls only the six view fields and leaves the
 * listeners attached to their views.
 */
package com.ef.mentorapp.ui.dictionary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ef.mentorapp.R;
import com.ef.mentorapp.ui.view.MentorTextView;

public class DictionaryEntryActivity$$ViewBinder<T extends DictionaryEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_dictionary_entry_word_textview, "field 'wordTextView'");
    target.wordTextView = finder.castView(view, R.id.fragment_dictionary_entry_word_textview, "field 'wordTextView'");
    view = finder.findRequiredView(source, R.id.fragment_dictionary_entry_pos_textview, "field 'posTextView'");
    target.posTextView = finder.castView(view, R.id.fragment_dictionary_entry_pos_textview, "field 'posTextView'");
    view = finder.findRequiredView(source, R.id.fragment_dictionary_entry_inflections_textview, "field 'inflectionsTextView'");
    target.inflectionsTextView = finder.castView(view, R.id.fragment_dictionary_entry_inflections_textview, "field 'inflectionsTextView'");
    view = finder.findRequiredView(source, R.id.fragment_dictionary_entry_definitions_layout, "field 'definitionsLayout'");
    target.definitionsLayout = finder.castView(view, R.id.fragment_dictionary_entry_definitions_layout, "field 'definitionsLayout'");
    view = finder.findRequiredView(source, R.id.fragment_dictionary_entry_pronunciation_layout, "field 'pronunciationLayout'");
    target.pronunciationLayout = finder.castView(view, R.id.fragment_dictionary_entry_pronunciation_layout, "field 'pronunciationLayout'");
    // The speaker view is both stored in a field and given a listener, so the same view reference
    // is reused for setOnClickListener.
    view = finder.findRequiredView(source, R.id.fragment_dictionary_entry_speaker, "field 'speaker' and method 'playAudio'");
    target.speaker = finder.castView(view, R.id.fragment_dictionary_entry_speaker, "field 'speaker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAudio();
      }
    });
    // The close view is looked up only to attach its listener and no field holds it, so unbind has
    // nothing to clear for it.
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
    target.wordTextView = null;
    target.posTextView = null;
    target.inflectionsTextView = null;
    target.definitionsLayout = null;
    target.pronunciationLayout = null;
    target.speaker = null;
  }
}
