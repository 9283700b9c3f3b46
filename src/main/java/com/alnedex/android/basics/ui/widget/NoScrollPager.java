/*
 * A ViewPager that swallows no touches and reacts to none, logging each action it sees, so swiping
 * does not change pages.
 */
package com.alnedex.android.basics.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollPager extends ViewPager {

    public NoScrollPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        Log.i("NoScrollPager","onInterceptTouchEvent :" + event.getAction());
        // Returning false leaves the whole gesture to the child views.
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Log.i("NoScrollPager","onTouchEvent :" + event.getAction());
        // Returning false leaves the event unconsumed, so it passes back to the parent.
        return false;
    }
}
