/*
 * Builds review sessions: it picks which word senses a learner should review and one activity for
 * each. generateSession and generateSessionInBackground run buildSession inside a Realm
 * transaction. buildSession gets due senses from collectPlan, or all active senses when none are
 * due, keeps the 20 most urgent by calculatePriority, and then picks a cached activity per sense
 * through queryActivities and chooseActivityUuid. The result sits in pendingSession and becomes
 * what getCurrentSession returns only after commitSession. Review timing comes from
 * stageIntervals, indexed by a sense's knowledge stage.
 */
package com.ef.mentorapp.data.session;

import android.os.SystemClock;

import com.ef.mentorapp.data.AppPreferences;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.cache.AudioCache;
import com.ef.mentorapp.data.model.realm.RealmInt;
import com.ef.mentorapp.data.model.realm.RealmString;
import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.model.SessionUpdateEvent;
import com.ef.mentorapp.util.AppUtils;
import com.ef.mentorapp.util.RealmExecutor;

import timber.log.Timber;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import rx.Observable;

public class SessionManager {
    /**
     * The review interval per knowledge stage 0–15, indexed directly by stage. getNextReviewTime
     * and calculatePriority use only the first value, in hours. The sense query here excludes
     * stage 15, so its zero entry is not scheduled from within this class.
     */
    public static final StageInterval[] stageIntervals = {
            new StageInterval(0, 3), new StageInterval(1, 4), new StageInterval(2, 5), new StageInterval(3, 6),
            new StageInterval(3, 6), new StageInterval(3, 6), new StageInterval(5, 10), new StageInterval(5, 10),
            new StageInterval(10, 20), new StageInterval(15, 30), new StageInterval(40, 60), new StageInterval(80, 100),
            new StageInterval(160, 200), new StageInterval(320, 400), new StageInterval(640, 800), new StageInterval(0, 0)
    };

    private final AudioCache audioCache;
    private final RealmConfiguration realmConfiguration;
    private final AppPreferences appPreferences;
    private final WordRepository wordRepository;
    private final ServerUrlProvider serverUrlProvider;
    private final DictionarySettings userPrefs;

    /**
     * Set only by commitSession, so it stays null until the first commit.
     */
    private Session currentSession;
    /**
     * Written by both generate methods and copied by commitSession. generateSession reuses it
     * while the selected tag is unchanged.
     */
    private Session pendingSession;

    public SessionManager(RealmConfiguration realmConfiguration, AudioCache audioCache, AppPreferences appPreferences,
                          WordRepository wordRepository, ServerUrlProvider serverUrlProvider, DictionarySettings userPrefs) {
        this.audioCache = audioCache;
        this.realmConfiguration = realmConfiguration;
        this.appPreferences = appPreferences;
        this.wordRepository = wordRepository;
        this.serverUrlProvider = serverUrlProvider;
        this.userPrefs = userPrefs;
    }

    /**
     * Deferred: nothing is queried until subscription. A new session is built only when none is
     * pending or the selected tag differs case-insensitively from the pending session's tag.
     * Otherwise the same Session object is emitted again. It does not commit.
     */
    public Observable<Session> generateSession() {
        return Observable.fromCallable(new Callable<Session>() {
            @Override
            public Session call() throws Exception {
                RealmExecutor.forRealm(realmConfiguration).executeTransaction(new RealmExecutor.RealmCallback() {
                    @Override
                    public void onRealm(Realm realm) {
                        String tag = userPrefs.getSelectedTag();
                        Timber.tag("GenerateSession").d("init session, tag: %s", tag);
                        if (pendingSession == null || isTagChanged(pendingSession.getTag(), tag)) {
                            Timber.tag("GenerateSession").i("No existing session or tag is changed. Generate new one now.");
                            pendingSession = buildSession(realm, tag);
                        }
                    }
                });

                return pendingSession;
            }
        });
    }

    /**
     * Copies whatever is pending, so it is meant to follow a completed generate call; before that
     * it copies null.
     */
    public void commitSession() {
        currentSession = pendingSession;
    }

