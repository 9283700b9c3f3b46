/*
 * Lets a horizontal RecyclerView keep its touch stream inside a scrolling parent by toggling the
 * parent's permission to intercept. ACTION_DOWN records the start point and blocks interception.
 * Each move decides again, and UP or CANCEL always hand control back. Every event still goes to
 * super.dispatchTouchEvent.
 */
package com.alnedex.android.basics.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

/**
 * 在不使用 viewPager2 的情况下 使 recyclerView 水平排列时，可以实现左右滑动
 */
class PageRecyclerView : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
    }

    var startX = 0
    var startY = 0
    private var mTouchSlop: Int

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev!!.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                var endX: Int = ev.x.toInt()
                var endY: Int = ev.y.toInt()
                var disX = abs(endX - startX)
                var disY = abs(endY - startY)
                // Distances are measured from the DOWN point. For example, from (100,200) a move
                // to (190,220) gives disX 90 over disY 20 and above 80, so the parent may
                // intercept. At (150,210), disX 50 stays below 80, so the block set on DOWN holds.
                if (disX > disY) { //左右滑动超过阈值时，允许父布局拦截事件
                    if (disX > 80) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                } else { //上下滑动的时候，禁止父布局拦截touch事件
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
