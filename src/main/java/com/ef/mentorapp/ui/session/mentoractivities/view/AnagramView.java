/*
 * Arranges letter tiles into a formed word. populate creates the tiles in the pool list, and each
 * tile is in at most one of two lists: the answer list, laid out in the upper half, and the pool,
 * laid out in the lower half. A tap moves a tile between the lists. A drag hands it to placeItem,
 * which decides its slot from where it was dropped. After each touch the lists are laid out again
 * with animation, and the submit button is enabled only when the pool is empty. checkAnswer colors
 * each answer tile by comparing it with an expected list, then reorders all tiles into that list.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ef.mentorapp.R;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class AnagramView extends RelativeLayout {

    /**
     * List order is the word order returned by getFormedList and checked by checkAnswer.
     */
    private ArrayList<AnagramItemView> answerItems = new ArrayList<AnagramItemView>();

    private Button submitButton;

    private ArrayList<AnagramItemView> poolItems = new ArrayList<AnagramItemView>();

    /**
     * Tiles are children of this inner container, but their positions are computed from this
     * view's own width and height.
     */
    private RelativeLayout container;

    public AnagramView(Context context) {
        super(context);
        initViews(context);
    }

    public AnagramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.answer_anagram, this);
        submitButton = (Button) findViewById(R.id.submit);
        container = (RelativeLayout) findViewById(R.id.anagrams_container);
    }

    /**
     * On every layout pass, each tile is placed again from its list position without animation. A
     * tile therefore never keeps a spot it was dragged to.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutItems(false);
    }

    public Button getSubmitButton() {
        return submitButton;
    }

    private AnagramItemView createItem(String text, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing the parent gives the tile its layout params, but false leaves it unattached;
        // populate adds it to the container.
        final AnagramItemView item = (AnagramItemView) inflater.inflate(R.layout.answer_anagram_item, parent, false);
        item.setText(text);
        item.setOnTouchListener(new View.OnTouchListener()
        {
            // Set on ACTION_DOWN and used on ACTION_MOVE to find the same pointer again.
            private int pointerId;
            private float downX;
            private float downY;

            // Counts move events since the last ACTION_UP, where it is reset. This count is what
            // separates a drag from a tap.
            int moveCount = 0;
            public boolean onTouch(View view, MotionEvent event)
            {
                // While the whole view is disabled the touch is not consumed, so tiles cannot be
                // moved.
                if (!AnagramView.this.isEnabled()) return false;

                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pointerId = MotionEventCompat.getActionIndex(event);
                        downX = MotionEventCompat.getX(event, 0);
                        downY = MotionEventCompat.getY(event, 0);
                        // Brings the tile forward so it draws above its siblings while it is
                        // dragged.
                        item.bringToFront();
                        break;

                    case MotionEvent.ACTION_UP:
                        // a short touch without much dragging counts as a tap
                        if (moveCount > 8) {
                            // For example, nine move events count as a drag and go to placeItem.
                            // Eight or fewer count as a tap, which plays a click and toggles the
                            // tile's list.
                            placeItem(item);
                        } else {
                            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
                            moveItem(item);
                        }
                        // Snaps every tile, including the dragged one, to the slot its list
                        // position now gives.
                        layoutItems(true);
                        moveCount = 0;

                        break;
                    case MotionEvent.ACTION_MOVE:
                        int pointerIdx = MotionEventCompat.findPointerIndex(event, pointerId);

                        if (pointerIdx >= 0 && pointerIdx < event.getPointerCount()) {
                            float x = MotionEventCompat.getX(event,pointerIdx);
                            float y = MotionEventCompat.getY(event,pointerIdx);
                            //Calculate the distance moved
                            float dx = x - downX;
                            float dy = y - downY;
                            // Touch coordinates are relative to the tile itself, so adding the
                            // offset from the down point keeps that point under the finger as the
                            // tile follows it.
                            item.setX(dx + item.getX());
                            item.setY(dy + item.getY());
                            moveCount++;
                        }
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        return item;
    }


    /**
     * Answer tile dropped in the upper half: it goes before the tile under its center, or to the
     * end if none. Answer tile dropped below: it returns to the pool. Pool tile dropped above: it
     * is inserted before the tile under it, or appended. Pool tile dropped below: no list changes,
     * and layout puts it back.
     */
    private void placeItem(AnagramItemView item) {
        if (answerItems.contains(item)) {
            if (isInAnswerArea(item)) {
                AnagramItemView overlapped = findOverlappingItem(item);
                if (overlapped == null) {
                    Timber.d("Move to the end.");
                    answerItems.remove(item);
                    answerItems.add(item);
                } else {
                    Timber.d("Replace item: " + overlapped.getText());
                    answerItems.remove(item);
                    // The index is taken after removal. For [A,B,C] with A dropped on C: [B,C]
                    // gives index 1, and the result is [B,A,C].
                    answerItems.add(answerItems.indexOf(overlapped),item);
                }
            } else {
                moveItem(item);
            }
        } else {
            //this item is not in the answer box, potentially it was dragged from the pool to the answer area
            if (isInAnswerArea(item)) {
                AnagramItemView overlapped = findOverlappingItem(item);
                if (overlapped == null) {
                    //next free slot
                    moveItem(item);
                } else {
                    poolItems.remove(item);
                    answerItems.add(answerItems.indexOf(overlapped), item);
                    submitButton.setEnabled(poolItems.size() == 0);
                }
            }
        }
    }

    /**
     * True when the tile's vertical center is above this view's midline. With height 800 and a
     * 100px tile at y 320, the center is 370, which is below 400, so it is in the answer area.
     */
    private boolean isInAnswerArea(AnagramItemView item) {
        return item.getY() + item.getHeight() / 2 < getHeight()/2;
    }

    private void moveItem(AnagramItemView item) {
        Timber.d("move item " + item.getText() + ", x: " + item.getX() + ", y: " + item.getY());
        if (poolItems.contains(item)) {
            poolItems.remove(item);
            answerItems.add(item);
        } else {
            answerItems.remove(item);
            poolItems.add(item);
        }

        submitButton.setEnabled(poolItems.size() == 0);
    }

    /**
     * Returns the first answer tile, other than the dragged one, whose bounds strictly contain the
     * dragged tile's center. Pool tiles are never matched.
     */
    private AnagramItemView findOverlappingItem(AnagramItemView drag) {
        logItemState("replaceItemInAnswer", drag);

        float cx = drag.getX() + drag.getWidth()/2;
        float cy = drag.getY() + drag.getHeight()/2;

        Timber.d("replaceItemInAnswer: cx: " + cx + ", cy: " + cy);

        for (AnagramItemView item : answerItems) {
            logItemPosition(item);
            if (item != drag &&
                    item.getX() < cx &&
                    item.getX() + item.getWidth() > cx &&
                    item.getY() < cy &&
                    item.getY() + item.getHeight() > cy) {
                return item;
            }
        }

        return null;
    }

    /**
     * Tiles are only added, not positioned; the next layout pass places them. Each call adds more
     * tiles without removing earlier ones.
     */
    public void populate(List<String> letters) {
        for (int i = 0; i < letters.size(); i++) {
            AnagramItemView item = createItem(letters.get(i), this);
            poolItems.add(item);
            container.addView(item);
        }
    }

    private void layoutItems(boolean animate) {
        layoutList(answerItems, animate);
        layoutList(poolItems, animate);
    }

    /**
     * Places tiles left to right with 10px gaps and wraps to a new row when a tile would pass the
     * right edge. With width 300 and 100px tiles, x takes 0 then 110, and the third tile would
     * reach 320, so it wraps to the next row.
     */
    private void layoutList(List<AnagramItemView> list, boolean animate) {
        // answer items fill the upper half, pool items the lower half
        float y = answerItems == list ? 0 : getHeight() / 2;

        float x = 0;

        for (int i = 0; i < list.size(); i++) {
            AnagramItemView item = list.get(i);

            if (item.getWidth() + x > getWidth()) {
                y += item.getHeight() + 10;
                x = 0;
            }

            if (animate) {
                item.animate().x(x).y(y).setDuration(300).start();
            } else {
                item.setX(x);
                item.setY(y);
            }

            x += item.getWidth() + 10;
        }
    }

    private void logItemPosition(AnagramItemView item) {
        logItemState("item", item);
    }

    private void logItemState(String label, AnagramItemView item) {
        Timber.d(label + "-" + item.getText() + ", x: " + item.getX() + ", y: " + item.getY() +
                ", t: " + item.getTop() + ", b: " + item.getBottom() + ", l: " + item.getLeft() + ", r: " + item.getRight());
    }

    /**
     * Only answer tiles are recolored; pool tiles keep their color.
     */
    public void markAllCorrect() {
        for (AnagramItemView item : answerItems) {
            item.showCorrect();
        }
    }

    /**
     * Tile i is compared with answer entry i using case-sensitive equals. The answer must have at
     * least as many entries as there are answer tiles. Afterwards setAnswer reorders the tiles
     * into the given answer.
     */
    public void checkAnswer(List<String> answer) {
        //compare letter by letter
        for (int i = 0; i < answerItems.size(); i++) {
            AnagramItemView item = answerItems.get(i);

            if (item.getText().equals(answer.get(i))) {
                item.showNeutral();
            } else {
                item.showIncorrect();
                flashWrong(item);
            }
        }

        setAnswer(answer, true);
    }

    /**
     * Builds the new answer order from letters, taking a matching tile from the answer list first
     * and then from the pool. Pool tiles are reset to neutral when animating. Repeated letters
     * take separate tiles, because each match is removed. Letters with no tile are skipped. Tiles
     * left unmatched end up in neither list, so layout no longer positions them.
     */
    public void setAnswer(List<String> letters, boolean animate) {
        ArrayList<AnagramItemView> items = new ArrayList<AnagramItemView>();

        for (String text : letters) {
            AnagramItemView item = removeItemByText(answerItems, text);
            if (item != null) {
                items.add(item);
                continue;
            }

            item = removeItemByText(poolItems, text);
            if (item != null) {
                if (animate) {
                    item.showNeutral();
                }
                items.add(item);
            }
        }

        answerItems.clear();
        poolItems.clear();

        answerItems = items;
        layoutItems(true);
    }

    /**
     * Matches ignoring case, then removes and returns the first hit, or returns null when nothing
     * matches.
     */
    private AnagramItemView removeItemByText(ArrayList<AnagramItemView> items, String text) {
        for (int i = 0; i < items.size(); i++) {
            if (text.equalsIgnoreCase(items.get(i).getText())) {
                return items.remove(i);
            }
        }

        return null;
    }

    /**
     * Fades the tile's background from red to black over 600ms, blending the color channels. It
     * ends on the same black that showNeutral uses.
     */
    private void flashWrong(AnagramItemView item) {
        ObjectAnimator colorAnimation = ObjectAnimator.ofObject(item.getItemLayout(), "backgroundColor",
                new ArgbEvaluator(),
                getContext().getResources().getColor(R.color.default_red), getContext().getResources().getColor(android.R.color.black));
        colorAnimation.setDuration(600);
        colorAnimation.start();
    }

    /**
     * Letter texts in the order of the answer tiles.
     */
    public List<String> getFormedList() {
        List<String> result = new ArrayList<String>();
        for (AnagramItemView item : answerItems) {
            result.add(item.getText());
        }

        return result;
    }
}
