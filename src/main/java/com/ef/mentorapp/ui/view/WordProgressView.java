/*
 * Compound view that shows a word over a horizontal bar whose fill tracks a stage on a 0 to 10
 * scale, where 10 or more counts as mastered. Callers set the text and a stage with setStage, then
 * either call applyStage to jump straight to the matching look or animateProgress to fill the bar
 * from the start stage to the target. For a mastered target the animation then fades the
 * background to the mastered colour and the text from black to white. The view has three looks:
 * initial white, in progress with the bar visible, and mastered with the bar hidden. Both display
 * calls first cancel the animators held in the fields, so a new call replaces any animation still
 * running.
 */
package com.ef.mentorapp.ui.view;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ef.mentorapp.R;

public class WordProgressView extends FrameLayout {

    /**
     * Length of the bar fill in milliseconds, shared by every instance.
     */
    private static int animDuration = 1000;

    public static float unsetValue = -1;

    private ProgressBar progressBar;
    private MentorTextView textView;

    /**
     * A negative stage means no stage; animateProgress and applyStage then show the initial white state.
     */
    private float stage = unsetValue;
    /**
     * Stage the bar animation starts from; only animateProgress reads it.
     */
    private float startStage = unsetValue;
    /**
     * Fill colour chosen by the last setStage call, also the starting colour of the mastered fade.
     */
    private int barColor;
    private ObjectAnimator progressAnimator;
    private ObjectAnimator colorAnimator;
    private ObjectAnimator textColorAnimator;


