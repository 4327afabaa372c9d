/*
 * Shows one dictionary word, loaded by a DictionaryWordLoader from the constituent UUID in the
 * launching intent, with its head form, part of speech, inflections, senses, phonetic spelling and
 * a speaker button for its audio. onCreate binds the views, injects the presenter and audio
 * player, and asks the presenter to load the word. If loading throws, the screen reports the error
 * and finishes before any view is filled. Otherwise populateViews reads every value from the
 * presenter and builds one row per sense, whose add/remove icon rebinds itself after each change.
 * The presenter syncs word changes on every pause and is closed on destroy.
 */
package com.ef.mentorapp.ui.dictionary;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ef.mentorapp.R;
import com.ef.mentorapp.data.model.realm.dictionary.Example;
import com.ef.mentorapp.ui.activities.base.BaseActivity;
import com.ef.mentorapp.ui.audio.AudioPlayer;
import com.ef.mentorapp.ui.view.MentorTextView;
import com.ef.mentorapp.util.AppUtils;
import com.ef.mentorapp.util.CrashReporter;

import timber.log.Timber;

public class DictionaryEntryActivity extends BaseActivity {

    @Bind(R.id.fragment_dictionary_entry_word_textview)
    MentorTextView wordTextView;
    @Bind(R.id.fragment_dictionary_entry_pos_textview)
    TextView posTextView;
    @Bind(R.id.fragment_dictionary_entry_inflections_textview)
    TextView inflectionsTextView;
    @Bind(R.id.fragment_dictionary_entry_definitions_layout)
    LinearLayout definitionsLayout;
    @Bind(R.id.fragment_dictionary_entry_pronunciation_layout)
    LinearLayout pronunciationLayout;
    @Bind(R.id.fragment_dictionary_entry_speaker)
    ImageView speaker;

