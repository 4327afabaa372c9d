/*
 * Loads one dictionary word and turns its senses into SenseItem objects for display. loadWord must
 * succeed first: it finds the constituent, opens the user Realm and an optional translation Realm,
 * and builds the ordered sense list. close() later releases both Realms. Each SenseItem reads and
 * changes the user's SenseKnowledge for its sense in the shared Realm, and it posts a
 * WordListUpdatedEvent after each change. The pronunciation, audio and inflection getters query
 * the WordRepository for the loaded constituent and throw if loadWord has not set it.
 */
package com.ef.mentorapp.ui.dictionary;

import android.content.Context;
import android.text.TextUtils;

import com.ef.mentorapp.R;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.model.realm.RealmString;
import com.ef.mentorapp.data.model.realm.RealmTag;
import com.ef.mentorapp.data.model.realm.dictionary.Constituent;
import com.ef.mentorapp.data.model.realm.dictionary.Example;
import com.ef.mentorapp.data.model.realm.dictionary.Inflection;
import com.ef.mentorapp.data.model.realm.dictionary.Pronunciation;
import com.ef.mentorapp.data.model.realm.dictionary.Sense;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.data.model.realm.translation.SenseTranslation;
import com.ef.mentorapp.model.WordListUpdatedEvent;
import com.ef.mentorapp.util.TagTree;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DictionaryWordLoader {

    /**
     * Set by loadWord and passed to each SenseItem, which uses it to look up string resources.
     */
    private Context context;

    /**
     * Wraps one Sense with the user's SenseKnowledge for it and with translation strings built in
     * the constructor. It holds the loader's Realm, so it must not be used after the loader's
     * close().
     */
    public static class SenseItem {

        private final Context context;
        private final Realm realm;
        private final Realm translationRealm;
        private final Constituent constituent;
        private final Sense sense;
        /**
         * Not final, because addToLearning may create this value and removeFromLearning may set it
         * to null.
         */
        private SenseKnowledge knowledge;
        private final String equivalents;
        private final String definitions;
        private final String explanations;

        public SenseItem(Context context, Realm realm, Realm translationRealm, Constituent constituent, Sense sense) {
            this.context = context;
            this.realm = realm;
            this.translationRealm = translationRealm;
            this.constituent = constituent;
            this.sense = sense;
            // findFirst gives null when the user has no knowledge row for this sense.
            knowledge = realm.where(SenseKnowledge.class).equalTo("senseUuid", sense.getUuid()).findFirst();

            // When there is no translation Realm, the three strings are empty instead of null, so
            // callers can show them without a check.
            if (translationRealm == null) {
                equivalents = "";
                definitions = "";
                explanations = "";
            } else {
                // The results are sorted by index, so each joined string keeps that order. Types
                // are matched case-insensitively, and any type other than the three below is
                // dropped.
                RealmResults<SenseTranslation> translations = translationRealm
                        .where(SenseTranslation.class)
                        .equalTo("senseUuid", sense.getUuid())
                        .findAllSorted("index");
                List<String> eq = new ArrayList<>();
                List<String> def = new ArrayList<>();
                List<String> exp = new ArrayList<>();
                for (SenseTranslation translation : translations) {
                    String translationType = translation.getTranslationType();
                    if ("equivalent".equalsIgnoreCase(translationType)) {
                        eq.add(translation.getTranslation());
                    } else if ("definition".equalsIgnoreCase(translationType)) {
                        def.add(translation.getTranslation());
                    } else if ("explanation".equalsIgnoreCase(translationType)) {
                        exp.add(translation.getTranslation());
                    }
                }
                equivalents = join(eq);
                definitions = join(def);
                explanations = join(exp);
            }
        }

        /**
         * Joins with ", ": for example ["a", "b", "c"] gives "a, b, c", and an empty list gives
         * "".
         */
        private String join(List<String> strings) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < strings.size(); i++) {
                sb.append(strings.get(i));
                if (i != strings.size() - 1) {
                    sb.append(", ");
                }
            }
            return sb.toString();
        }

        public String getDefinitions() {
            return definitions;
        }

        public String getEquivalents() {
            return equivalents;
        }

        public String getExplanations() {
            return explanations;
        }

        /**
         * Gives "" when knowledge is null. Otherwise it writes the "your words" label if the
         * source is student_added, and then the tag names, each followed by a space. Two tags A
         * and B alone give "A B ".
         */
        public String getTagLabels() {
            StringBuilder sb = new StringBuilder();
            boolean hasContent = false;
            if (knowledge != null) {
                if ("student_added"
                        .equalsIgnoreCase(knowledge.getSource())) {
                    sb.append(context.getString(R.string.tags_text_your_words));
                    hasContent = true;
                }
                RealmList<RealmString> tagUuids = knowledge.getTagUuids();
                if (tagUuids != null && knowledge.getTagUuids().size() > 0) {
                    if (hasContent) {
                        // The line break is written only after a label, so the result never starts
                        // with a blank line.
                        sb.append(System.getProperty("line.separator"));
                    }
                    for (String tagName : getTagNames(tagUuids)) {
                        sb.append(tagName);
                        sb.append(" ");
                    }
                }
            }
            return sb.toString();
        }

        /**
         * isActive is checked first, so knowledge is non-null when its stage is read. Stage 10 or
         * higher is the same threshold buildSenseList uses for its mastered group.
         */
        public boolean isMastered() {
            return isActive() && knowledge.getKnowledge().getStage() >= 10;
        }

        /**
         * isValid turns false once the row has been deleted from the Realm.
         */
        public boolean isActive() {
            return knowledge != null && knowledge.isValid() && knowledge.isActive();
        }

        public String getDefinition() {
            return sense.getDefinition();
        }

        public List<Example> getExamples() {
            return sense.getExamples();
        }

        /**
         * Requires non-null knowledge. A locally created row is deleted outright and the field is
         * cleared. Any other row is deactivated and flagged for sync, so the change can be sent
         * on.
         */
        public void removeFromLearning() {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (knowledge.isCreatedLocally()) {
                        knowledge.deleteFromRealm();
                        knowledge = null;
                    } else {
                        knowledge.setActive(false);
                        knowledge.setSyncNeeded(true);
                    }
                }
            });
            // Posting a WordListUpdatedEvent after the transaction lets listeners refresh with the
            // committed change.
            org.greenrobot.eventbus.EventBus.getDefault().post(new WordListUpdatedEvent());
        }

        /**
         * Reactivates an existing knowledge row and flags it for sync. When none exists, it
         * creates a new active one for this constituent and sense.
         */
        public void addToLearning() {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (knowledge != null) {
                        knowledge.setActive(true);
                        knowledge.setSyncNeeded(true);
                    } else {
                        SenseKnowledge newKnowledge = new SenseKnowledge.Builder()
                                .constituentUuid(constituent.getUuid())
                                .senseUuid(sense.getUuid())
                                .active(true)
                                .build();
                        // copyToRealm returns the managed copy. Keeping that copy, and not
                        // newKnowledge, means isActive and isValid read the state stored in the
                        // Realm.
                        knowledge = realm.copyToRealm(newKnowledge);
                    }
                }
            });
            // Like removeFromLearning, this posts the event only after the transaction has run.
            org.greenrobot.eventbus.EventBus.getDefault().post(new WordListUpdatedEvent());
        }

        /**
         * Resolves each tag uuid to a RealmTag and skips uuids with no match. Each tag is detached
         * with copyFromRealm, TagTree.buildTree arranges the tags under a root with a null tag,
         * and the names are then collected in depth-first order.
         */
        private List<String> getTagNames(List<RealmString> tagIds) {
            List<SenseTagNode> tagList = new ArrayList<>();
            for (RealmString id : tagIds) {
                String idStr = id.getVal();
                RealmTag tag = realm.where(RealmTag.class).equalTo("uuid", idStr).findFirst();
                if (tag != null) {
                    tagList.add(new SenseTagNode(realm.copyFromRealm(tag)));
                }
            }
            SenseTagNode root = new SenseTagNode(null);
            TagTree.buildTree(root, tagList);

            ArrayList<String> tagNames = new ArrayList<>();
            collectTagNames(tagNames, root);
            return tagNames;
        }

        /**
         * Works in pre-order: each child's name comes before the names in its subtree. Nodes with
         * a null tag add no name, but their children are still visited.
         */
        private void collectTagNames(List<String> outNames, SenseTagNode root) {
            if (root == null) {
                return;
            }
            for (SenseTagNode child : root.getChildren()) {
                if (child.getTag() != null) {
                    outNames.add(child.getTag().getDisplayName());
                }
                collectTagNames(outNames, child);
            }
        }
    }

    /**
     * The concrete node type used with TagTree for the sense tag labels.
     */
    private static final class SenseTagNode extends TagTree.TagNode<SenseTagNode> {

        public SenseTagNode(RealmTag tag) {
            super(tag);
        }
    }

    private UserRepository userRepository;
    private WordRepository wordRepository;
    private RealmConfiguration realmConfiguration;
    private Realm realm;
    private Realm translationRealm;
    private Constituent constituent;
    private ServerUrlProvider mediaPaths;
    private List<SenseItem> senses;
    /**
     * Supplies the user's level, the explicit-content switch and the translation Realm.
     */
    private final DictionarySettings settings;

    public DictionaryWordLoader(
            UserRepository userRepository,
            WordRepository wordRepository,
            RealmConfiguration realmConfiguration,
            ServerUrlProvider mediaPaths,
            DictionarySettings settings
    ) {
        this.userRepository = userRepository;
        this.wordRepository = wordRepository;
        this.realmConfiguration = realmConfiguration;
        this.mediaPaths = mediaPaths;
        this.settings = settings;
    }

    /**
     * Throws if no constituent matches constituentUuid, and in that case opens no Realm, so there is
     * nothing to close. Otherwise the Realms stay open until close().
     */
    public void loadWord(Context context, String constituentUuid) throws Exception {
        this.context = context;
        constituent = wordRepository.findConstituent(constituentUuid);
        if (constituent == null) {
            throw new Exception("Cannot load word: " + constituentUuid);
        }
        realm = Realm.getInstance(realmConfiguration);
        // This may return null, and every later use of translationRealm checks for null.
        translationRealm = settings.openTranslationRealm();

        if (translationRealm != null) {
            Timber.tag("Translation").v(
                "translation realm empty: %b",
                translationRealm.isEmpty()
            );
            Timber.tag("Translation").v(
                "translation count: %d",
                translationRealm.where(SenseTranslation.class).count()
            );
        }

        buildSenseList();
    }

    /**
     * The null checks let close() run even when loadWord threw before opening a Realm. SenseItems
     * from this loader must not be used after this call.
     */
    public void close() {
        if (realm != null) {
            realm.close();
        }
        if (translationRealm != null) {
            translationRealm.close();
        }
    }

    public List<SenseItem> getSenses() {
        return senses;
    }

    public String getHeadForm() {
        // checkNotNull throws a NullPointerException when no word has been loaded.
        com.google.common.base.Preconditions.checkNotNull(constituent);
        return constituent.getHeadForm();
    }

    public String getPartOfSpeech() {
        com.google.common.base.Preconditions.checkNotNull(constituent);
        return constituent.getPos();
    }

    /**
     * Sorts the senses by level and then by index, and skips explicit senses unless they are
     * enabled. It puts the rest into learning, current and mastered groups, and wraps them in that
     * group order.
     */
    private void buildSenseList() {
        int userPrefLevel = settings.getLevel();
        Timber.v("level: %d", settings.getLevel());

        boolean showExplicit = settings.isExplicitContentEnabled();

        List<Sense> senseList = wordRepository.findSenses(constituent.getUuid());

        Collections.sort(senseList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareSenses((Sense)o1, (Sense)o2);
            }

            public int compareSenses(Sense s1, Sense s2) {
                return s1.getLevel() != s2.getLevel()
                        ? s1.getLevel() - s2.getLevel()
                        : s1.getIndex() - s2.getIndex();
            }
        });

        // senseLevel starts at the user's level. While current is still empty, it is raised to the
        // level of any later sense above it. For example, with user level 3 and senses at levels
        // 5, 5 and 6 that have no knowledge, the first sense raises senseLevel to 5. Both level-5
        // senses become current, and the level-6 sense is dropped.
        int senseLevel = settings.getLevel();
        List<Sense> learningSenses = new ArrayList<>();
        List<Sense> currentSenses = new ArrayList<>();
        List<Sense> masteredSenses = new ArrayList<>();
        for (Sense sense : senseList) {
            Timber.d("Sense uuid: %s, level: %d", sense.getUuid(), sense.getLevel());
            // With explicit content turned off, explicit senses are skipped before they can raise
            // senseLevel.
            if (!showExplicit && sense.isExplicit()) {
                continue;
            }
            if (currentSenses.size() == 0 && senseLevel < sense.getLevel()) {
                senseLevel = sense.getLevel();
            }

            SenseKnowledge senseKnowledge =
                    realm.where(SenseKnowledge.class).equalTo("senseUuid", sense.getUuid()).findFirst();
            Timber.d(
                    "Sense knowledge: %s",
                    senseKnowledge == null ? "null" : senseKnowledge.toString()
            );
            
            // A sense without knowledge is kept only if it is not custom and its level equals
            // senseLevel. A sense with knowledge is always kept. It is current when its level
            // equals the user's level, whatever its stage. Otherwise it is mastered at stage 10 or
            // higher, and learning below that.
            if (senseKnowledge == null) {
                if (sense.isCustom()) {
                    continue;
                } else if (sense.getLevel() == senseLevel) {
                    currentSenses.add(sense);
                }
            } else if (sense.getLevel() == userPrefLevel) {
                currentSenses.add(sense);
            } else if (senseKnowledge.getKnowledge().getStage() >= 10) {
                masteredSenses.add(sense);
            } else {
                learningSenses.add(sense);
            }
        }

        Timber.d(
                "learning: %d, current: %d, mastered: %d",
                learningSenses.size(),
                currentSenses.size(),
                masteredSenses.size()
        );

        // Learning senses come first, then current, then mastered, and each group keeps the
        // level-then-index order.
        List<Sense> orderedSenses = new ArrayList<>();
        orderedSenses.addAll(learningSenses);
        orderedSenses.addAll(currentSenses);
        orderedSenses.addAll(masteredSenses);
        senses = new ArrayList<>();
        for (Sense sense : orderedSenses) {
            // Every SenseItem shares the loader's two Realms and does not own them.
            senses.add(new SenseItem(context, realm, translationRealm, constituent, sense));
        }
    }

    /**
     * Returns wrapped phonetic spelling.
     * @return phonetic spelling in line with the user's dialect preference
     */
    public String getPhoneticSpelling() {
        // Wraps the phonetics in slashes, so "abc" gives "/abc/". Returns "" when there is no
        // matching pronunciation or its phonetics are empty.
        com.google.common.base.Preconditions.checkNotNull(constituent);
        String phoneticSpelling = "";
        Pronunciation pronunciation = findPronunciation();
        if (pronunciation == null) {
            return phoneticSpelling;
        }
        if (!TextUtils.isEmpty(pronunciation.getPhonetics())) {
            phoneticSpelling = "/" + pronunciation.getPhonetics() + "/";
        }
        return phoneticSpelling;
    }

    /**
     * Returns path the audio track.
     * @return path the audio track in line with the user's dialect preference
     */
    public String getAudioPath() {
        com.google.common.base.Preconditions.checkNotNull(constituent);
        // Returns null, not "", when there is no matching pronunciation or its path is empty.
        String audioPath = null;
        Pronunciation pronunciation = findPronunciation();
        if (pronunciation != null) {
            String path = pronunciation.getPath();
            if (!TextUtils.isEmpty(path)) {
                // No separator is added between the media URL and the path.
                audioPath = mediaPaths.getMediaUrl() + path;
            }
        }
        return audioPath;
    }

    /**
     * Returns pronunciation that matches user's preferred dialect.
     * @return pronunciation
     */
    private Pronunciation findPronunciation() {
        // Returns the first pronunciation whose dialect is "uk" when the user prefers the UK
        // dialect, and otherwise the first one marked "us". Other dialects never match, and the
        // result is null when nothing matches.
        com.google.common.base.Preconditions.checkNotNull(constituent);

        List<Pronunciation> pronunciations =
                wordRepository.findPronunciations(constituent.getUuid());
        for (Pronunciation pronunciation : pronunciations) {
            if (userRepository.isUkDialect()
                    && "uk".equals(pronunciation.getDialect())) {
                return pronunciation;
            } else if (!userRepository.isUkDialect()
                    && "us".equals(pronunciation.getDialect())){
                return pronunciation;
            }
        }
        return null;
    }

    /**
     * Schedules session generation and then asks the UserRepository to sync if the device is
     * online.
     */
    public void syncWordChanges() {
        userRepository.scheduleSessionGeneration();
        userRepository.syncIfOnline();
    }

    /**
     * Collects the forms whose inflection type is not "plain" and joins them with ", ". The
     * HashSet drops duplicates, so forms "runs", "ran" and "runs" give two entries. The set's
     * iteration order is unspecified, so the order of the forms can vary.
     */
    public String getInflectionForms() {
        com.google.common.base.Preconditions.checkNotNull(constituent);
        List<Inflection> inflections = wordRepository.findInflections(constituent.getUuid());
        Set<String> inflectionFormsSet = new HashSet<>();
        for (Inflection inflection : inflections) {
            if (!"plain".equalsIgnoreCase(inflection.getInflectionType())) {
                inflectionFormsSet.add(inflection.getForm());
            }
        }
        String inflectionsForm = "";
        for (Iterator<String> it = inflectionFormsSet.iterator(); it.hasNext();) {
            inflectionsForm += it.next();
            if (it.hasNext()) {
                inflectionsForm += ", ";
            }
        }
        return inflectionsForm;
    }
}
