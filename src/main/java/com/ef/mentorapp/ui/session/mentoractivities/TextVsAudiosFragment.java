/*
 * Runs a multiple-choice activity: a text prompt above one audio option per answer. onCreateView
 * builds the option views and binds each play button for manual replay. onActivityStart and
 * onSessionResumed start an autoplay chain that walks the options by currentAnswerIndex. Each step
 * advances only from the player's completion callback. onAnswerClick grades the first tap against
 * the activity's correct index and reports it to answerListener. Both playback paths go through
 * playAnswerAudio, which builds the clip URL from the media base URL and the user's dialect
 * setting.
 */
package com.ef.mentorapp.ui.session.mentoractivities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.R;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.data.model.realm.activity.Audio;
import com.ef.mentorapp.ui.audio.AudioPlayer;
import com.ef.mentorapp.ui.audio.AudioPlayer.PlaybackListener;
import com.ef.mentorapp.ui.session.mentoractivities.view.AnswersView;
import com.ef.mentorapp.ui.session.mentoractivities.view.AnswersView.OnAnswerClickListener;
import com.ef.mentorapp.ui.session.mentoractivities.view.AudioAnswerView;
import com.ef.mentorapp.ui.session.mentoractivities.view.QuestionTextView;
import com.ef.mentorapp.ui.session.mentoractivities.view.TextVsAudiosView;

import javax.inject.Inject;

/**
 * Multiple-choice activity whose answers are audio clips; the answers play one after another until
 * the user picks one or the activity is marked answered or paused.
 */
public class TextVsAudiosFragment extends MentorActivityFragment implements OnAnswerClickListener {

    /**
     * These three fields are set in onCreate by the app component, which runs before onCreateView
     * and before any playback reads them.
     */
    @Inject AudioPlayer audioPlayer;
    @Inject UserRepository userRepository;
    @Inject ServerUrlProvider serverConfig;

    private AnswersView answersView;

