/*
 * Runs one learning session as a row of pages in a non-swipeable pager: an intro with a countdown,
 * one page per exercise loaded from Realm, a motivation page and a word list. When the countdown
 * ends, gotoActivity starts a per-exercise timer animation and posts a timeout on a Handler. An
 * answer or a multiple-choice timeout goes through recordEvent, which writes an event and updates
 * the sense's knowledge in a Realm transaction. It then goes through onActivityFinished, which
 * plays audio, advances the progress bar and, one second later, opens the next exercise or the
 * summary. Page order is mirrored on right-to-left devices, so every position calculation has an
 * RTL and an LTR branch. The fragments map, filled by the adapter, is how the activity reaches the
 * live pages.
 */
package com.ef.mentorapp.ui.session;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ef.mentorapp.R;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.AnalyticsLogger;
import com.ef.mentorapp.data.cache.AudioCache;
import com.ef.mentorapp.data.session.Session;
import com.ef.mentorapp.data.session.SessionManager;
import com.ef.mentorapp.data.model.realm.RealmEvent;
import com.ef.mentorapp.data.model.realm.RealmString;
import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.data.model.realm.dictionary.Pronunciation;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.ui.WordListFragment;
import com.ef.mentorapp.ui.activities.base.BaseActivity;
import com.ef.mentorapp.ui.audio.AudioPlayer;
import com.ef.mentorapp.ui.session.mentoractivities.MentorActivityFragment;
import com.ef.mentorapp.ui.view.NonSwipeableViewPager;
import com.ef.mentorapp.util.AppUtils;
import com.ef.mentorapp.util.CrashReporter;
import com.ef.mentorapp.util.FragmentFactory;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class SessionActivity extends BaseActivity implements
    IntroCoreActivityFragment.Callback,
    MentorActivityFragment.OnAnswerListener {
  @Inject AudioPlayer audioPlayer;
  @Inject RealmConfiguration realmConfig;
  @Inject AudioCache audioCache;
  @Inject SessionManager sessionManager;
  @Inject UserRepository userRepository;
  @Inject WordRepository wordRepository;
  @Inject ServerUrlProvider serverUrlProvider;
  @Inject AnalyticsLogger analyticsLogger;

  @Bind(R.id.activity_session_viewpager) NonSwipeableViewPager coreViewPager;
  @Bind(R.id.session_header) LinearLayout sessionHeader;
  @Bind(R.id.activity_timer) ProgressBar activityTimer;
  @Bind(R.id.session_progress_indicator) ProgressBar sessionProgressIndicator;
  @Bind(R.id.session_feedback_correct) ImageView sessionFeedbackCorrect;
  @Bind(R.id.session_feedback_wrong) ImageView sessionFeedbackWrong;
  @Bind(R.id.session_pause_screen) LinearLayout sessionPauseScreen;

  /**
   * Sum of the per-exercise seconds added by recordEvent, reported as the session's time taken in
   * saveProgress.
   */
  private double totalSeconds = 0;
  private int correctCount = 0;
  private int wrongCount = 0;
  private SessionPagerAdapter pagerAdapter;
  /**
   * Pager position to fragment, kept in step by the adapter's getItem and destroyItem. A lookup
   * for a position not in the map returns null, which callers of getCurrentFragment check for.
   */
  private Map<Integer, Fragment> fragments = new HashMap();
  private Realm realm;
  private Session session;

  private boolean paused = false;
  private ObjectAnimator timerAnimator;
  private Animation fadeInAnimation;
  private Animation fadeOutAnimation;
  private Handler handler;

  /**
   * All of these are SystemClock.uptimeMillis values or millisecond durations. activityDeadline is
   * the start plus the timeout. pausedDuration sums the pause time for the current exercise and is
   * reset by gotoActivity. timerPlayTime is where the timer animation stood when it was paused.
   */
  private long activityStartTime, pauseStartTime, activityDeadline, pausedDuration, timerPlayTime;

  /**
   * Detached copies of the session's exercises in the session's order. Index i is shown at pager
   * position i+1 on LTR and at count-2-i on RTL.
   */
  private List<Activity> activities = new ArrayList<>();

  /**
   * Fires at the exercise deadline. Multiple-choice templates are recorded as timed out, have the
   * answer revealed and are counted wrong here. Other templates get their current input submitted
   * by the fragment instead.
   */
  private Runnable timeoutRunnable = new Runnable() {
    public void run() {
      Fragment currentFragment = getCurrentFragment();
      if (currentFragment == null || !(currentFragment instanceof MentorActivityFragment)) {
        return;
      }

      MentorActivityFragment mentorActivityFragment = (MentorActivityFragment) currentFragment;
      // Does nothing while paused, once the exercise is answered, or when the fragment is no
      // longer attached. This covers a runnable that fires after the screen has already moved on.
      if (!paused && !mentorActivityFragment.isAnswered() && mentorActivityFragment.isAdded()) {
        Activity activity = getCurrentActivity();
        if (Activity.MULTI_CHOICE_TEMPLATES.contains(activity.getTemplate())) {
          recordEvent("timedout");
          mentorActivityFragment.revealAnswer();
          onActivityFinished(false);
        } else {
          mentorActivityFragment.submitAnswer();
        }
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first, because realmConfig and sessionManager are read further down.
    getMentorApp().getAppComponent().inject(this);

    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_session);
    // Binding fills the @Bind view fields, so it has to follow setContentView and precede every
    // use of those fields below.
    ButterKnife.bind(this);


    int timerColor = ContextCompat.getColor(this, R.color.activity_timer);
    activityTimer.setProgressDrawable(AppUtils.createColorBackground(timerColor));

    int sessionProgressIndicatorColor = ContextCompat.getColor(this, R.color.session_progress_indicator);
    sessionProgressIndicator
        .setProgressDrawable(AppUtils.createColorBackground(sessionProgressIndicatorColor));


    fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.activity_fade_in);
    fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.activity_fade_out);

    totalSeconds = 0;
    // The Realm opened here is closed in onDestroy and serves every query and transaction in this
    // class.
    realm = Realm.getInstance(realmConfig);
    session = sessionManager.getCurrentSession();
    // finish() does not end onCreate, so it returns here rather than reach the loop below.
    if (session == null || session.getType() == 0) {
      CrashReporter.reportException(new Exception("Session is not valid when starting"));
      Toast.makeText(this, "Cannot start session", Toast.LENGTH_LONG).show();
      finish();
      return;
    }

    // Each id is looked up by uuid and copied out of Realm, so the activities list holds plain
    // objects that keep working apart from the open Realm instance.
    for (String activityUuid : session.getActivityIds()) {
      Activity activity = realm.where(Activity.class)
          .equalTo("uuid", activityUuid)
          .findFirst();
      activities.add(realm.copyFromRealm(activity));
    }
    pagerAdapter = new SessionPagerAdapter(getSupportFragmentManager());
    coreViewPager.setAdapter(pagerAdapter);

    // On RTL the intro page is the last position, so the pager starts there instead of at 0.
    if (AppUtils.isDeviceRtl()) {
      coreViewPager.setCurrentItem(coreViewPager.getAdapter().getCount() - 1);
    }

    // The timeout, the next-exercise step and the summary steps are all posted to this handler,
    // which is created on the main thread.
    handler = new Handler();
  }

  /**
   * Leaving the screen while an exercise is shown pauses the session, so the deadline cannot pass
   * in the background. On the motivation or word-list pages nothing happens.
   */
  @Override protected void onPause() {
    super.onPause();
    timber.log.Timber.d("onPause, cur item: %d",  coreViewPager.getCurrentItem());
    int introItemIndex = 0;
    if (AppUtils.isDeviceRtl()){
      introItemIndex = pagerAdapter.getCount() - 1;
    }

    // Leaving from the intro page stops the countdown and ends the session rather than pausing it.
    if (coreViewPager.getCurrentItem() == introItemIndex) {
      IntroCoreActivityFragment fragment = (IntroCoreActivityFragment) fragments.get(introItemIndex);
      if (fragment != null) {
        fragment.cancelCountdown();
      }
      finish();
    } else if (isActivityPage()) {
      pauseSession();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Delayed steps (the next exercise, the summary) must not run on a finished screen
    if (handler != null) handler.removeCallbacksAndMessages(null);
    if(realm != null) {
      realm.close();
    }
  }

  /**
   * Back on an exercise page toggles between pause and resume instead of leaving. On any other
   * page the key goes to the superclass.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = false;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (isActivityPage()) {
        if (paused) {
          resumeSession();
        } else {
          pauseSession();
        }
        handled = true;
      }
    }
    if (!handled) {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  /**
   * Repeated calls while paused do nothing, so pauseStartTime keeps the time of the first pause.
   * The timer animation's position is saved before cancel so resumeSession can restart from the
   * same point. The pending timeout is removed because resume posts it again with a later
   * deadline.
   */
  @OnClick(R.id.session_pause_button) public void pauseSession() {
    if (!paused) {
      paused = true;
      pauseStartTime = SystemClock.uptimeMillis();
      if (timerAnimator != null) {
        timerPlayTime = timerAnimator.getCurrentPlayTime();
        timerAnimator.cancel();
      }

      handler.removeCallbacks(timeoutRunnable);
      sessionPauseScreen.setVisibility(View.VISIBLE);
      sessionPauseScreen.startAnimation(fadeInAnimation);

      Fragment currentFragment = getCurrentFragment();
      if (currentFragment != null && currentFragment instanceof MentorActivityFragment) {
        ((MentorActivityFragment) currentFragment).onSessionPaused();
      }
      AppUtils.hideKeyboard(this.getApplicationContext(), coreViewPager);
    }
  }

  /**
   * The timeout is posted again at the original deadline plus all pause time for this exercise.
   * Example: an exercise starts at uptime 10000 with a 20 s timeout, giving a deadline of 30000. A
   * pause from 15000 to 18000 makes pausedDuration 3000, so the timeout fires at 33000. paused is
   * cleared before the page check, so resuming away from an exercise page closes the screen.
   */
  @OnClick(R.id.session_resume_button) public void resumeSession(){
    paused = false;
    if (!isActivityPage()) {
      timber.log.Timber.w("This should not happen");
      finish();
    } else {
      pausedDuration += SystemClock.uptimeMillis() - pauseStartTime;
      if (timerAnimator != null) {
        timerAnimator.setCurrentPlayTime(timerPlayTime);
        timerAnimator.start();
      }
      handler.postAtTime(timeoutRunnable, activityDeadline + pausedDuration);
      sessionPauseScreen.startAnimation(fadeOutAnimation);
      sessionPauseScreen.setVisibility(View.GONE);

      Fragment currentFragment = getCurrentFragment();
      if (currentFragment != null && currentFragment instanceof MentorActivityFragment) {
        ((MentorActivityFragment) currentFragment).onSessionResumed();
      }
    }
  }

  /**
   * The current exercise is first recorded as aborted, and its time is added to totalSeconds
   * before saveProgress logs the figures.
   */
  @OnClick(R.id.session_quit_button) public void quit(){
    recordEvent("aborted");
    saveProgress();
    finish();
  }

  private void gotoActivity(int activityIndex) {
    Preconditions.checkPositionIndex(activityIndex, activities.size());
    timber.log.Timber.i("gotToActivity: %d of %d", activityIndex, activities.size());

    sessionHeader.setVisibility(View.VISIBLE);
    sessionFeedbackCorrect.setVisibility(View.GONE);
    sessionFeedbackWrong.setVisibility(View.GONE);

    pausedDuration = 0;
    activityStartTime = SystemClock.uptimeMillis();
    // The timeout is multiplied by 1000 to give milliseconds; a 20 s timeout gives 20000 ms. That
    // value sets both the timer animation's length and the deadline.
    long timeoutMillis = activities.get(activityIndex).getTimeout() * 1000;
    activityDeadline = activityStartTime + timeoutMillis;

    // Animate timer
    timerAnimator = ObjectAnimator.ofInt(activityTimer, "progress", activityTimer.getMax(), 0);
    // The bar counts down from its max to 0 over exactly the timeout, so it empties when the
    // deadline runnable is due.
    timerAnimator.setDuration(timeoutMillis);
    timerAnimator.start();

    // postAtTime takes an uptimeMillis value, the same clock used to build activityDeadline.
    handler.postAtTime(timeoutRunnable, activityDeadline);

    // On RTL with count = n+3, exercise i sits at count-2-i. For example, 5 exercises give a count
    // of 8 and put exercise 0 at position 6, just before the intro at 7.
    int targetPage = (AppUtils.isDeviceRtl()) ?
        pagerAdapter.getCount() - activityIndex - 2 :
        activityIndex + 1;
    coreViewPager.setCurrentItem(targetPage, true);
  }

  /**
   * The motivation page is filled before the pager scrolls to it. Three seconds later a type 1
   * session moves on to the word list, and any other type closes the screen.
   */
  private void showSessionSummary() {
    saveProgress();
    showMotivation();
    sessionHeader.setVisibility(View.GONE);
    int targetPage = (AppUtils.isDeviceRtl()) ? 1 : pagerAdapter.getCount() - 2;
    coreViewPager.setCurrentItem(targetPage, true);

    if (session.getType() == 1) {
      handler.postDelayed(new Runnable() {
        @Override public void run() {
          showWordList();
          int targetPage = (AppUtils.isDeviceRtl()) ? 0 : pagerAdapter.getCount() - 1;
          coreViewPager.setCurrentItem(targetPage, true);
        }
      }, 3000);
    } else {
      handler.postDelayed(new Runnable() {
        @Override public void run() {
          finish();
        }
      }, 3000);
    }
  }

  private void showMotivation() {
    int targetPage = (AppUtils.isDeviceRtl()) ? 1 : pagerAdapter.getCount() - 2;
    SessionMotivationFragment fragment =
        (SessionMotivationFragment) fragments.get(targetPage);
    // Reports correct answers out of all answers. Multiple-choice timeouts are counted in
    // wrongCount.
    fragment.showMotivation(correctCount, correctCount + wrongCount);
  }

  private void showWordList() {
    int targetPage = (AppUtils.isDeviceRtl()) ? 0 : pagerAdapter.getCount() - 1;
    WordListFragment fragment = (WordListFragment) fragments.get(targetPage);

    // The word list page is expected to be in the fragments map already, since it is filled from
    // there.
    WordRepository.WordStages filteredWords = wordRepository.getWordsForFilter(session);
    ImmutableMap<String, Double> sessionWordScores = session.getScores();
    fragment.showWords(filteredWords.getConstituents(), sessionWordScores,
        filteredWords.getStages());
  }

  /**
   * percentCorrect is an integer percentage rounded down, or 0 when there were no attempts: 7
   * correct out of 9 gives 700/9 = 77. activitiesCount is the full session size, not the number
   * answered.
   */
  private void saveProgress() {
    int activitiesCount = session.getActivityIds().size();
    int attemptCount = correctCount + wrongCount;
    int percentCorrect = (attemptCount == 0) ? 0 : correctCount * 100 / attemptCount;
    float timeTaken = (float) totalSeconds;

    if (session.getType() == 1) {
      analyticsLogger.logTestSessionEnd(activitiesCount, percentCorrect, timeTaken);
    } else {
      analyticsLogger.logPracticeSessionEnd(activitiesCount, percentCorrect, timeTaken);
    }
    // Asks the user repository to schedule generation of a new session, on quit and at the
    // summary.
    userRepository.scheduleSessionGeneration();
  }

  private void cancelTimer() {
    if (timerAnimator != null) {
      timerAnimator.cancel();
    }
    handler.removeCallbacks(timeoutRunnable);
  }

  private Fragment getCurrentFragment() {
    return fragments.get(coreViewPager.getCurrentItem());
  }

  /**
   * The timer stops before the answer is recorded, so no timeout can fire between the answer and
   * the move to the next page.
   */
  @Override public void onAnswer(Activity activity, boolean isCorrect) {
    cancelTimer();
    recordEvent(isCorrect ? "correct" : "incorrect");
    onActivityFinished(isCorrect);
  }

  // Check if activity page is currently visible
  private boolean isActivityPage() {
    // True only strictly between the intro and the two closing pages. With 5 exercises (count 8),
    // that is positions 1 to 5 on LTR and 2 to 6 on RTL.
    int position = coreViewPager.getCurrentItem();
    if (AppUtils.isDeviceRtl()) {
      return position > 1 &&
          position < pagerAdapter.getCount() - 1;
    } else {
      return position > 0 &&
          position < pagerAdapter.getCount() - 2;
    }
  }

  private int getCurrentActivityIndex() {
    int pagerPosition = coreViewPager.getCurrentItem();
    // Inverse of the position mapping in gotoActivity. On the intro or closing pages the result
    // falls outside the activities list, for example -1 for the LTR intro.
    return (AppUtils.isDeviceRtl()) ? pagerAdapter.getCount() - pagerPosition - 2 :
        coreViewPager.getCurrentItem() - 1;
  }

  private Activity getCurrentActivity() {
    return activities.get(getCurrentActivityIndex());
  }

  /**
   * Shared end of every exercise, reached from onAnswer and from a multiple-choice timeout after
   * recordEvent has stored the result. The pager is still on the finished exercise while this
   * runs.
   */
  private void onActivityFinished(boolean isCorrect) {
    if (isCorrect) {
      correctCount++;
      sessionFeedbackCorrect.setVisibility(View.VISIBLE);
    } else {
      wrongCount++;
      sessionFeedbackWrong.setVisibility(View.VISIBLE);
    }

    AppUtils.hideKeyboard(this.getApplicationContext(), coreViewPager);

    SenseKnowledge senseKnowledge = realm.where(SenseKnowledge.class)
        .equalTo("senseUuid", getCurrentActivity().getSenseUuid())
        .findFirst();
    Pronunciation currentPronunciation = null;
    for (Pronunciation pron :
        wordRepository.findPronunciations(senseKnowledge.getConstituentUuid())) {

      // With the UK dialect chosen the UK pronunciation is used, otherwise the US one; if there are
      // several of that dialect, the last one wins.
      if (userRepository.isUkDialect()) {
        if ("uk".equalsIgnoreCase(pron.getDialect())) {
          currentPronunciation = pron;
        }
      } else {
        if ("us".equalsIgnoreCase(pron.getDialect())) {
          currentPronunciation = pron;
        }
      }
    }
    // Audio plays only when it is already cached. Otherwise a download of the sense's audio is
    // started and this answer plays no sound.
    if (currentPronunciation != null && !TextUtils.isEmpty(currentPronunciation.getPath())) {
      final String audioUrl = serverUrlProvider.getMediaUrl() + currentPronunciation.getPath();

      if (audioCache.isCached(audioUrl)) {
        audioPlayer.play(audioUrl);
      } else {
        audioCache.downloadSenseAudio(senseKnowledge, serverUrlProvider.getMediaUrl());
      }
    }

    // Taken now, while the pager still shows the finished exercise. The delayed step below would
    // otherwise read the index of whatever page is current at that time.
    final int nextActivityIndex = getCurrentActivityIndex() + 1;

    timber.log.Timber.d("activityFinished, currentActivityIndex: %d", getCurrentActivityIndex());
    // Integer division: with a max of 100 and 6 exercises, each exercise is worth 16, so the bar
    // stops at 96 after the last one.
    int progressPerActivity = sessionProgressIndicator.getMax() / session.getActivityIds().size();
    int progressStart = getCurrentActivityIndex() * progressPerActivity;
    int progressEnd = nextActivityIndex * progressPerActivity;
    timber.log.Timber.v("sessionTimberAnimator unit: %d, start: %d, end: %d",
        progressPerActivity, progressStart, progressEnd);
    ObjectAnimator progressAnimator = ObjectAnimator.ofInt(
        sessionProgressIndicator, "progress", progressStart, progressEnd);
    progressAnimator.setDuration(1000);
    progressAnimator.start();

    // The one-second delay lets the feedback icon and the progress animation show before the page
    // changes.
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        if (nextActivityIndex >= activities.size()) {
          showSessionSummary();
        } else {
          gotoActivity(nextActivityIndex);
        }
      }
    }, 1000);
  }

  /**
   * Starts the first exercise when the intro countdown ends, then logs a test or practice session
   * start according to the session type.
   */
  @Override public void onCountdownFinished() {
    gotoActivity(0);
    int sessionSize = session.getActivityIds().size();
    if (session.getType() == 1) {
      analyticsLogger.logTestSessionStart(sessionSize);
    } else {
      analyticsLogger.logPracticeSessionStart(sessionSize);
    }
  }

  /**
   * Must run while an exercise page is current, because the activity and its timing come from the
   * pager position.
   */
  private void recordEvent(final String result) {
    timber.log.Timber.d("addEventAndUpdateSenseKnowledge, result: %s, activityIndex: %d", result,
        getCurrentActivityIndex());
    final Activity activity = getCurrentActivity();

    final String timestamp = AppUtils.formatNow();
    final boolean correct = "correct".equalsIgnoreCase(result);
    // Pause time is excluded. An exercise started at 10000, paused for 3000 ms and answered at
    // 22000 gives (22000-10000-3000)/1000 = 9.0 s.
    final double timeTaken = ((double) (SystemClock.uptimeMillis() - activityStartTime
        - pausedDuration)) / 1000;
    totalSeconds += timeTaken;

    // executeTransaction commits the new event, the facet list and the knowledge changes together,
    // or none of them if the block throws.
    realm.executeTransaction(new Realm.Transaction() {
      @Override public void execute(Realm realm) {
        RealmEvent event = realm.createObject(RealmEvent.class,
            UUID.randomUUID().toString());
        event.setSenseUuid(activity.getSenseUuid());
        event.setTimestamp(timestamp);
        event.setResult(result);
        event.setTimeTaken(timeTaken);
        event.setTimeout(activity.getTimeout());
        event.setBonusTime(activity.getBonusTime());
        event.setActivityUuid(activity.getUuid());

        SenseKnowledge senseKnowledge = realm.where(SenseKnowledge.class)
            .equalTo("senseUuid", activity.getSenseUuid())
            .findFirst();
        // The facet list is replaced rather than appended to, using new RealmString copies of the
        // exercise's facets.
        senseKnowledge.getFacesOfLastAnswer().clear();
        for (RealmString facet : activity.getFacets()) {
          senseKnowledge.getFacesOfLastAnswer().add(new RealmString(facet.getVal()));
        }

        // Only type 1 sessions score the answer and move the stage. Other types only raise the
        // over-study count, which a type 1 answer resets to 0.
        if (session.getType() == 1) {
          int points = calculatePoints(timeTaken, activity.getTimeout(), correct);
          event.setScore(points);

          timber.log.Timber.d("addEventAndUpdateSenseKnowledge, points: %d", points);
          int nextStage = nextStage(senseKnowledge.getKnowledge().getStage(), points, correct);

          timber.log.Timber.d("addEventAndUpdateSenseKnowledge, stage: %d", nextStage);
          senseKnowledge.getKnowledge().setStage(nextStage);
          if (points > 0) {
            senseKnowledge.setLastProgressedDate(event.getTimestamp());
          } else if (points < 0) {
            senseKnowledge.setLastRegressedDate(event.getTimestamp());
          }
          senseKnowledge.setOverStudyCount(0);
          event.setOverStudyCount(0);
        } else {
          senseKnowledge.setOverStudyCount(senseKnowledge.getOverStudyCount() + 1);
          event.setOverStudyCount(senseKnowledge.getOverStudyCount());
        }
      }
    });
  }

  /**
   * A wrong answer at stage 10 or above drops straight to 7; otherwise the points are added and
   * the result is clamped to 0 to 15. Examples: stage 14 with 2 points gives 15, stage 0 with -1
   * gives 0, and stage 12 answered wrong gives 7.
   */
  private int nextStage(int stage, int points, boolean isCorrect) {
    final int FULLY_KNOWN = 15;
    final int IN_PROGRESS = 7;
    final int UNKNOWN = 0;

    if (!isCorrect && stage >= 10) {
      return IN_PROGRESS;
    }
    int result = stage + points;
    if (result < UNKNOWN) {
      result = UNKNOWN;
    } else if (result > FULLY_KNOWN) {
      result = FULLY_KNOWN;
    }
    return result;
  }

  /**
   * Scores an answer against a timeout given in seconds: wrong gives -1, correct in under half the
   * timeout gives 2, correct by the timeout gives 1, and later gives 0. With a 20 s timeout, 8 s
   * gives 2, and both 15 s and exactly 20 s give 1 because that bound is inclusive.
   */
  private int calculatePoints(double timeTaken, double timeout, boolean isCorrect) {
    timber.log.Timber.d("pointsForTime, timeTaken: %f, timeout: %f, isCorrect: %B",
        timeTaken, timeout, isCorrect);
    int points;
    if (!isCorrect) {
      points = -1;
    } else if (timeTaken < timeout / 2) {
      points = 2;
    } else if (timeTaken <= timeout) {
      points = 1;
    } else {
      points = 0;
    }
    return points;
  }

  /**
   * Maps positions to pages: on LTR the intro, then the exercises, the motivation page and the
   * word list, and the mirror of that on RTL. Each fragment it creates is recorded in the
   * activity's fragments map.
   */
  public class SessionPagerAdapter extends FragmentPagerAdapter {
    public SessionPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public Fragment getItem(int position) {
      Fragment fragment;
      if (AppUtils.isDeviceRtl()) {
        if (position == getCount() - 1) {
          fragment = IntroCoreActivityFragment.newInstance();
        } else if (position == 0) {
          fragment = WordListFragment.newInstance(0);
        } else if (position == 1) {
          fragment = new SessionMotivationFragment();
        } else {
          Activity activity = activities.get(getCount() - 2 - position);
          fragment = FragmentFactory.createActivityFragment(SessionActivity.this, activity);
        }
      } else {
        if (position == 0) {
          fragment = IntroCoreActivityFragment.newInstance();
        } else if (position == getCount() - 1) {
          fragment = WordListFragment.newInstance(0);
        } else if (position == getCount() - 2) {
          fragment = new SessionMotivationFragment();
        } else {
          Activity activity = activities.get(position - 1);
          fragment = FragmentFactory.createActivityFragment(SessionActivity.this, activity);
        }
      }
      fragments.put(position, fragment);
      return fragment;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      fragments.remove(position);
    }

    /**
     * FragmentPagerAdapter tags fragments by this id, so each position finds its own fragment
     * again when that fragment is kept in the fragment manager.
     */
    @Override public long getItemId(int position) {
      return position;
    }

    /**
     * Three fixed pages plus one per exercise, or just the three fixed pages when no session is
     * loaded.
     */
    @Override public int getCount() {
      return 3 + ((session != null) ? session.getActivityIds().size() : 0);
    }
  }
}