    /**
     * Set by DictionaryEntryActivity_MembersInjector; the fields are package-visible so the
     * injector can assign them.
     */
    DictionaryWordLoader presenter;
    AudioPlayer audioPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_dictionary_entry);
        ButterKnife.bind(this);
        // Injection has to happen before loadWord, because presenter stays null until this call.
        getMentorApp().getAppComponent().inject(this);
        ButterKnife.bind(this);

        wordTextView.setAutoFit(true);

        // The key must match the extra that DictionarySearchActivity puts into its intent.
        String constituentUuid = getIntent().getStringExtra("intent.key.constituent.uuid");
        // Any exception from loadWord shows a toast, is reported and finishes the screen; the
        // return keeps populateViews from running on a word that did not load.
        try {
            presenter.loadWord(this, constituentUuid);
        } catch (Exception e) {
            Toast.makeText(this, "The word is not available", Toast.LENGTH_LONG).show();
            CrashReporter.reportException(e);
            finish();
            return;
        }
        populateViews();
    }
    @Override
    protected void onPause() {
        super.onPause();

        // Word changes are synced on every pause, so changes made while this screen is showing are
        // not lost when it leaves the foreground.
        presenter.syncWordChanges();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This also runs after a failed load, because presenter was injected before loadWord was
        // called.
        presenter.close();
    }

    @OnClick(R.id.close)
    public void close() {
        finish();
    }

    private void populateViews() {
        // The head form is used both as the window title and as the large word text.
        setTitle(presenter.getHeadForm());
        wordTextView.setText(presenter.getHeadForm());
        posTextView.setText(AppUtils.getPartOfSpeechName(this, presenter.getPartOfSpeech()));
        inflectionsTextView.setText(presenter.getInflectionForms());

        for (DictionaryWordLoader.SenseItem senseItem : presenter.getSenses()) {
            addSenseView(senseItem);
        }

        // A new phonetics TextView is appended on each call, so populateViews must run only once
        // per layout or the pronunciation row would repeat.
        TextView textView = new TextView(this);
        textView.setTextAppearance(this, R.style.dictionary_entry_phonetics);
        textView.setText(presenter.getPhoneticSpelling());
        pronunciationLayout.addView(textView);

        String audioFileName = presenter.getAudioPath();
        // The speaker is hidden when the audio path is null or empty; playAudio checks the path
        // again before playing.
        speaker.setVisibility(TextUtils.isEmpty(audioFileName) ? View.GONE : View.VISIBLE);
    }

    /**
     * The row is inflated against definitionsLayout for its layout params but not attached, and it
     * is appended only after it has been filled.
     */
    private void addSenseView(DictionaryWordLoader.SenseItem senseItem) {
        View v = getLayoutInflater().inflate(R.layout.
                fragment_dictionary_entry_sense_item, definitionsLayout, false);

        TextView equivalentTextView = (TextView)v.findViewById(R.id.fragment_dictionary_entry_sense_item_equivalent_translation);
        // Each optional translation line is GONE when its text is null or empty, so rows without
        // translations collapse.
        if  (TextUtils.isEmpty(senseItem.getEquivalents())) {
            equivalentTextView.setVisibility(View.GONE);
        } else {
            equivalentTextView.setVisibility(View.VISIBLE);
            equivalentTextView.setText(senseItem.getEquivalents());
        }

        TextView definitionTextView = (TextView)v.findViewById(R.id.fragment_dictionary_entry_sense_item_sense);
        definitionTextView.setText(senseItem.getDefinition());

        TextView definitionTranslation = (TextView)v.findViewById(R.id.fragment_dictionary_entry_sense_item_definition_translation);
        if  (TextUtils.isEmpty(senseItem.getDefinitions())) {
            definitionTranslation.setVisibility(View.GONE);
        } else {
            definitionTranslation.setVisibility(View.VISIBLE);
            definitionTranslation.setText(senseItem.getDefinitions());
        }

        TextView explanationTextView = (TextView)v.findViewById(R.id.fragment_dictionary_entry_sense_item_explanation_translation);
        if  (TextUtils.isEmpty(senseItem.getExplanations())) {
            explanationTextView.setVisibility(View.GONE);
        } else {
            explanationTextView.setVisibility(View.VISIBLE);
            explanationTextView.setText(senseItem.getExplanations());
        }

        LinearLayout examplesLayout = (LinearLayout)v.findViewById(R.id.fragment_dictionary_entry_sense_item_sense_example_layout);
        // Each example becomes its own italic line made by createExampleTextView.
        for (Example example : senseItem.getExamples()) {
            TextView textView = createExampleTextView();
            textView.setText(example.getExample());
            examplesLayout.addView(textView);
        }
        // Add empty example to preserve height if there are no examples to make
        // the cell's height same as for data with examples
        if  (senseItem.getExamples().size() == 0) {
            TextView textView = createExampleTextView();
            textView.setText(" ");
            examplesLayout.addView(textView);
        }

        bindSenseActions(v, senseItem);

        definitionsLayout.addView(v);
    }

    /**
     * Sets the row's icon from the sense state, checking mastered first, then active, then
     * neither. A mastered sense has no click action. A click on the other two icons changes the
     * learning state and then calls this method again on the same row, so the icon, its listener
     * and the tag line all reflect the new state. For example, tapping the add icon calls
     * addToLearning, and the rebind then shows the remove icon if the sense now reports active.
     */
    private void bindSenseActions(final View senseRow, final DictionaryWordLoader.SenseItem senseItem) {
        ImageView addRemoveImage = (ImageView)senseRow.findViewById(R.id.fragment_dictionary_entry_sense_active);
        if (senseItem.isMastered()) {
            addRemoveImage.setImageResource(R.drawable.sense_mastered);
            addRemoveImage.setOnClickListener(null);
        } else if (senseItem.isActive()) {
            addRemoveImage.setImageResource(R.drawable.sense_remove);
            addRemoveImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    senseItem.removeFromLearning();
                    bindSenseActions(senseRow, senseItem);
                }
            });
        } else {
            addRemoveImage.setImageResource(R.drawable.sense_add);
            addRemoveImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    senseItem.addToLearning();
                    bindSenseActions(senseRow, senseItem);
                }
            });
        }

        String tagsText = senseItem.getTagLabels();
        Timber.tag("DictionaryEntry").d("tagsText: %s", tagsText);

        // The tag container is hidden when the tag labels are null or empty.
        LinearLayout containerView = (LinearLayout) senseRow.findViewById(R.id.tags_container);
        TextView textView = (TextView) senseRow.findViewById(R.id.tags_text);
        if (!TextUtils.isEmpty(tagsText)) {
            containerView.setVisibility(View.VISIBLE);
            textView.setText(tagsText);
        } else {
            containerView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("RtlHardcoded")
    private TextView createExampleTextView() {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams fullWidth = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fullWidth.bottomMargin = (int)AppUtils.dpToPx(this, 2);
        textView.setLayoutParams(fullWidth);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(getResources().getColor(R.color.dictionary_entry_text_color));
        textView.setTypeface(null, Typeface.ITALIC);
        textView.setGravity(Gravity.LEFT);
        return textView;
    }

    @OnClick(R.id.fragment_dictionary_entry_speaker)
    public void playAudio() {
        String audioPath = presenter.getAudioPath();
        if (!TextUtils.isEmpty(audioPath)) {
            speaker.setEnabled(false);
            audioPlayer.play(audioPath, new AudioPlayer.PlaybackListener() {
                @Override
                public void onPrepared() {
                }

                @Override
                public void onCompletion() {
                    speaker.setEnabled(true);
                }

                @Override
                public void onError(Throwable exception) {
                    speaker.setEnabled(true);
                }
            });
        }
    }
}