    /**
     * Index of the next clip the autoplay chain will play. It starts at 0 and is only incremented
     * on a completed clip, and nothing in this class resets it. A resume therefore continues from
     * the clip that had not yet finished instead of starting over.
     */
    private int currentAnswerIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MentorApp) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        TextVsAudiosView view = new TextVsAudiosView(getActivity());

        QuestionTextView questionTextView = view.getQuestionTextView();
        String template = activity.getTemplate();

        // Definition templates give question type 1 and word templates give type 0. A template in
        // neither set leaves the view's default type.
        if(Activity.DEF_VS_AUDIOS_TEMPLATES.contains(template))
            questionTextView.setType(1);
        else if(Activity.WORD_VS_AUDIOS_TEMPLATES.contains(template))
            questionTextView.setType(0);

        questionTextView.setText(activity.getPrompt().getText());

        answersView = view.getAnswersView();
        answersView.setOnAnswerClickListner(this);

        // Each option is added with its list index. That keeps the index reported by a click, and
        // the one used by getAnswer in the autoplay chain, equal to the position compared with
        // getIndexOfCorrectAnswer.
        for (int i = 0; i < activity.getAnswers().size(); i++) {
            AudioAnswerView answerView = new AudioAnswerView(getActivity());
            bindPlayButton(i, answerView);
            answersView.addAnswer(answerView, i);
        }

        return view;
    }

    /**
     * Wires the manual replay for one option, showing the playing icon and active dots until the
     * player calls back.
     */
    private void bindPlayButton(final int index, final AudioAnswerView answerView) {
        final ImageView playButton = answerView.getPlayButton();
        final ImageView dots = answerView.getDots();
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button stops a second tap on the same option from starting another
                // playback. It is re-enabled on completion or on error.
                playButton.setEnabled(false);
                playButton.setImageResource(R.drawable.audio_option_playing);
                dots.setImageResource(R.drawable.dotted_active);
                playAnswerAudio(index, new PlaybackListener() {
                    @Override
                    public void onPrepared() {

                    }

                    @Override
                    public void onCompletion() {
                        playButton.setEnabled(true);
                        playButton.setImageResource(R.drawable.play_button_answer_selector);
                        dots.setImageResource(R.drawable.dotted_inactive);
                    }

                    @Override
                    public void onError(Throwable e) {
                        playButton.setEnabled(true);
                        playButton.setImageResource(R.drawable.play_button_answer_selector);
                    }
                });
            }
        });
    }

    @Override
    public void onAnswerClick(View view, int index) {
        // Only the first tap is graded. Later taps are ignored once the answered flag is set.
        if (!isAnswered()) {
            setAnswered(true);
            boolean isRight = index == activity.getIndexOfCorrectAnswer();
            AudioAnswerView answerView = (AudioAnswerView) view;
            if (isRight) {
                answerView.getCheck().setImageResource(R.drawable.audio_correct);
                answerView.getDots().setImageResource(R.drawable.dotted_active);
            } else {
                answerView.getCheck().setImageResource(R.drawable.audio_incorrect);
            }
            // Passes the correct answer's index, not the tapped one. A wrong tap and a right tap
            // therefore fade the options relative to the same position.
            answersView.fadeOthers(activity.getIndexOfCorrectAnswer());
            answerListener.onAnswer(activity, isRight);
        }
    }

    @Override
    public void revealAnswer() {
        // Applies the same fade as a graded tap, so a revealed answer looks like an answered one.
        super.revealAnswer();
        answersView.fadeOthers(activity.getIndexOfCorrectAnswer());
    }

    @Override
    public void onActivityStart() {
        // Starts the chain at currentAnswerIndex, which is 0 on a fresh fragment.
        autoPlayAnswers();
    }

    @Override
    public void onSessionResumed() {
        super.onSessionResumed();
        // Resumes the chain after the superclass has handled the resume.
        autoPlayAnswers();
    }

    // Plays the answers' audio one after another, starting at currentAnswerIndex
    private void autoPlayAnswers() {
        // Stops the chain once every answer has played, or once the activity is answered or
        // paused.
        if (currentAnswerIndex >= activity.getAnswers().size() || isAnswered() || isSessionPaused()) {
            return;
        }
        // Looks the view up by the same index used when the options were added in onCreateView.
        AudioAnswerView answerView = (AudioAnswerView) answersView
                .getAnswer(currentAnswerIndex);
        final ImageView playButton = answerView.getPlayButton();
        final ImageView dots = answerView.getDots();
        // With three answers the index goes 0, 1, 2, 3 across three completions, and the check
        // above then ends the chain. onError does nothing, so the chain stops on a failed clip
        // without advancing. A later resume retries that same clip.
        playAnswerAudio(currentAnswerIndex, new PlaybackListener() {

            @Override
            public void onPrepared() {
                playButton.setImageResource(R.drawable.audio_option_playing);
                dots.setImageResource(R.drawable.dotted_active);
            }

            @Override
            public void onCompletion() {
                playButton.setImageResource(R.drawable.play_button_answer_selector);
                dots.setImageResource(R.drawable.dotted_inactive);
                currentAnswerIndex++;
                autoPlayAnswers();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    // Picks the UK or US recording depending on the user's settings
    private void playAnswerAudio(int answerIndex, final PlaybackListener playbackListener) {
        Audio audio = activity.getAnswers().get(answerIndex).getAudio();
        // Chooses the clip by isUkDialect(): true gives the uk field, false the us field.
        String fullUrl = serverConfig.getMediaUrl() + (userRepository.isUkDialect() ?
                audio.getUk() : audio.getUs());
        // When the URL is empty nothing is played and no listener callback fires. The autoplay
        // chain then halts at this answer.
        if (!TextUtils.isEmpty(fullUrl)) {
            audioPlayer.play(fullUrl, playbackListener);
        }
    }


}
