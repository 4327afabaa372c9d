/*
 * Anagram question: the learner arranges the given anagram pieces in AnagramView and submits them,
 * and the formed sequence is graded against the activity's correct answers. onCreate copies the
 * correct answers into a plain list, and onCreateView builds the question text and the anagram
 * view. The submit button runs submitAnswer once. Grading disables further input, marks the result
 * in the view and reports it to the host through answerListener.
 */
package com.ef.mentorapp.ui.session.mentoractivities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ef.mentorapp.data.model.realm.RealmString;
import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.ui.session.mentoractivities.view.AnagramView;
import com.ef.mentorapp.ui.session.mentoractivities.view.QuestionTextView;
import com.ef.mentorapp.ui.session.mentoractivities.view.TextVsAnagramView;

import java.util.ArrayList;
import java.util.List;

public class AnagramFragment extends MentorActivityFragment {

    private AnagramView anagramView;
    private Button submitButton;
    private List<String> correctAnswers = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first: the base onCreate loads activity, which the loop below reads.
        super.onCreate(savedInstanceState);
        for (RealmString s : activity.getCorrectAnswers()) {
            correctAnswers.add(s.getVal());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextVsAnagramView v = new TextVsAnagramView(getActivity());
        QuestionTextView quesionTextView = v.getQuestionTextView();
        String template = activity.getTemplate();
        // A template in neither set leaves the question view's type as it was.
        if (Activity.WORD_VS_ANAGRAM_TEMPLATES.contains(template)) {
            quesionTextView.setType(0);
        } else if (Activity.DEF_VS_ANAGRAM_TEMPLATES.contains(template)) {
            quesionTextView.setType(1);
        }

        quesionTextView.setText(activity.getPrompt().getText());
        anagramView = v.getAnagramView();
        List<String> anagram = new ArrayList<String>();
        for (RealmString val : activity.getAnagram()) {
            anagram.add(val.getVal());
        }
        anagramView.populate(anagram);
        submitButton = v.getAnagramView().getSubmitButton();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps after the first are ignored because the flag is already set.
                if (!isAnswered()) {
                    setAnswered(true);
                    submitAnswer();
                }
            }
        });

        return v;
    }

    @Override
    public void revealAnswer() {
        super.revealAnswer();
        anagramView.setAnswer(correctAnswers, false);
    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void submitAnswer() {
        super.submitAnswer();

        // Hiding the button and disabling the view stop edits after grading.
        submitButton.setVisibility(View.INVISIBLE);
        anagramView.setEnabled(false);

        boolean correct = isAnswerCorrect();
        if (correct) {
            anagramView.markAllCorrect();
        } else {
            anagramView.checkAnswer(correctAnswers);
        }

        answerListener.onAnswer(activity, correct);
    }

    private boolean isAnswerCorrect() {
        List<String> formedList = anagramView.getFormedList();
        boolean ret = false;

        // The answer is correct only when the formed list is non-empty, has as many entries as the
        // answers, and each entry matches the answer at the same position ignoring case. E.g.
        // ["Cat","s"] against ["cat","s"] passes, while ["s","cat"] fails.
        if (formedList.size() != 0 && formedList.size()==correctAnswers.size()) {
            ret = true;
            for (int i=0; i<formedList.size(); i++) {
                if (!formedList.get(i).equalsIgnoreCase(correctAnswers.get(i))) {
                    return false;
                }
            }
        }
        return ret;
    }
}
