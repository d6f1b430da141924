package com.velvebex.internetspeedtest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Auto-fitting text view for Android. Adjusts text size to always fit within the bounds of the view.
 * Use this in place of the TextView or EditText in your layouts where the EditText/TextView may be resized dynamically.
 */
@SuppressLint("AppCompatCustomView")
public class AutoResizeEditText extends EditText {
    /**
     * The area the text must fit in, with its origin at (0,0). resizeText reuses it for every
     * search.
     */
    public final RectF textBounds = new RectF();

    public int textWidth;

    public int maxLines;

    public float lineSpacingMultiplier = 1.0f;

    public float lineSpacingExtra = 0.0f;
    /**
     * Key is the text length, and the value is the fitted size in whole pixels. SparseIntArray.get
     * returns 0 for a missing key, so 0 means "not cached".
     */
    public final SparseIntArray sizeCache = new SparseIntArray();
    // Do we cache previous calculated sizes or always perform the expensive StaticLayout operation again?
    public boolean enableSizeCache = true;
    public final SizeTester sizeTester;
    public float minTextSize;

    public float textSize;
    /**
     * This stays false while the EditText constructor runs. Any overridden setter the superclass
     * calls then reaches resizeText and does nothing.
     */
    public boolean initialized = false;
    public TextPaint textPaint;

    public AutoResizeEditText(final Context context) {
        this(context, null);
    }

