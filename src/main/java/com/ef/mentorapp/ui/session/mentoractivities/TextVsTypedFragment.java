/*
 * Runs a typed-answer activity: the user types a reply to the text prompt and submits it. The
 * keyboard's Next action submits; empty input only shows a toast and may be retried. Non-empty
 * input marks the activity answered and grades it once through checkAnswer. checkAnswer compares
 * the text to the first correct answer, ignoring case, then shows the result and hides the
 * keyboard before reporting to answerListener. The keyboard is shown on activity start, on session
 * resume and on touch. revealAnswer fades the typed text out and the correct answer in.
 */
package com.ef.mentorapp.ui.session.mentoractivities;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.ef.mentorapp.R;
import com.ef.mentorapp.ui.session.mentoractivities.view.QuestionTextView;
import com.ef.mentorapp.ui.session.mentoractivities.view.TextVsTypedView;
import com.ef.mentorapp.ui.session.mentoractivities.view.TypedAnswerEditText;
import com.ef.mentorapp.ui.session.mentoractivities.view.TypedView;
import com.ef.mentorapp.util.AppUtils;

public class TextVsTypedFragment extends MentorActivityFragment implements GestureDetector.OnDoubleTapListener {

    private QuestionTextView questionView;
    private TypedView typedView;
    private TypedAnswerEditText answerEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        TextVsTypedView view = new TextVsTypedView(getActivity());

        questionView = view.getQuestionTextView();
        typedView = view.getTypedView();
        answerEditText = view.getTypedView().getEditText();

        // Only the first correct answer is used. An activity with no correct answers would make
        // get(0) throw here.
        String correctAnswer = activity.getCorrectAnswers().get(0)
                .getVal();
        typedView.setCorrectText(correctAnswer);

        questionView.setText(activity.getPrompt().getText());

        answerEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                timber.log.Timber.d("onEditorAction: " + actionId);
                // Other keyboard actions fall through unhandled.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Empty input leaves the answered flag unset, so the user can type and submit
                    // again.
                    if (answerEditText.getText().length() == 0) {
                        Toast.makeText(getContext(), getString(R.string.session_toast_try_answer),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Guards against grading twice if Next is pressed again after an answer.
                        if (!isAnswered()) {
                            setAnswered(true);
                            checkAnswer();
                        }
                    }
                    // Next is consumed even when empty, so the keyboard's default Next handling
                    // never runs.
                    result = true;
                }
                return result;
            }
        });

        answerEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shows the keyboard on each press. Returning true consumes every touch, so the
                // EditText's own touch handling, such as cursor placement, does not run.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AppUtils.showKeyboard(getActivity(), v);
                }
                return true;
            }

        });

        return view;
    }

    @Override
    public void onSessionResumed() {
        super.onSessionResumed();
        // Brings the keyboard back for the answer field after a resume.
        AppUtils.showKeyboard(getActivity(), answerEditText);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The three tap callbacks all return true, reporting each event as handled.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

    @Override
    public void revealAnswer() {
        super.revealAnswer();
        final String correctAnswer = activity.getCorrectAnswers().get(0)
                .getVal();
        // Both fades last 333 ms, about 666 ms in total. fillAfter keeps each end alpha so the
        // text does not flash back between them.
        final AlphaAnimation alphaAnimationIn = new AlphaAnimation(0.0f, 1.0f);
        final AlphaAnimation alphaAnimationOut = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimationIn.setDuration(333);
        alphaAnimationIn.setFillAfter(true);
        alphaAnimationOut.setDuration(333);
        alphaAnimationOut.setFillAfter(true);
        // Fade the typed text out, swap in the correct answer, then fade it back in
        alphaAnimationOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The text is replaced only when the fade-out ends, while the field is invisible.
                answerEditText.setText(correctAnswer);
                answerEditText.startAnimation(alphaAnimationIn);
            }
        });
        answerEditText.startAnimation(alphaAnimationOut);
    }

    private void checkAnswer() {
        boolean isRight;

        String correctAnswer = activity.getCorrectAnswers().get(0)
                .getVal();
        String userAnswer = answerEditText.getText()
                .toString();
        // Case is ignored but whitespace is not: "Paris" matches "paris", but " paris" with a
        // leading space does not.
        isRight = correctAnswer.equalsIgnoreCase(userAnswer);

        typedView.showResult(isRight);
        // The keyboard is hidden before the result is reported to the listener.
        AppUtils.hideKeyboard(getActivity());
        answerListener.onAnswer(activity, isRight);
    }

    @Override
    public void onActivityStart() {
        AppUtils.showKeyboard(getActivity(), answerEditText);
    }

    /**
     * Grades the current text directly after the superclass call, including empty text. It does
     * not use the toast path.
     */
    @Override
    public void submitAnswer() {
        super.submitAnswer();
        checkAnswer();
    }

}
