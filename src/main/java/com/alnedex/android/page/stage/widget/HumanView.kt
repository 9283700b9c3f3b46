/*
 * A View that passes a skeleton to a HumanDrawInfoHelper, which records the bone positions. It
 * also passes every layout size to the same helper, so the helper can map those positions into
 * view coordinates for the current width and height.
 */
package com.alnedex.android.page.stage.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.alnedex.android.page.stage.widget.human.HumanDrawInfoHelper
import com.alnovik.piecesbone.entity.Skeleton

class HumanView : View {
    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    private val paint = Paint()

    private val drawInfoHelper = HumanDrawInfoHelper()

    fun installBonePositionInfo(skeleton: Skeleton) {
        // This only records the source positions. View positions are worked out on the next
        // onLayout, so installing after layout has no effect until another layout pass runs.
        drawInfoHelper.installBonePositionInfo(skeleton)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewWidth = this.width
        val viewHeight = this.height

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val viewWidth = (right - left).toFloat()
        val viewHeight = (bottom - top).toFloat()

        // For example, a layout from left 0 to right 720 and top 0 to bottom 1280 passes 720f and
        // 1280f.
        drawInfoHelper.onLayoutChanged(viewWidth, viewHeight)
    }

}
