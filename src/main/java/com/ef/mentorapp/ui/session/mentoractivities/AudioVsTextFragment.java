/*
 * Listening question: the prompt's recording is played, and the learner picks the matching text
 * from a list of answers. onCreate injects the audio player, user settings and media URL source
 * after the base class has loaded the activity, and onCreateView builds the answer list and the
 * play button. Playback starts on its own when the fragment first becomes active and can be
 * replayed from the button. The first answer tap grades, colors and fades the list, then reports
 * to the host.
 */
package com.ef.mentorapp.ui.session.mentoractivities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.R;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.data.model.realm.activity.Answer;
import com.ef.mentorapp.data.model.realm.activity.Audio;
import com.ef.mentorapp.ui.audio.AudioPlayer;
import com.ef.mentorapp.ui.session.mentoractivities.view.AnswersView;
import com.ef.mentorapp.ui.session.mentoractivities.view.AudioVsTextView;
import com.ef.mentorapp.ui.session.mentoractivities.view.TextAnswersView;

import java.util.List;

public class AudioVsTextFragment extends BaseMentorActivityFragment implements AnswersView.OnAnswerClickListener {

    TextAnswersView answersView;
    ImageView audioButton;
    AudioPlayer audioPlayer;
    UserRepository userRepository;
    ServerUrlProvider serverConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dependencies are injected here, so audioPlayer, userRepository and serverConfig
        // are unset before onCreate.
        ((MentorApp) getActivity().getApplication()).getAppComponent().inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AudioVsTextView v = new AudioVsTextView(getActivity());
        String template = this.activity.getTemplate();

        // A template in neither set keeps the answers view's default type.
        if (Activity.AUDIO_VS_WORDS_TEMPLATES.contains(template)) {
            v.getTextAnswersView().setType(0);
        } else if (Activity.AUDIO_VS_DEFS_TEMPLATES.contains(template)) {
            v.getTextAnswersView().setType(1);
        }
        audioButton = v.getAudioPlayButton();
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                playAudio();
            }
        });
        answersView = v.getTextAnswersView();

        List<Answer> answers = this.activity.getAnswers();
        // Each answer is tagged with its list position, which onAnswerClick later compares with
        // getIndexOfCorrectAnswer.
        for (int i = 0; i < answers.size(); i++) {
            answersView.addTextAnswer(answers.get(i).getText(), i);
        }
        answersView.setOnAnswerClickListner(this);

        return v;
    }


    @Override
    public void revealAnswer() {
        super.revealAnswer();
        // Fades every answer except the correct one, so the right choice stays visible.
        answersView.fadeOthers(activity.getIndexOfCorrectAnswer());
    }

    /**
     * Called from the play button and from onActivityStart, so it relies on the injection in
     * onCreate having run.
     */
    void playAudio() {
        com.google.common.base.Preconditions.checkNotNull(activity);
        Audio audio = activity.getPrompt().getAudio();
        // The UK recording is used when isUkDialect is true, otherwise the US one, appended to
        // the media base URL.
        String url = serverConfig.getMediaUrl() + (userRepository.isUkDialect() ? audio.getUk() : audio.getUs());
        // The button is disabled while playing so taps cannot start overlapping playback.
        // onCompletion and onError both restore its icon and enable it, so a failed load does not
        // leave it disabled.
        audioButton.setImageResource(R.drawable.audio_main_playing);
        audioButton.setEnabled(false);
        audioPlayer.play(url, new AudioPlayer.PlaybackListener() {
            @Override public void onPrepared() {

            }

            @Override public void onCompletion() {
                audioButton.setImageResource(R.drawable.play_button_selector);
                audioButton.setEnabled(true);
            }

            @Override public void onError(Throwable error) {
                audioButton.setImageResource(R.drawable.play_button_selector);
                audioButton.setEnabled(true);
            }
        });
    }

    @Override
    public void onActivityStart() {
        // Runs once, when the fragment is first both resumed and visible, so the recording plays
        // without a tap.
        playAudio();
    }


    /**
     * Only the first click grades and reports; later clicks, or one after a timeout, are ignored.
     */
    @Override
    public void onAnswerClick(View view, int index) {
        if (isAnswered()) return;
        setAnswered(true);
        // The tapped view gets the ok or the wrong result color, e.g. tapping index 2 when the
        // correct index is 2 gives the ok color.
        boolean correct = index == activity.getIndexOfCorrectAnswer();
        if (correct) {
            ((TextView) view).setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.default_activity_result_ok));
        } else {
            ((TextView) view).setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.default_activity_result_wrong));
        }
        answersView.fadeOthers(activity.getIndexOfCorrectAnswer());
        answerListener.onAnswer(activity, correct);
    }
}
