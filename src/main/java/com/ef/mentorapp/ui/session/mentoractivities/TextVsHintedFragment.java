/*
 * Fill-in-the-blanks question: the hint shows fixed letters with '*' marking the missing ones, and
 * the learner types only the missing letters. Every edit rebuilds the label by merging the typed
 * characters into the blanks, and input is capped at the number of blanks. The send key grades the
 * merged label against the first correct answer, ignoring case; a wrong answer also shows the
 * correct text. revealAnswer cross-fades the label to the correct answer.
 */
package com.ef.mentorapp.ui.session.mentoractivities;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ef.mentorapp.R;
import com.ef.mentorapp.ui.session.mentoractivities.view.TextVsHintedView;
import com.ef.mentorapp.util.AppUtils;

public class TextVsHintedFragment extends MentorActivityFragment {

    private EditText answerInput;
    private TextView labelText;
    private TextView correctText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TextVsHintedView v = new TextVsHintedView(getActivity());
        answerInput = v.getHintedView().getEditText();
        correctText = v.getHintedView().getCorrectText();
        labelText = v.getHintedView().getLabelText();
        // Only the first correct answer is used, both here and in grading; correctText is made
        // visible after a wrong submission.
        String correctAnswer = activity.getCorrectAnswers().get(0).getVal();
        correctText.setText(correctAnswer);
        answerInput.setImeActionLabel(getString(R.string.session_ime_action_label_submit), EditorInfo.IME_ACTION_SEND);
        answerInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // An underscore left in the label means a blank is still unfilled, so the
                    // learner gets a toast and the answer is neither graded nor marked answered.
                    if (labelText.getText().toString().contains("_")) {
                        Toast.makeText(getContext(), getString(R.string.session_toast_try_answer), Toast.LENGTH_SHORT).show();
                    } else if (!isAnswered()) {
                        setAnswered(true);
                        submitAnswer();
                    }
                    // Returning true consumes the send action; other actions are left to the
                    // default handling.
                    handled = true;
                }
                return handled;
            }
        });

        labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.showKeyboard(getApp(), answerInput);
            }
        });
        v.getQuestionTextView().setText(this.activity.getPrompt().getText());

        // Counts the '*' characters by comparing the length before and after removing them, e.g.
        // hint "c**t" gives 4 - 2 = 2 slots, which caps the input length.
        int slotCount = this.activity.getHint().length() - this.activity.getHint().replace("*", "").length();

        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(slotCount);
        answerInput.setFilters(filters);
        addTextWatcher(answerInput);
        AppUtils.showKeyboard(getApp(), answerInput);
        updateLabel();
        return v;
    }

    @Override public void onSessionResumed() {
        super.onSessionResumed();
        AppUtils.showKeyboard(getApp(), answerInput);
    }

    private void addTextWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                updateLabel();
            }
        });
    }

    // Fills the hint's blanks with the typed characters, in order
    private void updateLabel() {
        // Blanks become underscores, both for display and for the unfilled check in the send
        // handler.
        String hint = this.activity.getHint().replace("*", "_");

        String userAnswer = answerInput.getText().toString();
        StringBuilder builder = new StringBuilder();
        int offset = 0;
        // offset counts the fixed hint letters copied so far; before each typed character, fixed
        // letters are copied up to the next blank. E.g. hint "c*t*" with input "a": 'c' is copied,
        // then 'a', and the tail loop adds "t_", giving "cat_".
        for (int i=0; i<userAnswer.length(); i++) {
            if (i + offset < hint.length()) {
                while (hint.charAt(i + offset) != '_') {
                    builder.append(hint.charAt(i + offset));
                    offset++;
                }

                builder.append(userAnswer.charAt(i));
            } else {
                builder.append(userAnswer.charAt(i));
            }
        }
        // Copies the rest of the hint after the last filled blank; with empty input this is the
        // whole hint.
        for (int i=userAnswer.length() + offset; i<hint.length(); i++) {
            builder.append(hint.charAt(i));
        }
        labelText.setText(builder.toString());
    }

    @Override
    public void revealAnswer() {
        super.revealAnswer();
        final String answer = activity.getCorrectAnswers().get(0).getVal();
        final AlphaAnimation fadeIn = new AlphaAnimation( 0.0f , 1.0f ) ;
        final AlphaAnimation fadeOut = new AlphaAnimation( 1.0f , 0.0f ) ;

        // The label fades out over 333 ms, switches to the correct answer when the fade ends, then
        // fades back in; fill-after keeps each end state.
        fadeIn.setDuration(333);
        fadeIn.setFillAfter(true);
        fadeOut.setDuration(333);
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                labelText.setText(answer);
                labelText.startAnimation(fadeIn);
            }
        });

        labelText.startAnimation(fadeOut);
    }

    @Override
    public void submitAnswer() {
        super.submitAnswer();
        // Grades the merged label text, fixed letters included, rather than the raw input, so it
        // can be compared with the full correct answer.
        String userAnswer = labelText.getText().toString();
        checkAnswer(userAnswer);
    }

    private void checkAnswer(String userAnswer) {
        boolean correct = userAnswer.equalsIgnoreCase(activity.getCorrectAnswers().get(0).getVal());
        if (correct) {
            labelText.setTextColor(getActivity().getResources().getColor(R.color.default_activity_result_ok));
        } else {
            labelText.setTextColor(getActivity().getResources().getColor(R.color.default_activity_result_wrong));
            correctText.setVisibility(View.VISIBLE);
        }

        AppUtils.hideKeyboard(getActivity());
        answerListener.onAnswer(activity, correct);
    }
    @Override
    public void onActivityStart() {
        // Skips the keyboard when the view has not been built yet.
        if (answerInput != null) {
            AppUtils.showKeyboard(getApp(), answerInput);
        }
    }
}
