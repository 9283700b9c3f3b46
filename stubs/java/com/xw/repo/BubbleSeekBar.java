// Stand-in for the BubbleSeekBar library (not served): an android.widget.SeekBar over a float range
// from min to max, split into sections, that can step from section to section and write a text under
// each section mark. It shows no bubble.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.SeekBar;

/**
 * Holds min, max and the section settings itself and keeps the value only as the SeekBar's integer
 * step, out of 1000, or out of sectionCount when stepping by section. Settings change only through
 * ConfigBuilder.build(), and the SeekBar callbacks are passed on to the listener.
 */
public class BubbleSeekBar extends SeekBar {
    /** Steps of the underlying SeekBar when it does not step by section. */
    private static final int FINE_STEPS = 1000;

    public enum TextPosition {
        BELOW_SECTION_MARK
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public interface CustomSectionTextArray {
        SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array);
    }

    private float min = 0f;
    private float max = 100f;
    private int sectionCount = 10;
    private boolean seekStepSection;
    private boolean showSectionText;
    private boolean hideBubble;
    private TextPosition sectionTextPosition = TextPosition.BELOW_SECTION_MARK;
    private SparseArray<String> sectionTexts = new SparseArray<>();
    private CustomSectionTextArray customSectionTextArray;
    private OnProgressChangedListener onProgressChangedListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int basePaddingBottom;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        basePaddingBottom = getPaddingBottom();
        textPaint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xff999999);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int step, boolean fromUser) {
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.onProgressChanged(BubbleSeekBar.this, getProgressInt(), getProgressFloat(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.getProgressOnActionUp(BubbleSeekBar.this, getProgressInt(), getProgressFloat());
                    onProgressChangedListener.getProgressOnFinally(BubbleSeekBar.this, getProgressInt(), getProgressFloat(), true);
                }
            }
        });
    }

    /** A builder holding this bar's present settings; its build() applies them. */
    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public OnProgressChangedListener getOnProgressChangedListener() {
        return onProgressChangedListener;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        onProgressChangedListener = listener;
    }

    /** The provider gets the default texts (the value at each mark) to change, now and on each build. */
    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        this.customSectionTextArray = customSectionTextArray;
        updateSectionTexts();
        invalidate();
    }

    public float getProgressFloat() {
        // With min 0, max 100 and 1000 steps, step 30 reads 3.0, so values are kept to the nearest
        // tenth here.
        return min + (max - min) * getProgress() / Math.max(1, getMax());
    }

    /** The value rounded to a whole number. */
    public int getProgressInt() {
        return Math.round(getProgressFloat());
    }

    private void updateSectionTexts() {
        SparseArray<String> texts = new SparseArray<>();
        for (int i = 0; i <= sectionCount; i++) {
            float value = min + (max - min) * i / sectionCount;
            texts.put(i, value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value));
        }
        sectionTexts = customSectionTextArray != null ? customSectionTextArray.onCustomize(sectionCount, texts) : texts;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showSectionText || sectionTextPosition != TextPosition.BELOW_SECTION_MARK) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float baseline = getHeight() - basePaddingBottom - textPaint.descent();
        for (int i = 0; i <= sectionCount; i++) {
            String text = sectionTexts.get(i);
            if (text != null) {
                canvas.drawText(text, left + width * i / sectionCount, baseline, textPaint);
            }
        }
    }

    public class ConfigBuilder {
        private float min = BubbleSeekBar.this.min;
        private float max = BubbleSeekBar.this.max;
        private float progress = getProgressFloat();
        private int sectionCount = BubbleSeekBar.this.sectionCount;
        private boolean seekStepSection = BubbleSeekBar.this.seekStepSection;
        private boolean showSectionText = BubbleSeekBar.this.showSectionText;
        private boolean hideBubble = BubbleSeekBar.this.hideBubble;
        private TextPosition sectionTextPosition = BubbleSeekBar.this.sectionTextPosition;

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        /** Values outside min to max are clamped when built. */
        public ConfigBuilder progress(int progress) {
            this.progress = progress;
            return this;
        }

        public ConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = Math.max(1, sectionCount);
            return this;
        }

        /** The thumb moves from section mark to section mark only. */
        public ConfigBuilder seekStepSection() {
            seekStepSection = true;
            return this;
        }

        public ConfigBuilder showSectionText() {
            showSectionText = true;
            return this;
        }

        public ConfigBuilder sectionTextPosition(TextPosition position) {
            sectionTextPosition = position;
            return this;
        }

        public ConfigBuilder hideBubble() {
            hideBubble = true;
            return this;
        }

        /** Applies the settings; the listener hears the new value as not from the user. */
        public void build() {
            BubbleSeekBar bar = BubbleSeekBar.this;
            bar.min = min;
            // A max below min collapses to min, and the fraction below is then 0.
            bar.max = max > min ? max : min;
            bar.sectionCount = sectionCount;
            bar.seekStepSection = seekStepSection;
            bar.showSectionText = showSectionText;
            bar.hideBubble = hideBubble;
            bar.sectionTextPosition = sectionTextPosition;
            bar.updateSectionTexts();
            // Bottom padding grows by one text line, so the texts that onDraw places at the bottom
            // edge fit.
            int textHeight = showSectionText ? (int) Math.ceil(textPaint.getFontSpacing()) : 0;
            bar.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), basePaddingBottom + textHeight);
            int steps = seekStepSection ? sectionCount : FINE_STEPS;
            bar.setMax(steps);
            float clamped = Math.max(bar.min, Math.min(bar.max, progress));
            float fraction = bar.max > bar.min ? (clamped - bar.min) / (bar.max - bar.min) : 0f;
            // With min 0, max 10, 5 sections stepping by section and progress 7, the fraction 0.7
            // gives step 3.5, which rounds to 4 and reads back as 8.
            bar.setProgress(Math.round(fraction * steps));
            if (onProgressChangedListener != null) {
                onProgressChangedListener.getProgressOnFinally(bar, getProgressInt(), getProgressFloat(), false);
            }
            bar.invalidate();
        }
    }
}
