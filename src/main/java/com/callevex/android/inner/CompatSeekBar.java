/*
 * Extends the platform SeekBar and hands thumb drawable state and tick-mark drawing to a
 * SeekBarHelper built in the constructor. The three-argument constructor runs a theme check, then
 * loads the helper's attributes with the same default style. State changes and drawing call the
 * superclass first, then apply the helper's thumb or tick marks.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.brinotia.pieces.R;

public class CompatSeekBar extends SeekBar {
    private final SeekBarHelper mAppCompatSeekBarHelper;

   /**
    * Uses R.attr.seekBarStyle as the default style attribute.
    */
   public CompatSeekBar(Context context, AttributeSet attrs){
        this(context, attrs, R.attr.seekBarStyle);
    }

    public CompatSeekBar(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // The theme check runs before the helper exists, so the helper only sees a context that
        // passed it.
        ThemeChecker.check(getContext(), this);
        SeekBarHelper t = new SeekBarHelper(this);
        mAppCompatSeekBarHelper = t;
        t.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void drawableStateChanged(){
        super.drawableStateChanged();
        SeekBarHelper t = mAppCompatSeekBarHelper;
        View view = t.seekBar;
        Drawable drawable = t.thumb;
        // Invalidates only when the thumb is stateful and setState reports a real change.
        if(drawable != null && drawable.isStateful() && drawable.setState(view.getDrawableState())){
            view.invalidateDrawable(drawable);
        }
    }

    @Override
    public void jumpDrawablesToCurrentState(){
        super.jumpDrawablesToCurrentState();
        Drawable drawable = mAppCompatSeekBarHelper.thumb;
        if(drawable != null){
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // Tick marks are drawn after the superclass pass, so they sit on top of the bar.
        mAppCompatSeekBarHelper.drawTickMarks(canvas);
    }
}
