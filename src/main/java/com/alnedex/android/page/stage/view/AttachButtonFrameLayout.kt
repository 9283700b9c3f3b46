/*
 * Makes a frame layout that follows the finger within its parent's bounds and, when released after
 * a drag, bounces to the right edge. A down event records the start point plus the parent's size
 * and window top. Each move then shifts x and y by the finger's delta, clamped so the view stays
 * inside the parent. The lastRaw and inDragging fields carry state from one event to the next, so
 * moves rely on a preceding down. dispatchTouchEvent always reports the gesture as handled, which
 * keeps every event of it routed here.
 */
package com.alnedex.android.page.stage.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import com.brinotia.pieces.R
import kotlin.math.sqrt
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AttachButtonFrameLayout : FrameLayout {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(AttachButtonFrameLayout::class.java)
    }

    private var lastRawX = 0.0f
    private var lastRawY = 0.0f
    private var inDragging = false
    private var parentWidth = 0
    private var parentHeight = 0
    private var parentTop = 0
    private var autoAttachEdge = false

    private var dragEnable = false

    /**
     * Only the XML constructor exists. Without attributes both flags stay false, so the view
     * neither drags nor snaps; attributes left unset in XML default both to true.
     */
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
    ) : super(context, attributeSet, 0) {
        // Being clickable lets super.onTouchEvent turn a tap without a drag into a click.
        this.isClickable = true
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AttachButtonFrameLayout);
            this.autoAttachEdge =
                typedArray.getBoolean(0, true);
            this.dragEnable =
                typedArray.getBoolean(1, true);
            typedArray.recycle()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        super.dispatchTouchEvent(ev)
        return true;
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && this.dragEnable) {
            val rawX = event.rawX
            val rawY = event.rawY
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {

                    inDragging = false

                    lastRawX = rawX
                    lastRawY = rawY

                    val parent = parent
                    if (parent is ViewGroup) {
                        val array = IntArray(2)
                        parent.getLocationInWindow(array)

                        parentHeight = parent.measuredHeight
                        parentWidth = parent.measuredWidth
                        parentTop = array[1]
                    }

                }

                MotionEvent.ACTION_MOVE -> {
                    // Moves with the finger outside the parent's area are ignored and do not
                    // update the last point, so the next move inside applies the whole jump at
                    // once.
                    if (rawX >= 0.0f && rawX <= parentWidth.toFloat()) {
                        if (rawY >= parentTop.toFloat() && rawY <= (parentHeight + parentTop).toFloat()) {
                            val dx = rawX - lastRawX
                            val dy = rawY - lastRawY

                            // A drag starts once a single step covers at least 2 px. For example,
                            // dx 1 and dy 1 give about 1.41 and do not count, though the view
                            // still moves by that step.
                            if (!inDragging) {
                                val distance = sqrt((dx * dx + dy * dy).toDouble())
                                inDragging = distance >= 2.0
                            } else {
                                if (this.background != null) {
                                    setBackgroundResource(R.drawable.bg_ai_know_touch)
                                }
                            }

                            var translateX = x + dx
                            var translateY = y + dy

                            val maxX = width.toFloat()
                            val maxY = height.toFloat()

                            val maxTranslateX = parentWidth.toFloat() - maxX
                            val maxTranslateY = parentHeight.toFloat() - maxY

                            // With a parent 1080 wide and the view 200 wide, x stays within
                            // 0..880, so x 850 plus dx 50 is clamped to 880.
                            if (translateX < 0.0f) {
                                translateX = 0.0f
                            } else if (translateX > maxTranslateX) {
                                translateX = maxTranslateX
                            }

                            if (translateY < 0.0f) {
                                translateY = 0.0f
                            } else if (translateY > maxTranslateY) {
                                translateY = maxTranslateY
                            }

                            this.x = translateX
                            this.y = translateY

                            lastRawX = rawX
                            lastRawY = rawY
                        }
                    }

                }

                MotionEvent.ACTION_UP -> {
                    // Only x is animated, to parentWidth minus width, leaving y where the drag
                    // ended.
                    if (autoAttachEdge && this.inDragging) {
                        val animate = animate()
                        animate.setInterpolator(BounceInterpolator())
                            .setDuration(500L)
                            .x(parentWidth.toFloat() - width)
                            .start()

                        if (this.background != null) {
                            setBackgroundResource(R.drawable.bg_ai_know_right)
                        }
                    }
                }
            }
        }

        // inDragging is cleared only on the next down, so after a drag the up event is consumed
        // here and super never sees it, which keeps the release from firing a click.
        return if (this.inDragging) {
            this.inDragging
        } else {
            super.onTouchEvent(event)
        }

    }

}
