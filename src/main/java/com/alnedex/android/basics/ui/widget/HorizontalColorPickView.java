/*
 * Shows a horizontal row of colour swatches, one per hex string in colors, inside the container of
 * an inflated layout. Tapping a swatch moves the selection border from the previously selected
 * swatch to the tapped one, then hands the colour to the listener. selectedIndex is shared by
 * every swatch's click handler and indexes the container's children. setColors swaps the palette
 * and rebuilds every swatch.
 */
package com.alnedex.android.basics.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brinotia.pieces.R;
import com.callevex.android.inner.DisplayUtils;
import com.callevex.android.inner.RectangleColorView;

public class HorizontalColorPickView extends FrameLayout {
    /**
     * Each entry is six hex digits with no '#'; addColorViews prefixes the '#', and
     * Color.parseColor throws IllegalArgumentException on any entry it cannot read.
     */
    public String [] colors = new String[]{"028B8F", "009F59","67AC2D","FFB900", "EC7819","D43026", "C71C3C","DD0A89","AE2278", "802D80","3E30AC", "2D47B9","1375CB","19ACD9", "989898","000000"};
    public final LinearLayout colorContainer;
    /**
     * Child index in colorContainer of the last tapped swatch, read by each click handler to clear
     * the old border.
     */
    public int selectedIndex = 0;
    private TextColorClickListener textColorClickListener;


    public HorizontalColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_horizontal_color_pick, this);
        // The container must be found before addColorViews runs, because every swatch is added to
        // it.
        colorContainer = findViewById(R.id.color_container);
        addColorViews(context);
    }

    /**
     * Has the same effect as setTextColorClickListener: the new listener replaces any earlier one.
     */
    public void setTextColorClickListenerOnly(TextColorClickListener l) {
        this.textColorClickListener = l;
    }

    public final void addColorViews(Context context) {
        // One LayoutParams serves every swatch: 21dp wide, filling the row's height.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 21.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < colors.length; i++) {
            RectangleColorView colorView = new RectangleColorView(context);
            colorView.fillPaint = new Paint();
            Paint borderPaint = new Paint();
            colorView.borderPaint = borderPaint;
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(5);
            borderPaint.setColor(Color.WHITE);
            colorView.setColor(Color.parseColor("#" + colors[i]));
            colorView.setColorStr(colors[i]);
            colorView.setPosition(i);
            // A per-iteration copy of i, so each lambda reports its own swatch rather than the
            // loop's final index.
            final int position = i;
            // A tap moves the border to the swatch and reports its colour as "#RRGGBB" (the
            // listeners parse it with Color.parseColor, which needs the '#').
            colorView.setOnClickListener(v -> {
                RectangleColorView selected = (RectangleColorView) colorContainer.getChildAt(selectedIndex);
                // getChildAt returns null when selectedIndex is past the last child, as can happen
                // after setColors shrinks the palette; then there is no old border to clear.
                if (selected != null) {
                    selected.hasBorder = false;
                    selected.invalidate();
                }
                selectedIndex = position;
                ((RectangleColorView) v).hasBorder = true;
                v.invalidate();
                if (textColorClickListener != null) {
                    textColorClickListener.onClick("#" + colors[position]);
                }
            });
            colorContainer.addView(colorView, lp);
        }
    }

    public void setTextColorClickListener(TextColorClickListener l) {
        this.textColorClickListener = l;
    }
    /**
     * Rebuilds the row from the new array; selectedIndex is left unchanged, so it may now refer to
     * a different colour or to no swatch.
     */
    public void setColors(String[] colors) {
        this.colors = colors;
        // Skips the rebuild if the inflated layout had no view with the container id.
        if (this.colorContainer != null) {
            this.colorContainer.removeAllViews();
            addColorViews(getContext());
        }
    }
}
