/*
 * A vertical stack of answer views, with an optional black divider line between neighbors. Each
 * answer added gets a click listener that reports the position the caller gave for it. fadeOthers
 * hides everything except one answer. Dividers must be enabled before answers are added, because
 * addAnswer checks the flag each time.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ef.mentorapp.ui.view.TextFit;

import java.util.ArrayList;
import java.util.List;

public class AnswersView extends LinearLayout {

    public interface OnAnswerClickListener {
        void onAnswerClick(View view, int position);
    }

    private int dividerHeight;
    private int dividerMargin;


    private List<View> dividers = new ArrayList<View>();
    private List<View> answers = new ArrayList<View>();
    private boolean dividersEnabled;
    private OnAnswerClickListener listener;

    public AnswersView(Context context) {
        super(context);
        initAttributes();
    }

    public AnswersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes();
    }

    public AnswersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes();
    }

    private void initAttributes() {
        setOrientation(VERTICAL);
        // Dividers are 1dp tall with 9dp of margin above and below, converted to pixels.
        dividerHeight = Math.round(TextFit.dpToPx(getContext(), 1));
        dividerMargin = Math.round(TextFit.dpToPx(getContext(), 9));
    }

    public List<View> getAnswers() {
        return answers;
    }

    /**
     * Height left for answers once divider space is removed. At 1px per dp, two dividers take 2 ×
     * (18 + 1) = 38px.
     */
    protected int getMaxHeight() {
        return getHeight() - dividers.size() * (dividerMargin * 2 + dividerHeight);
    }

    public void setOnAnswerClickListner(OnAnswerClickListener listener) {
        this.listener = listener;
    }

    public void setDividersEnabled(boolean dividersEnabled) {
        this.dividersEnabled = dividersEnabled;
    }

    public boolean isDividersEnabled() {
        return dividersEnabled;
    }

    public View getAnswer(int index) {
        if (index < 0 || index >= answers.size()) return null;
        return answers.get(index);
    }

    /**
     * A divider goes in only before the second and later answers. pos comes from the caller, not
     * from the list index. The listener is read at click time, so it can be set after answers are
     * added.
     */
    public void addAnswer(View answer, final int pos) {
        if (answers.size() > 0 && isDividersEnabled()) {
            View divider = new View(getContext());
            divider.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.black));

            LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);
            dividerParams.topMargin = dividerMargin;
            dividerParams.bottomMargin = dividerMargin;

            dividers.add(divider);
            addView(divider, dividerParams);
        }

        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onAnswerClick(view, pos);
            }
        });

        answers.add(answer);
        addView(answer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The answer at correctPosition and nothing else stays visible, and every divider fades. Faded
     * views still take up their space.
     */
    public void fadeOthers(int correctPosition) {
        for (int i = 0; i < answers.size(); i++) {
            if (i != correctPosition) {
                fadeOut(answers.get(i));
            }
        }

        for (View divider : dividers) {
            fadeOut(divider);
        }
    }

    /**
     * Animates alpha to 0 over 500ms.
     */
    protected void fadeOut(View view) {
        view.animate().alpha(0).setDuration(500).start();
    }
}
