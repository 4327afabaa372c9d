/*
 * Helpers that choose a pixel text size by laying text out with StaticLayout at candidate sizes.
 * findTextSizeForWidth narrows an integer range by line count and findTextSizeForBox by laid-out
 * height, each halving the range by recursion. Both measure through buildLayout, which works on a
 * copy of the caller's paint. dpToPx supplies the 12dp default lower bound.
 */
package com.ef.mentorapp.ui.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextFit {

    public static int defaultTextSizePx(Context context) {
        return dpToPx(context, 12);
    }

    public static int dpToPx(Context context, int dp) {
        // applyDimension multiplies by the display density; rounding gives the nearest whole
        // pixel, so 12dp at density 2.0 is 24 px and 10dp at density 1.5 is 15 px.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        ));
    }

    // Binary search for the largest size that keeps the text on a single line
    public static int findTextSizeForWidth(String text, TextPaint textPaint, float spaceMult, int min, int max, int maxWidth) {
        timber.log.Timber.d("search text size: %s, spaceMult: %f, min: %d, max: %d, maxW: %d", text, spaceMult, min, max, maxWidth);

        if (max > min) {
            // With two candidates left only max is measured; min is either the caller's floor or a
            // midpoint already measured as fitting.
            if (max == min + 1) {
                if (countLines(text, textPaint, spaceMult, max, maxWidth) <= 1) {
                    min = max;
                }
            } else {
                int fontSize = (min + max) / 2;
                int lines = countLines(text, textPaint, spaceMult, fontSize, maxWidth);

                timber.log.Timber.d("lines: %d", lines);
                // Example: min 12, max 40 gives fontSize 26; if 26 wraps the search continues in
                // 12..25, otherwise in 26..40, keeping 26 as a known fit.
                if (lines > 1) {
                    min = findTextSizeForWidth(text, textPaint, spaceMult, min, fontSize - 1, maxWidth);
                } else {
                    min = findTextSizeForWidth(text, textPaint, spaceMult, fontSize, max, maxWidth);
                }
            }
        }
        return min;
    }

    private static int countLines(String text, TextPaint textPaint, float spaceMult, int fontSize, int width) {
        return buildLayout(text, textPaint, spaceMult, fontSize, width).getLineCount();
    }

    private static StaticLayout buildLayout(String text, TextPaint textPaint, float spaceMult, int fontSize, int width) {
        // A fresh paint takes the caller's settings so that changing its size leaves the view's
        // own paint untouched.
        TextPaint paint = new TextPaint();
        paint.set(textPaint);
        paint.setTextSize(fontSize);
        // Wraps at the given width with no added line spacing; includepad true counts font padding
        // in the height that measureHeight reads.
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, spaceMult, 0, true);
    }

    // Binary search for the size whose laid-out height comes closest to maxHeight
    public static int findTextSizeForBox(String text, TextPaint textPaint, float spaceMult, int min, int max, int maxWidth, int maxHeight) {
        timber.log.Timber.d("search text size, spaceMult: %f, min: %d, max: %d, maxW: %d, maxH: %d", spaceMult, min, max, maxWidth, maxHeight);

        // Each step keeps the midpoint on the side it came from, so both ends stay inside the
        // original range. If max is not above min, min is returned unchanged.
        if (max > min) {
            if (max == min + 1) {
                // Signed overflow: positive means the layout is taller than maxHeight, negative
                // means it leaves room.
                int minSizeHeight = measureHeight(text, textPaint, spaceMult, min, maxWidth) - maxHeight;
                int maxSizeHeight = measureHeight(text, textPaint, spaceMult, max, maxWidth) - maxHeight;

                // Example with maxHeight 100 and sizes 20 and 21: heights 90 and 95 give -10 and
                // -5, so the closer 21 wins; heights 90 and 104 give -10 and +4, the test fails
                // and 20, which fits, is kept; on equal distances min is kept.
                if (minSizeHeight >= 0 || maxSizeHeight <= 0) {
                    if ( Math.abs(minSizeHeight) > Math.abs(maxSizeHeight)) {
                        min = max;
                    }

                }
            } else {
                int fontSize = (min + max) / 2;
                int fontSizeHeight = measureHeight(text, textPaint, spaceMult, fontSize, maxWidth) - maxHeight;
                // Unlike the width search, an overflowing midpoint stays in the range as the new
                // max rather than being excluded.
                if (fontSizeHeight > 0) {
                    return findTextSizeForBox(text, textPaint, spaceMult, min, fontSize, maxWidth, maxHeight);
                } else if (fontSizeHeight < 0) {
                    return findTextSizeForBox(text, textPaint, spaceMult, fontSize, max, maxWidth, maxHeight);
                } else {
                    return fontSize;
                }
            }
        }
        return min;
    }

    private static int measureHeight(String text, TextPaint textPaint, float spaceMult, int fontSize, int width) {
        // Height of the whole wrapped block in pixels, so this search also accounts for the number
        // of lines.
        return buildLayout(text, textPaint, spaceMult, fontSize, width).getHeight();
    }
}