    /**
     * Null-safe and case-insensitive: two nulls count as unchanged and one null counts as changed.
     * "Verbs" against "verbs" counts as unchanged.
     */
    private boolean isTagChanged(String oldTag, String newTag) {
        if (oldTag == null && newTag == null) {
            return false;
        }

        if (oldTag == null || newTag == null) {
            return true;
        }

        return !oldTag.equalsIgnoreCase(newTag);
    }

    public Session getCurrentSession() {
        Timber.i("The current session: %s", currentSession);
        return currentSession;
    }

    /**
     * Unlike generateSession, it always rebuilds, even for the same tag, and replaces
     * pendingSession without committing. It then posts a SessionUpdateEvent on the default
     * EventBus so listeners can react to the new pending session.
     */
    public Observable<Boolean> generateSessionInBackground(){
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Timber.i("Generate new session in background");
                RealmExecutor.forRealm(realmConfiguration).executeTransaction(new RealmExecutor.RealmCallback() {
                    @Override
                    public void onRealm(Realm realm) {
                        pendingSession = buildSession(realm, userPrefs.getSelectedTag());
                    }
                });
                Timber.i("new session with " + pendingSession.getWordCount() + " words to study");
                org.greenrobot.eventbus.EventBus.getDefault().post(new SessionUpdateEvent());

                return pendingSession != null;
            }
        });
    }

    /**
     * synchronized, so concurrent generate calls on this manager cannot interleave builds.
     * wordCount is the number of due senses, not the number of activities: 35 due senses give
     * wordCount 35 but at most 20 activity ids.
     */
    private synchronized Session buildSession(Realm realm, String tag) {
        Timber.tag("GenerateSession").i("GENERATE SESSION BEGIN, tag: %s", tag);
        String mediaUrl = serverUrlProvider.getMediaUrl();

        DateTime now = AppUtils.parseNow();
        Timber.tag("GenerateSession").d("Datetime now: %s", AppUtils.DATE_FORMAT.print(now));

        SessionPlan plan = collectPlan(realm, now, tag);

        List<SenseKnowledge> senseKnowledges = plan.senses;
        int type = plan.type;
        int wordCount = plan.studyCount;
        Timber.tag("GenerateSession").i("Word count: %d, session type: %d", wordCount, type);

        // Trims the list in place to the 20 most urgent senses and shuffles it.
        filterTopUrgency(senseKnowledges, type, now);
        Timber.tag("GenerateSession").i("Sense knowledge list ready");

        List<String> activityIds = new ArrayList<>();
        // A set, so a constituent shared by several chosen senses is asked for its score once.
        Set<String> constituentUuids = new HashSet<>();

        for (SenseKnowledge item :
                senseKnowledges) {
            List<Activity> activities = queryActivities(realm, item, mediaUrl);

            String candidate = chooseActivityUuid(item, activities);
            // A sense with no cached activity at any searched stage is skipped, so the session can
            // hold fewer ids than the trimmed sense list.
            if (candidate == null) {
                continue;
            }

            activityIds.add(candidate);
            constituentUuids.add(item.getConstituentUuid());
        }

        if (activityIds.isEmpty()) {
            Timber.d("No activity found, set session to be none");
            // no session
            type = 0;
        }

        // Scores cover only constituents of senses that actually received an activity.
        Map<String, Double> scores = wordRepository.getAverageStages(constituentUuids);

        Timber.tag("GenerateSession").i("GENERATE SESSION END");
        return new Session(type, activityIds, wordCount, scores, tag);
    }

    /**
     * Keeps the 20 senses with the largest priority value, the most overdue, and then randomizes
     * their order.
     */
    private void filterTopUrgency(List<SenseKnowledge> senseKnowledges, int type, DateTime now) {
        long startTime = SystemClock.uptimeMillis();

        // Each priority is computed once and keyed by sense uuid, so the comparator does not
        // reparse dates on every comparison. Senses sharing a uuid share the last value computed.
        final Map<String, Double> priorities = new HashMap<>();
        for (SenseKnowledge item :
                senseKnowledges) {
            priorities.put(item.getSenseUuid(), calculatePriority(item, type, now));
        }

        // the initial capacity of a PriorityQueue must be at least 1
        PriorityQueue<SenseKnowledge> queue = new PriorityQueue<>(Math.max(1, senseKnowledges.size()), new Comparator<SenseKnowledge>() {
            @Override
            public int compare(SenseKnowledge senseKnowledge, SenseKnowledge other) {
                Double p0 = priorities.get(senseKnowledge.getSenseUuid());
                Double p1 = priorities.get(other.getSenseUuid());

                // Descending order: the queue head is the largest value, the most urgent.
                return p0 > p1 ? -1 : (p0 < p1 ? 1 : 0);
            }
        });
        queue.addAll(senseKnowledges);

        senseKnowledges.clear();
        // With 50 senses the 20 highest priorities are kept; with 7 all 7 remain. An empty input
        // stays empty.
        while (senseKnowledges.size() < 20 && queue.peek() != null) {
            senseKnowledges.add(queue.remove());
        }

        // Shuffling in place means the session order does not follow urgency, only the selection
        // does.
        Collections.shuffle(senseKnowledges);
        Timber.i("filterTopUrgencySenseKnowledges, time: %d", SystemClock.uptimeMillis() - startTime);
    }

    /**
     * If at least one active sense is due, the plan is a study session (type 1) over just the due
     * senses. Otherwise it is a practice session (type 2) over every active sense. studyCount is
     * always the number due, so it is 0 for practice.
     */
    private SessionPlan collectPlan(Realm realm, DateTime now, String tag) {
        SessionPlan sessionPlan = new SessionPlan();
        List<SenseKnowledge> practiceSenseKnowledges = queryActiveSenseKnowledges(realm, tag);
        List<SenseKnowledge> studySenseKnowledges = new ArrayList<>();

        for (SenseKnowledge item :
                practiceSenseKnowledges) {
            if (isDue(item, now)) {
                studySenseKnowledges.add(item);
            }
        }

        Timber.tag("GenerateSession").i("Practice sense knowledge count: %d", practiceSenseKnowledges.size());
        Timber.tag("GenerateSession").i("Study sense knowledge count: %d", studySenseKnowledges.size());

        sessionPlan.studyCount = studySenseKnowledges.size();
        if (studySenseKnowledges.size() > 0) {
            sessionPlan.senses = studySenseKnowledges;
            // study session
            sessionPlan.type = 1;
        } else {
            sessionPlan.senses = practiceSenseKnowledges;
            // practice session
            sessionPlan.type = 2;
        }

        Timber.tag("GenerateSession").i("Available sense knowledge count: %d", sessionPlan.senses.size());
        return sessionPlan;
    }

    /**
     * Matches active, unpaused senses below stage 15. The tag "tag_your_words" (any case) selects
     * student-added senses, any other non-null tag matches tagUuids, and null applies no tag
     * filter. Results are copied into an ArrayList so filterTopUrgency can clear and reorder the
     * list freely.
     */
    private List<SenseKnowledge> queryActiveSenseKnowledges(Realm realm, String tag) {
        RealmQuery<SenseKnowledge> query = realm.where(SenseKnowledge.class)
                .equalTo("active", true)
                .equalTo("paused", false)
                .notEqualTo("knowledge.stage", 15);

        if ("tag_your_words".equalsIgnoreCase(tag)) {
            query.equalTo("source", "student_added");
        } else if (tag != null) {
            query.equalTo("tagUuids.val", tag);
        }

        List<SenseKnowledge> result = new ArrayList<>();

        for (SenseKnowledge item : query.findAll()) {
            result.add(item);
        }

        return result;
    }

    /**
     * Stage 0 is always due. Otherwise a sense is due when its next review time is at or before
     * now, so a review due at 10:00 is due at exactly 10:00.
     */
    private boolean isDue(SenseKnowledge sk, DateTime now) {
        if (sk.getKnowledge().getStage() == 0) {
            return true;
        }

        DateTime nxt = getNextReviewTime(sk);
        return nxt != null && (nxt.isEqual(now) || nxt.isBefore(now));
    }

    /**
     * Only activities whose audio is already cached are returned. Each uncached one gets a
     * download request instead, so a later build can offer it.
     */
    private List<Activity> queryActivities(Realm realm, SenseKnowledge item, String mediaUrl) {
        List<Activity> activities = realm.where(Activity.class).equalTo("senseUuid", item.getSenseUuid()).findAll();
        List<Activity> filteredActivities = new ArrayList<>();

        for (Activity activity : activities) {
            if (audioCache.isActivityCached(activity, mediaUrl)) {
                filteredActivities.add(activity);
            } else {
                audioCache.downloadActivityAudio(activity, mediaUrl);
            }
        }

        return filteredActivities;
    }

    private String chooseActivityUuid(SenseKnowledge sk, List<Activity> activities) {
        Timber.d("Choose activity for sense knowledge: " + sk.getSenseUuid());

        // Sixteen buckets, one per stage 0–15. An activity listed for several stages lands in each
        // of those buckets.
        List<List<Activity>> activityStages = new ArrayList<>(16);
        for (int i = 0; i < 16; i++) {
            activityStages.add(new ArrayList<Activity>());
        }

        for (Activity a : activities) {
            for (RealmInt s : a.getStages()) {
                activityStages.get(s.getVal()).add(a);
            }
        }

        int level = sk.getKnowledge().getStage();
        int searchOrder = 0;
        List<Activity> possibleActivities = null;

        // search outwards from the current stage, alternating above and below it
        while (possibleActivities == null && level + searchOrder >= 0 && level + searchOrder < 16) {
            Timber.d("Search stage: " + level + ", d: " + searchOrder);
            if (activityStages.get(level + searchOrder).size() != 0) {
                possibleActivities = activityStages.get(level + searchOrder);
            } else {
                if (searchOrder == 0) {
                    searchOrder++;
                } else if (searchOrder > 0) {
                    if ((level - searchOrder) >= 0) {
                        searchOrder *= -1;
                    } else {
                        searchOrder++;
                    }
                } else if (searchOrder < 0) {
                    if ((level - searchOrder + 1) < 16) {
                        searchOrder *= -1;
                        searchOrder += 1;
                    } else {
                        searchOrder -= 1;
                    }
                }
            }
        }

        if (possibleActivities == null) {
            Timber.e("Can't find any activities");
            return null;
        }

        // The chosen bucket is shuffled in place, so the default pick and ties among facet counts
        // fall on a random activity.
        Collections.shuffle(possibleActivities);
        Activity activity = null;

        RealmList<RealmString> facesOfLastAnswer = sk.getFacesOfLastAnswer();

        switch (sk.lastAnswerStatus()) {
            case SenseKnowledge.LAST_ANSWER_INCORRECT:
                // last answer was wrong: take the activity sharing the most facets with it
                int mostCommonFaces = 0;
                for (Activity a : possibleActivities) {
                    int commonFaces = countCommonFaces(facesOfLastAnswer, a.getFacets());
                    // With >= the last activity reaching the running maximum wins, and after the
                    // shuffle that is random among ties. Counts are never negative, so a non-empty
                    // list always yields a choice.
                    if (commonFaces >= mostCommonFaces) {
                        mostCommonFaces = commonFaces;
                        activity = a;
                    }
                }
                break;

            case SenseKnowledge.LAST_ANSWER_CORRECT:
                // last answer was right: take the activity sharing the fewest facets with it
                int fewestCommonFaces = facesOfLastAnswer.size();
                for (Activity a : possibleActivities) {
                    int commonFaces = countCommonFaces(facesOfLastAnswer, a.getFacets());
                    if (commonFaces <= fewestCommonFaces) {
                        fewestCommonFaces = commonFaces;
                        activity = a;
                    }
                }
                break;

            default:
                Timber.d("First time, choose activity randomly");
                activity = possibleActivities.get(0);
                break;

        }

        if (activity == null) {
            Timber.e("Find no activity by facets similarity");
            return null;
        }

        Timber.d("Final activity: " + activity.getUuid() + ", template: " + activity.getTemplate());
        return activity.getUuid();
    }

    /**
     * Counts how many last-answer faces appear among the facets, ignoring case. Each face counts
     * at most once because of the break: last [noun, audio] against facets [AUDIO, text] gives 1.
     */
    private int countCommonFaces(RealmList<RealmString> lastFaces, RealmList<RealmString> facets) {
        if (lastFaces.size() == 0) {
            return 0;
        }

        if (facets.size() == 0) {
            return 0;
        }

        int commonFacesCount = 0;
        for (RealmString lastFace : lastFaces) {
            for (RealmString facet : facets) {
                if (lastFace.getVal().equalsIgnoreCase(facet.getVal())) {
                    commonFacesCount++;
                    break;
                }
            }
        }

        return commonFacesCount;
    }

    /**
     * After a wrong answer, the review is due at the last regression date. After a right one, it
     * is the last progression date plus the stage's hours: stage 8 (10 hours) progressed at 09:00
     * is due at 19:00. Otherwise the added date is used.
     */
    public DateTime getNextReviewTime(SenseKnowledge sk) {
        DateTime nxt;

        switch (sk.lastAnswerStatus()) {
            case SenseKnowledge.LAST_ANSWER_INCORRECT:
                nxt = AppUtils.DATE_FORMAT.parseDateTime(sk.getLastRegressedDate());
                break;

            case SenseKnowledge.LAST_ANSWER_CORRECT:
                DateTime lastProgressDate = AppUtils.DATE_FORMAT.parseDateTime(sk.getLastProgressedDate());
                int interval = stageIntervals[sk.getKnowledge().getStage()].getHours();
                nxt = new DateTime(lastProgressDate).plusHours(interval);
                break;

            default:
                nxt = AppUtils.DATE_FORMAT.parseDateTime(sk.getAddedDate());
                break;
        }

        return nxt;
    }

    /**
     * @param sk SenseKnowledge of interest
     * @param sessionType 1 for a study session, 2 for a practice session
     * @param now current datetime
     * @return priority of this SenseKnowledge. The larger value has higher priority. A positive value means it's over due
     */
    public double calculatePriority(SenseKnowledge sk, int sessionType, DateTime now) {
        // Stays at Long.MIN_VALUE when the needed date comes back null, so such a sense sorts
        // last.
        double priority = Long.MIN_VALUE;
        // interval of the stage in milliseconds
        double allowedDeltaInMills = stageIntervals[sk.getKnowledge().getStage()].getHours() * 3600L * 1000;

        switch (sessionType) {
            default:
                priority = 0;
                break;

            case 1:
                DateTime nxt = getNextReviewTime(sk);

                if (nxt != null) {
                    // Overdue time measured in intervals: at stage 2 (2 hours), due 3 hours ago
                    // gives 1.5, and due in 1 hour gives -0.5.
                    priority = (now.getMillis() - nxt.getMillis()) / allowedDeltaInMills;
                }
                break;

            case 2:
                // the interval grows with the over-study count
                DateTime lastProgressedDate = AppUtils.DATE_FORMAT.parseDateTime(sk.getLastProgressedDate());

                if (lastProgressedDate != null) {
                    // Stage 2, 6 hours since last progress and overStudyCount 2 give 6 / (2 × 3) =
                    // 1.0, so repeatedly over-studied senses rank lower.
                    priority = (now.getMillis() - lastProgressedDate.getMillis()) / (allowedDeltaInMills * (sk.getOverStudyCount() + 1));
                }
                break;
        }

        return priority;
    }

    /**
     * Carries collectPlan's result to buildSession: type 1 study or 2 practice, the due count, and
     * the senses to trim.
     */
    private class SessionPlan {
        private int type;
        private int studyCount;
        private List<SenseKnowledge> senses;

        private SessionPlan() {
            senses = new ArrayList<>();
        }
    }

    /**
     * Only hours has a getter here, and it is the value the scheduling code reads.
     */
    public static class StageInterval {
        private int hours;
        private int graceHours;

        private StageInterval() {
        }

        public StageInterval(int hours, int graceHours) {
            this.hours = hours;
            this.graceHours = graceHours;
        }

        public int getHours() {
            return hours;
        }
    }
}
