/*
 * Searches dictionary inflections by prefix and opens the chosen word in DictionaryEntryActivity.
 * Each text change or submit schedules a SearchTask 500 ms later on the main handler and replaces
 * any task still pending, so only the last query of a typing burst runs. The task swaps in a new
 * adapter with fresh results. searchInflections filters by level, explicit content and active
 * custom words, keeps one inflection per constituent, and returns up to 100 sorted by normalized
 * form. The set of active constituent UUIDs comes from the user Realm, is reloaded on
 * WordListUpdatedEvent, and both filters custom words and marks which rows show learning progress.
 */
package com.ef.mentorapp.ui.dictionary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.SearchView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ef.mentorapp.R;
import com.ef.mentorapp.data.AnalyticsLogger;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.model.realm.dictionary.Constituent;
import com.ef.mentorapp.data.model.realm.dictionary.Inflection;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.model.WordListUpdatedEvent;
import com.ef.mentorapp.ui.activities.base.BaseActivity;
import com.ef.mentorapp.ui.view.WordProgressView;
import com.ef.mentorapp.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DictionarySearchActivity extends BaseActivity
                implements SearchView.OnQueryTextListener {

    @Bind(R.id.search) SearchView searchView;
    @Bind(R.id.word_list) ListView resultListView;

    /**
     * These are injected in onCreate, which has to happen before the Realm configs are used to
     * open the Realms.
     */
    DictionarySettings preferences;
    AnalyticsLogger searchAnalytics;
    UserRepository userRepository;
    RealmConfiguration userRealmConfig;
    RealmConfiguration dictionaryRealmConfig;

    private Realm userRealm;
    private Realm dictionaryRealm;

    private ResultAdapter adapter;
    private Handler handler;
    private Runnable pendingSearch;

    /**
     * Stays true until the first result is selected; it chooses which analytics event
     * onItemSelected logs and whether onDestroy logs a no-words-found event.
     */
    private boolean firstQuery = true;

    /**
     * Holds the constituent UUIDs that have at least one active SenseKnowledge.
     */
    private Set<String> activeConstituentUuids = new HashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getMentorApp().getAppComponent().inject(this);
        // Both Realm instances are opened here and closed in onDestroy; active senses are read
        // from userRealm and inflections from dictionaryRealm.
        userRealm = Realm.getInstance(userRealmConfig);
        dictionaryRealm = Realm.getInstance(dictionaryRealmConfig);
        // This must run before the first search, because searchInflections drops custom
        // constituents that are not in this set.
        loadActiveConstituents();

        setContentView(R.layout.activity_dictionary_search);
        ButterKnife.bind(this);

        handler = new Handler();
        // The initial list comes from an empty query, which searchInflections turns into a search
        // for "a".
        adapter = new ResultAdapter(this, searchInflections(""));
        resultListView.setAdapter(adapter);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if  (firstQuery) {
            // If the user leaves without selecting anything, the current query and the number of
            // rows shown are logged as no word found.
            searchAnalytics.logNoWordsFound(searchView.getQuery().toString(), adapter.getCount());
        }
        // A search still pending is removed so it cannot run against the Realms closed below.
        handler.removeCallbacks(pendingSearch);
        if (userRealm != null) {
            userRealm.close();
        }
        if (dictionaryRealm != null) {
            dictionaryRealm.close();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        searchView.setOnQueryTextListener(this);
        // setIconified is posted to the view so it runs after the view is laid out, which opens
        // the search field when the screen resumes.
        searchView.post(new Runnable() {
            @Override public void run() {
                searchView.setIconified(false);
            }
        });
    }

    @OnClick(R.id.close)
    public void close() {
        finish();
    }

    @OnItemClick(R.id.word_list)
    public void onItemSelected(int index) {
        // The index refers to the current adapter, which each SearchTask replaces; its items are
        // Inflections.
        Inflection inflection = (Inflection) adapter.getItem(index);
        Constituent constituent = inflection.getConstituent();
        Intent intent = new Intent(this, DictionaryEntryActivity.class);
        intent.putExtra("intent.key.constituent.uuid", constituent.getUuid());
        startActivity(intent);

        // Remove keyboard and move focus from searchview and word list
        AppUtils.hideKeyboard(this);
        resultListView.requestFocus();

        // The first selection is logged as a word found and any later one as a subsequent word
        // found.
        if  (firstQuery) {
            searchAnalytics.logWordFound(constituent.getHeadForm(), searchView.getQuery().toString(), adapter.getCount());
            firstQuery = false;
        } else {
            searchAnalytics.logSubsequentWordFound(constituent.getHeadForm(), searchView.getQuery().toString(), adapter.getCount());
        }
    }

    // Implementation of SearchView.OnQueryTextListener

    @Override public boolean onQueryTextSubmit(String newText) {
        Timber.d("onQueryTextSubmit(): %s", newText);
        handler.removeCallbacks(pendingSearch);
        pendingSearch = new SearchTask(newText);
        handler.postDelayed(pendingSearch, 500);
        return true;
    }

    @Override public boolean onQueryTextChange(String newText) {
        Timber.d("onQueryTextChange(): %s", newText);
        // For example, typing "c", "ca" and "cat" less than 500 ms apart cancels the first two
        // tasks, so only "cat" is searched.
        handler.removeCallbacks(pendingSearch);
        pendingSearch = new SearchTask(newText);
        handler.postDelayed(pendingSearch, 500);
        return true;
    }

    private class SearchTask implements Runnable {
        private String query;

        public SearchTask(String query) {
            this.query = query;
        }

        @Override public void run() {
            List<Inflection> results = searchInflections(query);
            // A new adapter starts with an empty shownUuids set, so the progress animation plays
            // again for known rows in each new result list.
            adapter = new ResultAdapter(DictionarySearchActivity.this, results);
            resultListView.setAdapter(adapter);
            // Scrolls the list back to its first row for the new results.
            resultListView.setSelectionAfterHeaderView();
        }
    }

    private class ResultAdapter extends BaseAdapter {
        private final Context context;
        private final List<Inflection> items;
        /**
         * Holds the inflection UUIDs whose progress has already animated in this adapter; later
         * getView calls for the same row apply the stage without animating.
         */
        private Set<String> shownUuids = new HashSet<>();

        public ResultAdapter(Context context, List<Inflection> items) {
            this.context = context;
            this.items = items;
        }

        @Override public int getCount() {
            return items.size();
        }

        @Override public Object getItem(int position) {
            return items.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView,
                                      ViewGroup parent) {
            // convertView is not reused; every call creates a new 48dp-high WordProgressView.
            WordProgressView view = new WordProgressView(context);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) AppUtils.dpToPx(context, 48));
            view.setLayoutParams(lp);

            Inflection inflection = (Inflection) getItem(position);
            Timber.tag("WordProgress").v("Word: %s getView", inflection.getForm());
            // A row counts as known when its constituent is in the active set.
            if  (activeConstituentUuids.contains(inflection.getConstituent().getUuid())) {
                bindKnownItem(view, inflection);
            } else {
                bindUnknownItem(view, inflection);
            }

            return view;
        }

        private void bindKnownItem(WordProgressView view, Inflection inflection) {
            String form = inflection.getForm();
            // Forms that are not plain show their head form in brackets, for example "ran (run)".
            if (!"plain".equalsIgnoreCase(inflection.getInflectionType())) {
                form = form + " (" + inflection.getConstituent().getHeadForm() + ")";
            }

            view.setText(Html.fromHtml("<b>" + form + "</b> " +
                    "<small><small><i>" +
                    inflection.getConstituent().getPos() + "</i></small></small>"));
            // Known rows show the form in bold with the raw part of speech and the average
            // learning stage read from the user Realm.
            float stage = WordRepository.getAverageStage(userRealm, inflection.getConstituent().getUuid());
            Timber.tag("WordProgress").v("Word: %s, stage: %f", form, stage);
            view.setStage(stage);

            Timber.tag("WordProgress").v("Word: %s, %b", form, shownUuids.contains(inflection.getUuid()));
            if  (shownUuids.contains(inflection.getUuid())) {
                view.applyStage();
            } else {
                shownUuids.add(inflection.getUuid());
                view.animateProgress();
            }
        }

        private void bindUnknownItem(WordProgressView view, Inflection inflection) {
            String form = inflection.getForm();
            if (!"plain".equalsIgnoreCase(inflection.getInflectionType())) {
                form = form + " (" + inflection.getConstituent().getHeadForm() + ")";
            }

            view.setText(Html.fromHtml(form + " " +
                "<small><small><i>" +
                    AppUtils.getPartOfSpeechAbbr(context, inflection.getConstituent().getPos()) +
                    "</i></small></small>"));
            // Unknown rows show the abbreviated part of speech and an unset stage, applied without
            // animation.
            view.setStage(WordProgressView.unsetValue);
            view.applyStage();
        }
    }

    private void loadActiveConstituents() {
        List<SenseKnowledge> knowledge = userRealm.where(SenseKnowledge.class).findAll();
        // The set is cleared first so that words no longer active drop out.
        activeConstituentUuids.clear();
        for (SenseKnowledge sk : knowledge) {
            if  (sk.isActive()) {
                activeConstituentUuids.add(sk.getConstituentUuid());
            }
        }
    }

    @Subscribe
    public void onWordListUpdatedEvent(WordListUpdatedEvent event) {
        Timber.d("Received word list updated event");
        // The work is moved to the UI thread; invalidateViews redraws the rows so known and
        // unknown are decided again, while the adapter's items stay the same.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadActiveConstituents();
                resultListView.invalidateViews();
            }
        });
    }

    private List<Inflection> searchInflections(String query) {
        Timber.v("Query %s begin", query);
        long startTimeMs = SystemClock.elapsedRealtime();
        int startLevel = preferences.getLevel();
        boolean showExplicit = preferences.isExplicitContentEnabled();

        List<Inflection> resultList = new ArrayList<>();

        // An empty or null query is searched again as "a".
        if (TextUtils.isEmpty(query)) {
            // An empty query falls back to searching for "a".
            return searchInflections("a");
        }

        Map<String, Inflection> matchingInflections = new HashMap<>();

        // Widen the level mask one level at a time until enough matches are found
        int senseMask = toSenseMask(startLevel);
        for (int level = startLevel; level <= 3; ++level) {
            int cnt = 0;
            for (Inflection inflection : dictionaryRealm.where(Inflection.class)
                        .beginsWith("normalizedForm", query).findAll()) {
                Constituent constituent = inflection.getConstituent();

                if (constituent.isExplicit() && !showExplicit) {
                    continue;
                }

                // Custom constituents appear only while they are active for this user.
                if  (constituent.isCustom() && ! activeConstituentUuids.contains(constituent.getUuid())) {
                    continue;
                }

                if ((constituent.getSenseLevelsMask() & senseMask) > 0) {
                    String constituentUuid = constituent.getUuid();
                    // One inflection is kept per constituent. A plain form always replaces an
                    // earlier entry, while other forms only fill an empty slot; for example,
                    // "runs" found first is replaced when "run" (plain) follows.
                    if (!matchingInflections.keySet().contains(constituentUuid) ||
                            "plain".equalsIgnoreCase(inflection.getInflectionType())) {
                        matchingInflections.put(constituent.getUuid(), inflection);
                    }
                }
                if (cnt%1000 == 0) {
                    Timber.v("Query cnt: %d", cnt);
                }
                cnt++;
            }
            Timber.v("Map size: %d", matchingInflections.size());
            // The search stops once at least 5 constituents match or once level 3 has been
            // searched.
            if (matchingInflections.size() >= 5 || level >= 3) {
                break;
            }
            senseMask |= toSenseMask(level + 1);
        }
        Timber.v("Query %s end query, time: %d", query, SystemClock.elapsedRealtime() - startTimeMs);

        if (matchingInflections.size() == 0) {
            // Returning here keeps an empty map from reaching the PriorityQueue, whose initial
            // capacity must be at least 1.
            return resultList;
        }

        PriorityQueue<Inflection> sortedInflections = new PriorityQueue<>(
                matchingInflections.size(), new Comparator<Inflection>() {
                    @Override
                    public int compare(Inflection lhs, Inflection rhs) {
                        String lhsSortKey = lhs.getNormalizedForm();
                        String rhsSortKey = rhs.getNormalizedForm();
                        // When either normalized form is null or empty, the two inflections are
                        // ordered by UUID instead.
                        if  (TextUtils.isEmpty(lhsSortKey) || TextUtils.isEmpty(rhsSortKey)) {
                            return lhs.getUuid().compareTo(rhs.getUuid());
                        }
                        return lhsSortKey.compareTo(rhsSortKey);
                    }
                });
        sortedInflections.addAll(matchingInflections.values());

        // The queue is drained in sorted order, up to 100 results.
        for (int i = 0; i < 100 && sortedInflections.peek() != null; ++i) {
            resultList.add(sortedInflections.remove());
        }
        Timber.v("Query %s end query and sort, time: %d", query, SystemClock.elapsedRealtime() - startTimeMs);
        return resultList;
    }

    /**
     * Maps levels 1, 2 and 3 to mask bits 1, 2 and 4; any other level throws
     * IllegalArgumentException.
     */
    private int toSenseMask(int level) {
        switch (level) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
            default:
                throw new IllegalArgumentException();
        }

    }
}