    public AutoResizeEditText(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public AutoResizeEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // 12 sp converted to pixels is the lower bound of the search; with a scaled density of 2.0
        // it becomes 24 px.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        // Retrieve the text size of the EditText as set in the XML
        textSize = getTextSize();
        // -1 means no line limit, and searchTextSize skips the line-count check for it.
        if (maxLines == 0) {
            // no value was assigned during construction
            maxLines = -1;
        }

        // Size tester holds the rectangle used to measure the text
        sizeTester = new SizeTester() {
            public final RectF textRect = new RectF();

            @Override
            public RectF getTextRect() {
                return textRect;
            }
        };
        // Now auto-size this TextView's text whenever its height or width change
        initialized = true;
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    /**
     * Set whether to cache the sizes that have been measured and sizes that have been passed into auto-size. Use true to enable caching and false in order to force the control to measure the font everytime.
     * @param enableSizeCache true to enable, false to disable caching of sizes
     */
    public void setEnableSizeCache(boolean enableSizeCache) {
        this.enableSizeCache = enableSizeCache;
        sizeCache.clear();
        resizeText();
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Cached sizes depend on the view's dimensions, so they are dropped on every size change.
        // A resize runs only when width or height actually differ.
        sizeCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            resizeText();
        }
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        resizeText();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Stored for the StaticLayout built in searchTextSize.
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    @Override
    public void setLines(final int lines) {
        super.setLines(lines);
        maxLines = lines;
        resizeText();
    }


    @Override
    public void setMaxLines(final int lines) {
        super.setMaxLines(lines);
        maxLines = lines;
        resizeText();
    }

    /**
     * Unlike TextView, this treats the value as pixels and stores it only as the upper search
     * bound; resizeText decides the size actually shown.
     */
    @Override
    public void setTextSize(final float size) {
        textSize = size;
        sizeCache.clear();
        resizeText();
    }

    @Override
    public void setTextSize(final int unit, final float size) {
        final Context context = getContext();
        Resources r;

        if (context == null) {
            // Without a context, system display metrics convert the unit.
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }
        textSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        sizeCache.clear();
        resizeText();
    }

    @Override
    public void setTypeface(final Typeface tf) {
        // searchTextSize measures with this copy of the paint, which is created here on the first
        // setTypeface call.
        if (textPaint == null) {
            textPaint = new TextPaint(getPaint());
        }
        textPaint.setTypeface(tf);
        super.setTypeface(tf);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    // Callbacks
    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        super.setOnEditorActionListener(l);
    }

    /**
     * Sets the minimum text size. Utilizes the unit pixels by default.
     * @param minTextSize The minimum size.
     */
    public void setMinTextSize(final float minTextSize) {
        this.minTextSize = minTextSize;
        resizeText();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
        resizeText();
    }

    @Override
    public void setSingleLine(final boolean singleLine) {
        super.setSingleLine(singleLine);
        maxLines = singleLine ? 1 : -1;
        resizeText();
    }

    /**
     * Resize the text size with specified width and height
     */
    public final void resizeText() {
        if (initialized) {
            // Get the min size
            final int startSize = (int) (minTextSize);
            // Get the available space
            final int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom()
                    - getCompoundPaddingTop();
            textWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            // Before the first measure, the width is 0 or less and the text size is left
            // unchanged.
            if (textWidth > 0) {
                textBounds.right = textWidth;
                textBounds.bottom = heightLimit;
                // Get the max size
                final int maxSize = (int) textSize;
                final int newTextSize;
                if (enableSizeCache) {
                    // Text changes do not clear the cache, so different texts of equal length
                    // reuse one size until a size or text-size change clears it.
                    final String key = this.getText().toString();
                    final int keyLength;
                    if (key == null) {
                        keyLength = 0;
                    } else {
                        keyLength = key.length();
                    }
                    int tmp = sizeCache.get(keyLength);
                    if (tmp == 0) {
                        tmp = searchTextSize(startSize, maxSize, sizeTester, textBounds);
                        sizeCache.put(keyLength, tmp);
                    }
                    newTextSize = tmp;
                } else {
                    newTextSize = searchTextSize(startSize, maxSize, sizeTester, textBounds);
                }

                // Calling super with pixels avoids this class's setTextSize override, which would
                // overwrite the upper bound and recurse into resizeText.
                super.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
            }
        }
    }

    /**
     * Binary search over start..end-1 for a size whose measured text fits in availableSpace. Each
     * step sets textPaint to mid and rebuilds the measurement from the current text.
     */
    public final int searchTextSize(final int start, final int end, final SizeTester sizeTester, final RectF availableSpace) {
        int lastBest = start;
        int lo = start;
        int hi = end - 1;
        int mid;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint non-negative even if lo + hi overflows int.
            mid = (lo + hi) >>> 1;
            final RectF textRect = sizeTester.getTextRect();
            this.textPaint.setTextSize(mid);
            // 1 when the text does not fit, -1 when it fits in the available space
            int sizeTesterResult = 1;
            boolean measured = true;
            String inputText = getText().toString();

            // A single line never wraps, so its height is the font spacing and its width is the
            // full measured advance.
            if (getMaxLines() == 1) {
                textRect.bottom = textPaint.getFontSpacing();
                textRect.right = textPaint.measureText(inputText);
            } else {
                // build the layout to check how many lines the text takes and how wide it is
                StaticLayout layout = new StaticLayout(inputText, this.textPaint, this.textWidth, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
                Log.d("NLN", "Current Lines = " + Integer.toString(layout.getLineCount()));
                Log.d("NLN", "Max Lines = " + Integer.toString(getMaxLines()));
                // Exceeding the line limit counts as not fitting without comparing rectangles.
                if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                    measured = false;
                } else {
                    textRect.bottom = layout.getHeight();
                    int maxWidth = -1;
                    for (int line = 0; line < layout.getLineCount(); line++) {
                        if (maxWidth < layout.getLineWidth(line)) {
                            maxWidth = (int) layout.getLineWidth(line);
                        }
                    }
                    textRect.right = maxWidth;
                }
            }
            if (measured) {
                // Moving the rectangle to (0,0) aligns it with availableSpace before the
                // containment test.
                textRect.offsetTo(0, 0);
                if (availableSpace.contains(textRect)) {
                    sizeTesterResult = -1;
                }
            }

            if (sizeTesterResult < 0) {
                // May be too small, don't stop yet, store value and continue.
                lastBest = lo;
                lo = mid + 1;
            } else if (sizeTesterResult > 0) {
                // Too big
                hi = mid - 1;
                lastBest = hi;
            } else {
                lastBest = mid;
                break;
            }
        }
        // Make sure to return last best
        return Math.max(lastBest, start);
    }

    /**
     * Supplies the scratch rectangle that each search step overwrites with the measured text size.
     */
    public interface SizeTester {
        /**
         * @return the rectangle that receives the measured text size
         */
        RectF getTextRect();
    }

}
