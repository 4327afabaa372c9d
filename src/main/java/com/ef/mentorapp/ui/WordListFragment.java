/*
 * Shows a list of words, each with a progress indicator, chosen by an integer mode from the
 * fragment arguments: 1 lists learning words and 2 lists mastered words from WordRepository. A
 * load runs only when the fragment is both resumed and visible to the user, so onResume and
 * setUserVisibleHint each start one when the other condition already holds. Each load builds a new
 * adapter, which animates a word's progress the first time its row is drawn and sets it directly
 * after that. Tapping a row opens DictionaryEntryActivity for that word's uuid.
 */
package com.ef.mentorapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ef.mentorapp.R;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.model.realm.dictionary.Constituent;
import com.ef.mentorapp.data.session.SessionManager;
import com.ef.mentorapp.ui.dictionary.DictionaryEntryActivity;
import com.ef.mentorapp.ui.fragment.base.AppFragment;
import com.ef.mentorapp.ui.view.WordProgressView;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class WordListFragment extends AppFragment {

    /**
     * The mode goes into the arguments bundle so it survives the fragment being recreated;
     * onCreate reads it back.
     */
    public static WordListFragment newInstance(int mode) {
        WordListFragment fragment = new WordListFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.word_list) ListView wordListView;

    @Inject WordRepository wordRepository;
    private int mode;
    @Inject SessionManager sessionManager;
    private WordListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApp().getAppComponent().inject(this);

        // getInt returns 0 when the key is missing, which loadWords treats like any unknown mode.
        mode = getArguments().getInt("mode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_word_list, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(getUserVisibleHint())
            loadWords();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isResumed() && isVisibleToUser)
            loadWords();
    }

    private void loadWords() {
        WordRepository.WordStages wordStages;

        // Example: mode 2 reads getMasteredWords; mode 3 logs and returns, leaving whatever
        // adapter the list already has.
        switch (mode) {
            case 1:
                wordStages = wordRepository.getLearningWords();
                break;
            case 2:
                wordStages = wordRepository.getMasteredWords();
                break;
            default:
                timber.log.Timber.w("Show no words");
                return;
        }

        // A null result closes the host activity rather than showing an empty list.
        if (wordStages == null) {
            timber.log.Timber.w("cannot get words");
            getActivity().finish();
        } else {
            // The second argument is null and the repository's stage map goes in as rates, so
            // every row takes the single-value setStage path with its value from that map.
            showWords(wordStages.getConstituents(), null, wordStages.getStages());
        }
    }

    /**
     * Replacing the adapter also resets its set of already animated words.
     */
    public void showWords(List<Constituent> wordsList, Map<String, Double> stages, Map<String, Double> rates) {
        adapter = new WordListAdapter(getActivity(), wordsList, stages, rates);
        wordListView.setAdapter(adapter);
    }



    @OnClick(R.id.close)
    public void close() {
        getActivity().finish();
    }

    @OnItemClick(R.id.word_list)
    public void goToWord(int position) {
        // The position indexes the current adapter's list, the same list the tapped row was drawn
        // from.
        Intent intentWord = new Intent(getActivity(), DictionaryEntryActivity.class);
        intentWord.putExtra("intent.key.constituent.uuid", adapter.getConstituent(position).getUuid());
        startActivity(intentWord);
    }

    /**
     * Binds each Constituent to a list_item_word row; stages and scores are keyed by constituent
     * uuid.
     */
    private class WordListAdapter extends BaseAdapter {

        private Context context;
        private List<Constituent> constituents;
        private final Map<String, Double> stages;
        private final Map<String, Double> scores;
        // words whose progress was already animated once
        private Set<String> animatedUuids;

        @Override
        public Object getItem(int position) {
            return getConstituent(position);
        }

        public WordListAdapter(Context context, List<Constituent> words, Map<String, Double> stages, Map<String, Double> rates) {
            this.context = context;
            constituents = words;
            this.stages = stages;
            scores = rates;

            timber.log.Timber.tag("Anim").d("adapter created");
            animatedUuids = new HashSet<>();
        }

        @Override
        public int getCount() {
            return constituents != null ? constituents.size() : 0;
        }

        public Constituent getConstituent(int index){
            return constituents.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the progress view is looked up again and fully set on every
            // call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_word, parent, false);
            }

            WordProgressView proggressView = (WordProgressView) convertView.findViewById(R.id.word_progress);
            Constituent constituent = constituents.get(position);
            // The scores map must hold a value for every listed uuid, since it is unboxed without
            // a check.
            float rate = scores.get(constituent.getUuid()).floatValue();
            if (stages != null) {
                Double stage = stages.get(constituent.getUuid());
                // A negative or missing stage falls back to the rate-only setStage: stage 2.0 with
                // rate 0.5 calls setStage(2.0f, 0.5f), while stage -1.0 calls setStage(0.5f).
                if (stage != null && stage >= 0d)
                    proggressView.setStage(stage.floatValue(), rate);
                else
                    proggressView.setStage(rate);
            } else {
                proggressView.setStage(rate);
            }

            // Renders the head form in bold followed by the part of speech in smaller italics.
            proggressView.setText(Html.fromHtml("<b>" + constituent.getHeadForm() + "</b> " + "<small><small><i>" + constituent.getPos() + "</i></small></small>"));

            timber.log.Timber.d("word: %s, animated: %b", constituent.getHeadForm(), animatedUuids.contains(constituent.getUuid()));
            // The first draw of a uuid after this adapter was created animates and records it;
            // later draws, such as after scrolling back, apply the stage without animation.
            if (animatedUuids.contains(constituent.getUuid()))
                proggressView.applyStage();
            else {
                animatedUuids.add(constituent.getUuid());
                proggressView.animateProgress();
            }
            return convertView;
        }
    }
}
