/*
 * A ViewPager whose onInterceptTouchEvent always returns false, so it never takes over touch
 * gestures from its child views.
 */
package com.alnedex.android.basics.ui.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager 静态viewPager
 *
 */
class StaticViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}