    public WordProgressView(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public WordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public WordProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        // Inflates the bar and text into this FrameLayout, so the findViewById lookups below find
        // the children of R.layout.word_progress.
        inflate(context, R.layout.word_progress, this);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        textView = (MentorTextView) findViewById(R.id.text);
        // The word is shrunk to fit its box on each text or bounds change.
        textView.setAutoFit(true);

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WordProgressView);
            // The cast requires the text view's parameters to be FrameLayout.LayoutParams; only
            // the left margin comes from wordTextMarginLeft, falling back to the inflated value,
            // and the other three are kept.
            LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
            layoutParams.setMargins(
                    attributes.getDimensionPixelSize(R.styleable.WordProgressView_wordTextMarginLeft, layoutParams.leftMargin),
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
            );
            // Reassigning the parameters makes the new margin take effect at the next layout.
            textView.setLayoutParams(layoutParams);
            attributes.recycle();
        }
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * Only stores the target; nothing is shown until animateProgress or applyStage.
     */
    public void setStage(float stage) {
        this.startStage = 0;
        this.stage = stage;
        // Plain colour because there is no start stage to compare with; the bar's drawable is not
        // replaced here, so only the mastered fade uses this value.
        barColor = getResources().getColor(R.color.progress_bar_color);
    }

    public void setStage(float start, float end) {
        this.startStage = start;
        this.stage = end;
        // Rising stages use the increasing colour, falling ones the decreasing colour, equal ones
        // the plain colour.
        if (start < end) {
            barColor = getResources().getColor(R.color.progress_bar_color_increasing);
        } else if (start > end) {
            barColor = getResources().getColor(R.color.progress_bar_color_decreasing);
        } else {
            barColor = getResources().getColor(R.color.progress_bar_color);
        }

        // A new drawable on each call, since its single fill colour is fixed when it is built.
        progressBar.setProgressDrawable(createProgressDrawable(barColor));
    }

    public void animateProgress() {
        timber.log.Timber.tag("Anim").d("do anim %s, start %f, end %f", textView.getText(), startStage, stage);

        // Stops earlier animators first so a previous run cannot keep writing progress or colours
        // over this one.
        cancelAnimations();
        if (stage < 0) {
            showInitialState();
        } else {
            // Example with a bar max of 100: setStage(3, 7) animates progress from 30 to 70.
            int progress = stageToProgress(startStage);
            int finalProgress = stageToProgress(stage);
            progressBar.setProgress(progress);
            // Also undoes a mastered look left by an earlier run by restoring the background,
            // black text and visible bar.
            showInProgressState();
            progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progress, finalProgress);
            progressAnimator.setDuration(animDuration);
            progressAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs when the fill finishes, and also when the animator is cancelled, since
                    // Animator.cancel delivers onAnimationEnd after onAnimationCancel.
                    animateToMastered();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            progressAnimator.start();
        }
    }

    private void animateToMastered() {
        // Reads the current stage field, not the value the animation started with; below 10 the
        // bar simply stays at its final fill.
        if (stage >= 10) {
            // The whole view takes the bar colour and the bar is hidden, so the fade starts from
            // the look of a full bar.
            setBackgroundColor(barColor);
            progressBar.setVisibility(View.GONE);

            // ArgbEvaluator blends each colour channel; animating the raw int values would pass
            // through unrelated colours.
            colorAnimator = ObjectAnimator.ofObject(
                    this, "backgroundColor",
                    new ArgbEvaluator(), barColor, getContext().getResources().getColor(R.color.progress_bar_color_mastered));
            colorAnimator.setDuration(300);
            colorAnimator.start();

            // Runs alongside the background fade for the same 300 ms and ends on the white text
            // that applyStage uses for mastered.
            textColorAnimator = ObjectAnimator.ofObject(
                    textView, "textColor",
                    new ArgbEvaluator(), getContext().getResources().getColor(android.R.color.black),
                    getContext().getResources().getColor(android.R.color.white));
            textColorAnimator.setDuration(300);
            textColorAnimator.start();
        }
    }

    private Drawable createProgressDrawable(int progressColor) {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(progressColor);
        // ClipDrawable shows a left-anchored share of the rectangle in proportion to its level,
        // which ProgressBar sets from the current progress.
        Drawable clipDrawable = new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {clipDrawable});
        // ProgressBar finds the layer to level by the android.R.id.progress id; with no background
        // layer, the view's own background shows behind the fill.
        layerDrawable.setId(0, android.R.id.progress);

        return layerDrawable;
    }

    private void showInitialState() {
        // Both plain looks reset the text to black, undoing the white text of the mastered look.
        setBackgroundColor(getContext().getResources().getColor(android.R.color.white));
        textView.setTextColor(getContext().getResources().getColor(android.R.color.black));
        progressBar.setVisibility(View.GONE);
    }

    private void showInProgressState() {
        setBackgroundColor(getContext().getResources().getColor(R.color.progress_bar_background));
        textView.setTextColor(getContext().getResources().getColor(android.R.color.black));
        progressBar.setVisibility(View.VISIBLE);
    }

    // Shows the current stage at once, without animating
    public void applyStage() {
        cancelAnimations();

        if (stage < 0) {
            showInitialState();
        } else if (stage < 10) {
            progressBar.setProgress(stageToProgress(stage));
            showInProgressState();
        } else {
            // Same end state as a finished mastered animation, reached without the fade.
            setBackgroundColor(getContext().getResources().getColor(R.color.progress_bar_color_mastered));
            textView.setTextColor(getContext().getResources().getColor(android.R.color.white));
            progressBar.setVisibility(View.GONE);
        }
    }

    private void cancelAnimations() {
        // The progress animator is cancelled first because its end callback can start new colour
        // animators, which the next two checks then cancel as well.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        if (colorAnimator != null) {
            colorAnimator.cancel();
        }

        if (textColorAnimator != null) {
            textColorAnimator.cancel();
        }
    }

    private int stageToProgress(float stage) {
        // Maps 0 to 10 onto 0 to getMax(), rounded and capped: with max 100, stage 4.26 gives 43
        // and stage 12 gives 120, capped to 100.
        return Math.min(progressBar.getMax(), Math.round(stage / 10 * progressBar.getMax()));
    }
}
