/*
 * Reads word data from a dictionary Realm and the learner's progress from a user Realm, and turns
 * per-sense knowledge stages into per-word average stages. Most public methods open a Realm
 * instance for the call and close it in a finally block, returning unmanaged copies or plain
 * values so nothing relies on a live Realm afterwards. Word stages are averaged over active
 * SenseKnowledge rows, narrowed by the tag that DictionarySettings currently selects. An average
 * of 10 or more counts as mastered and below 10 as learning. Word lists are resolved to
 * Constituents through findConstituent, sorted by sortConstituents and packaged with their stages
 * in WordStages.
 */
package com.ef.mentorapp.data;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ef.mentorapp.data.model.realm.dictionary.Constituent;
import com.ef.mentorapp.data.model.realm.dictionary.Inflection;
import com.ef.mentorapp.data.model.realm.dictionary.Pronunciation;
import com.ef.mentorapp.data.model.realm.dictionary.Sense;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.data.session.Session;
import com.ef.mentorapp.util.CrashReporter;
import com.ef.mentorapp.util.RealmExecutor;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class WordRepository {

    /**
     * User Realm holding SenseKnowledge progress, read by the count, word-list and stage methods.
     */
    private final RealmConfiguration userRealmConfig;
    /**
     * Dictionary Realm holding Constituent, Sense, Inflection and Pronunciation data.
     */
    private final RealmConfiguration dictionaryRealmConfig;
    /**
     * Supplies the selected tag, which is read again on every stage query, so a change of tag
     * applies from the next call on.
     */
    private final DictionarySettings preferences;

    public WordRepository(RealmConfiguration userRealmConfig, RealmConfiguration dictionaryRealmConfig,
                          DictionarySettings dictionarySettings) {

        this.userRealmConfig = userRealmConfig;
        this.dictionaryRealmConfig = dictionaryRealmConfig;
        this.preferences = dictionarySettings;
    }

    /**
     * Looks up one Constituent by uuid and returns an unmanaged copy, which stays usable after the
     * Realm closes. A missing uuid is reported to CrashReporter and gives null. Callers in this
     * class skip null results, so a word with progress but no dictionary entry drops out of their
     * word lists.
     */
    public Constituent findConstituent(final String uuid) {
        return RealmExecutor.forRealm(dictionaryRealmConfig).query(new RealmExecutor.Query<Constituent>() {

            @Override
            public Constituent execute(Realm realm) {
                Constituent constituent = realm.where(Constituent.class)
                        .equalTo("uuid", uuid)
                        .findFirst();
                if (constituent == null) {
                    CrashReporter.reportException(new Exception("Cannot find word: " + uuid));
                    return null;
                }
                return realm.copyFromRealm(constituent);
            }
        });
    }

    /**
     * Returns copies of every Sense linked to the constituent with this uuid, matched through the
     * constituent link; an unknown uuid gives an empty list.
     */
    public List<Sense> findSenses(String uuid) {
        Realm realm = null;
        try {
            realm = Realm.getInstance(dictionaryRealmConfig);
            List<Sense> result = realm.where(Sense.class)
                    .equalTo("constituent.uuid", uuid)
                    .findAll();
            return realm.copyFromRealm(result);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Finds the constituent, then the Inflection named by its plain inflection uuid, and copies
     * that inflection's pronunciations out of the Realm. Returns an empty list when the
     * constituent, the inflection or its pronunciation list is missing. The elapsed uptime in
     * milliseconds is logged once the Realm is closed.
     */
    public List<Pronunciation> findPronunciations(String uuid) {
        List<Pronunciation> prons = new ArrayList<>();
        long beginTime = SystemClock.uptimeMillis();
        Realm realm = null;
        try {
            realm = Realm.getInstance(dictionaryRealmConfig);
            Constituent constituent = realm.where(Constituent.class)
                    .equalTo("uuid", uuid)
                    .findFirst();
            if (constituent != null) {
                Inflection inflection = realm.where(Inflection.class)
                        .equalTo("uuid", constituent.getPlainInflectionUuid())
                        .findFirst();
                if (inflection != null && inflection.getPronunciations() != null) {
                    prons = realm.copyFromRealm(inflection.getPronunciations());
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        Timber.d("getWordPron, time: %d", SystemClock.uptimeMillis() - beginTime);
        return prons;
    }

    /**
     * Same lookup as findSenses, but for Inflection rows linked to the constituent.
     */
    public List<Inflection> findInflections(String uuid) {
        Realm realm = null;
        try {
            realm = Realm.getInstance(dictionaryRealmConfig);
            List<Inflection> result = realm.where(Inflection.class)
                    .equalTo("constituent.uuid", uuid)
                    .findAll();
            return realm.copyFromRealm(result);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Counts words whose average stage is 10 or more under the current tag filter. It builds the
     * full stage map first, so its cost grows with all active knowledge rows, not just the
     * mastered ones.
     */
    public int countMastered() {
        Realm realm = null;
        try {
            realm = Realm.getInstance(userRealmConfig);
            return countMasteredIn(realm);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    private int countMasteredIn(Realm realm) {
        int count = 0;
        for (Map.Entry<String, Double> e : loadStageMap(realm).entrySet()) {
            // The boundary is inclusive: an average of exactly 10.0 counts as mastered here and
            // not as learning in countLearningIn.
            if (e.getValue() >= 10) {
                count++;
            }
        }
        return count;
    }

    public WordStages getMasteredWords() {
        Realm realm = null;
        try {
            realm = Realm.getInstance(userRealmConfig);
            return loadMasteredWords(realm);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Walks the stage map and removes entries below 10, so the returned stages hold only mastered
     * words. A mastered uuid that findConstituent cannot resolve keeps its stage entry but has no
     * Constituent in the list, so the two collections can differ in size. Each lookup opens the
     * dictionary Realm separately while the caller's user Realm stays open.
     */
    private WordStages loadMasteredWords(Realm realm) {
        Map<String, Double> stageMap = loadStageMap(realm);
        List<Constituent> constituents = new ArrayList<>();
        Iterator<Map.Entry<String, Double>> iter = stageMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Double> e = iter.next();
            if (e.getValue() >= 10) {
                Constituent c = findConstituent(e.getKey());
                if (c != null) {
                    constituents.add(c);
                }
            } else {
                // Removing through the iterator is required here; calling stageMap.remove while
                // iterating the HashMap would throw ConcurrentModificationException.
                iter.remove();
            }
        }
        sortConstituents(constituents);
        return new WordStages(constituents, stageMap);
    }

    /**
     * Counterpart of countMastered for averages below 10. With an unchanged tag, the two counts
     * add up to the number of words that have active knowledge rows.
     */
    public int countLearning() {
        Realm realm = null;
        try {
            realm = Realm.getInstance(userRealmConfig);
            return countLearningIn(realm);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    private int countLearningIn(Realm realm) {
        int count = 0;
        for (Map.Entry<String, Double> e : loadStageMap(realm).entrySet()) {
            if (e.getValue() < 10) {
                count++;
            }
        }
        return count;
    }

    public WordStages getLearningWords() {
        Realm realm = null;
        try {
            realm = Realm.getInstance(userRealmConfig);
            return loadLearningWords(realm);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Mirror of loadMasteredWords with the test reversed: it keeps entries below 10, removes the
     * rest and handles unresolved uuids the same way.
     */
    private WordStages loadLearningWords(Realm realm) {
        Map<String, Double> stageMap = loadStageMap(realm);
        List<Constituent> constituents = new ArrayList<>();
        Iterator<Map.Entry<String, Double>> iter = stageMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Double> e = iter.next();
            if (e.getValue() < 10) {
                Constituent c = findConstituent(e.getKey());
                if (c != null) {
                    constituents.add(c);
                }
            } else {
                iter.remove();
            }
        }
        sortConstituents(constituents);
        return new WordStages(constituents, stageMap);
    }

    /**
     * Sorts the list in place by each word's normalized plain-inflection form. The forms are read
     * into a uuid-keyed map in one dictionary Realm session that is closed before sorting, so the
     * comparator works on plain strings and never touches Realm. The order is null entries first,
     * then words whose form starts with a letter, then words whose form starts with anything else,
     * with words that have no form last.
     */
    public void sortConstituents(List<Constituent> constituents) {
        final Map<String, String> normalizedForms = new HashMap<>();
        Realm realm = null;
        try {
            realm = Realm.getInstance(dictionaryRealmConfig);
            for (Constituent constituent : constituents) {
                final Inflection inflection = realm.where(Inflection.class)
                        .equalTo("uuid", constituent.getPlainInflectionUuid())
                        .findFirst();
                if (inflection != null) {
                    // A constituent with no matching inflection gets no entry here; the null that
                    // the map then returns counts as empty in the comparator.
                    normalizedForms.put(constituent.getUuid(), inflection.getNormalizedForm());
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        Collections.sort(constituents, new Comparator<Constituent>() {
            @Override
            public int compare(Constituent l, Constituent r) {
                int result;
                if (l == null || r == null) {
                    // Nulls sort before every non-null constituent, and two nulls compare equal.
                    result = l == null && r == null ? 0 : (l == null ? -1 : 1);
                } else {
                    String nformL = normalizedForms.get(l.getUuid());
                    String nformR = normalizedForms.get(r.getUuid());
                    // Words with no form or an empty one come after the rest, in uuid order among
                    // themselves.
                    if (TextUtils.isEmpty(nformL) || TextUtils.isEmpty(nformR)) {
                        result = TextUtils.isEmpty(nformL) != TextUtils.isEmpty(nformR)
                                ? (TextUtils.isEmpty(nformL) ? 1 : -1) : l.getUuid().compareTo(r.getUuid());
                    } else {
                        // Example: the forms apple, Banana and 3D sort as apple, Banana, 3D. The
                        // letter test puts 3D last, and compareToIgnoreCase puts apple before
                        // Banana; a case-sensitive compare would put Banana first, because
                        // uppercase sorts before lowercase.
                        boolean isLetterL, isLetterR;
                        isLetterL = Character.isLetter(nformL.charAt(0));
                        isLetterR = Character.isLetter(nformR.charAt(0));
                        if (isLetterL && !isLetterR) {
                            result = -1;
                        } else if (!isLetterL && isLetterR) {
                            result = 1;
                        } else {
                            result = nformL.compareToIgnoreCase(nformR);
                        }
                    }
                }
                return result;
            }
        });
    }

    /**
     * Opens the user Realm for the call and delegates to loadWordsForFilter.
     */
    public WordStages getWordsForFilter(Session session) {
        Realm realm = null;
        try {
            realm = Realm.getInstance(userRealmConfig);
            return loadWordsForFilter(realm, session);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Resolves every scored uuid in the session to a Constituent and gives each an average stage.
     * Unlike the mastered and learning lists, the constituents keep the key set's iteration order
     * and are not sorted. The stage map keeps every key, including ones with no dictionary entry,
     * and ones with no active knowledge, which get 0.
     */
    private WordStages loadWordsForFilter(Realm realm, Session session) {
        Set<String> ids = session.getScores().keySet();
        List<Constituent> constituents = new ArrayList<>();
        for (String uuid : ids) {
            Constituent c = findConstituent(uuid);
            if (c != null) {
                constituents.add(c);
            }
        }
        Map<String, Double> stages = loadAverageStages(realm, ids);
        return new WordStages(constituents, stages);
    }

    /**
     * Builds a map from uuid to average stage over the active SenseKnowledge rows in the user
     * Realm. The tag filter has three cases: the tag tag_your_words keeps only rows whose source
     * is student_added, any other non-null tag keeps rows whose tagUuids include an entry with
     * that val, and null applies no tag filter. Rows are grouped by constituent uuid and each
     * group's stages are averaged without capping. For example, stages 8, 10 and 12 average to
     * 10.0, which counts as mastered. Words with no matching rows are absent from the map.
     */
    private Map<String, Double> loadStageMap(Realm realm) {
        Timber.d("getWordIdStageMap");
        RealmQuery<SenseKnowledge> query = realm.where(SenseKnowledge.class)
                .equalTo("active", true);
        String selectedTag = preferences.getSelectedTag();
        if ("tag_your_words".equalsIgnoreCase(selectedTag)) {
            query.equalTo("source", "student_added");
        } else if (selectedTag != null) {
            query.equalTo("tagUuids.val", selectedTag);
        }
        List<SenseKnowledge> result = query.findAll();

        Map<String, List<SenseKnowledge>> knowledgeMap = new HashMap<>();
        for (SenseKnowledge senseKnowledge : result) {
            String uuid = senseKnowledge.getConstituentUuid();
            if (!knowledgeMap.containsKey(uuid)) {
                knowledgeMap.put(uuid, new ArrayList<SenseKnowledge>());
            }
            knowledgeMap.get(uuid).add(senseKnowledge);
        }

        Map<String, Double> map = new HashMap<>();
        for (String uuid : knowledgeMap.keySet()) {
            double accu = 0;
            for (SenseKnowledge senseKnowledge : knowledgeMap.get(uuid)) {
                accu += senseKnowledge.getKnowledge().getStage();
            }
            // A group's list is created only when a row is added to it, so every group has at
            // least one row and this never divides by zero.
            double avgStage = accu / knowledgeMap.get(uuid).size();
            map.put(uuid, avgStage);
            Timber.d("uuid: %s, stage: %f", uuid, avgStage);
        }
        return map;
    }

    /**
     * Opens the user Realm to compute averages for exactly the given uuids.
     */
    public Map<String, Double> getAverageStages(Set<String> uuids) {
        Realm realm = null;
        try {
            realm = Realm.getInstance(userRealmConfig);
            return loadAverageStages(realm, uuids);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Runs one query per uuid with the same active and tag filters as loadStageMap. The result
     * therefore has an entry for every requested uuid, while loadStageMap lists only uuids that
     * have rows. Stages are not capped, so stages 12 and 6 give 9.0.
     */
    private Map<String, Double> loadAverageStages(Realm realm, Set<String> uuids) {
        Map<String, Double> map = new HashMap<>();
        for (String uuid : uuids) {
            RealmQuery<SenseKnowledge> query = realm.where(SenseKnowledge.class)
                    .equalTo("constituentUuid", uuid)
                    .equalTo("active", true);
            String selectedTag = preferences.getSelectedTag();
            if ("tag_your_words".equalsIgnoreCase(selectedTag)) {
                query.equalTo("source", "student_added");
            } else if (selectedTag != null) {
                query.equalTo("tagUuids.val", selectedTag);
            }
            List<SenseKnowledge> knowledges = query.findAll();
            double accumulatedStage = 0;
            for (SenseKnowledge knowledge : knowledges) {
                accumulatedStage += knowledge.getKnowledge().getStage();
            }
            // A uuid with no matching entries gets 0, as getAverageStage gives.
            map.put(uuid, knowledges.isEmpty() ? 0 : accumulatedStage / knowledges.size());
        }
        return map;
    }

    /**
     * Averages one word's active sense stages, using a Realm that the caller owns and must close.
     * Unlike the map builders, it applies no tag filter and caps each stage at 10 before summing.
     * Stages 12 and 6 therefore give (10 + 6) / 2 = 8.0 here, against 9.0 from loadAverageStages.
     * Returns 0 when no active rows match.
     */
    public static float getAverageStage(Realm realm, String constituentUuid) {
        Timber.d("Get avg stage: " + constituentUuid);
        List<SenseKnowledge> senseKnowledges = realm.where(SenseKnowledge.class)
                .equalTo("constituentUuid", constituentUuid)
                .equalTo("active", true)
                .findAll();
        if (senseKnowledges == null || senseKnowledges.size() == 0) {
            return 0;
        }
        float acculatedStage = 0;
        for (SenseKnowledge senseKnowledge : senseKnowledges) {
            int stage = senseKnowledge.getKnowledge().getStage();
            Timber.d("Stage of sense " + senseKnowledge.getSenseUuid() + " : " + senseKnowledge.getKnowledge().getStage());
            if (stage > 10) {
                stage = 10;
            }
            acculatedStage += stage;
        }
        Timber.d("Accumulated stage: " + acculatedStage);
        return acculatedStage / senseKnowledges.size();
    }

    /**
     * Pairs a word list with a map from uuid to stage, both held as Guava immutable copies. Later
     * changes to the arguments do not reach it, and copyOf throws NullPointerException if either
     * input holds a null element, key or value. Callers cannot modify the returned collections,
     * and the map may hold uuids that are not in the list.
     */
    public static class WordStages {

        private final ImmutableList<Constituent> constituents;
        private final ImmutableMap<String, Double> stages;

        public WordStages(List<Constituent> constituents, Map<String, Double> stages) {
            this.constituents = ImmutableList.copyOf(constituents);
            this.stages = ImmutableMap.copyOf(stages);
        }

        public Map<String, Double> getStages() {
            return this.stages;
        }

        public List<Constituent> getConstituents() {
            return this.constituents;
        }
    }
}
