/*
 * Runs a text multiple-choice activity in which the prompt and each answer are text. The template
 * decides whether the prompt and the answers are shown as words or as definitions. The first
 * tapped answer is graded against the activity's correct index. It is coloured with the result
 * colour and reported to answerListener. revealAnswer and a graded tap both fade the options
 * around the correct answer.
 */
package com.ef.mentorapp.ui.session.mentoractivities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ef.mentorapp.R;
import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.data.model.realm.activity.Answer;
import com.ef.mentorapp.ui.session.mentoractivities.view.AnswersView.OnAnswerClickListener;
import com.ef.mentorapp.ui.session.mentoractivities.view.QuestionTextView;
import com.ef.mentorapp.ui.session.mentoractivities.view.TextAnswersView;
import com.ef.mentorapp.ui.session.mentoractivities.view.TextVsTextsView;

import java.util.List;

public class TextVsTextsFragment extends BaseMentorActivityFragment implements OnAnswerClickListener {

	private QuestionTextView questionView;
	private TextAnswersView answersView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextVsTextsView view = new TextVsTextsView(getActivity());
        questionView = view.getQuestionTextView();
        answersView = view.getTextAnswersView();
        
        String template = activity.getTemplate();
        // Word-vs-words sets types 0/0, word-vs-defs sets 0/1 and def-vs-words sets 1/0, as prompt
        // type then answer type. Other templates keep both views' defaults.
        if (Activity.WORD_VS_WORDS_TEMPLATES.contains(template)) {
            questionView.setType(0);
            answersView.setType(0);
        } else if (Activity.WORD_VS_DEFS_TEMPLATES.contains(template)) {
            questionView.setType(0);
            answersView.setType(1);
        } else if (Activity.DEF_VS_WORDS_TEMPLATES.contains(template)) {
            questionView.setType(1);
            answersView.setType(0);
        }
		
		questionView.setText(activity.getPrompt().getText());

		List<Answer> answers = activity.getAnswers();
		// Each answer is added with its list index, so a clicked index can be compared directly
		// with getIndexOfCorrectAnswer.
		for (int i = 0; i < answers.size(); i++) {
			answersView.addTextAnswer(answers.get(i).getText(), i);
		}
		answersView.setOnAnswerClickListner(this);

		return view;
	}

	@Override
	public void onAnswerClick(View view, int index) {
		// Only the first tap is graded. The flag is set before reporting, so repeated taps after
		// that do nothing.
		if (!isAnswered()) {
			setAnswered(true);
			boolean isRight = index == activity.getIndexOfCorrectAnswer();
			if (isRight) {
				((TextView) view).setTextColor(ContextCompat.getColor(getContext(), R.color.default_activity_result_ok));
			} else {
				((TextView) view).setTextColor(ContextCompat.getColor(getContext(), R.color.default_activity_result_wrong));
			}
			// Fades relative to the correct index, whichever answer was tapped.
			answersView.fadeOthers(activity.getIndexOfCorrectAnswer());
			answerListener.onAnswer(activity, isRight);
		}
	}

	@Override
	public void revealAnswer() {
		super.revealAnswer();
		answersView.fadeOthers(activity.getIndexOfCorrectAnswer());
	}

	/**
	 * Nothing is started when the activity begins. The answers wait for a tap.
	 */
	@Override
	public void onActivityStart() {
	}

}
