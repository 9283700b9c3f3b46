/*
 * A custom View that draws a bone element through a BoneSkinHelper onto a software-rendered
 * canvas. Each layout pass stores the view's size in rootWindow. onBoneElementReady stores the
 * helper and requests a redraw. After that, every onDraw hands rootWindow, the canvas and the
 * shared paint to the helper. Until a helper is supplied, onDraw draws only what the base View
 * draws.
 */
package com.alnedex.android.page.stage.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.alnedex.android.page.stage.widget.bone.BonElementDisplaySizeUtil
import com.alnedex.android.play.stage.core.common.draw.window.RootWindow
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnedex.android.play.stage.core.support.bone.skin.BoneSkinHelper

class BoneElementView : View {
    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }

    //several properties
    private var boneElement: HuoChaiRenElement? = null
    private var boneSkinHelper: BoneSkinHelper? = null
    private val mPaint: Paint = Paint()
    private val paintMap = LinkedHashMap<String, Any>()
    /**
     * Every layout pass sets its width and height, and the same instance is passed to each draw
     * call.
     */
    private val rootWindow = RootWindow()

    init {
        // 关闭硬件加速, 使用软件绘制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The version check passes on every device at or above Honeycomb, the level where
            // setLayerType is available.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paintMap["canvas"] = canvas
        paintMap["paint"] = mPaint

        // The safe call skips drawing until onBoneElementReady has stored a helper.
        boneSkinHelper?.drawBoneElement(rootWindow, canvas, mPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The size is taken from the layout bounds in pixels, so left 0 and right 1080 give a
        // width of 1080f.
        rootWindow.width = (right - left).toFloat()
        rootWindow.height = (bottom - top).toFloat()
    }

    fun onBoneElementReady(boneSkinHelper: BoneSkinHelper) {
        this.boneSkinHelper = boneSkinHelper
        // Invalidating makes the new helper draw right away, without waiting for another layout
        // pass.
        this.invalidate()
    }

    fun onBoneSkinChanged() {
        // This only schedules onDraw, which reads whatever state the stored helper now holds.
        this.invalidate()
    }

    private fun fixBoneElementSizeCaller(left: Float, top: Float) {

        fixBoneElementSize(
            BonElementDisplaySizeUtil.computeMaxDisplayWidth(left),
            BonElementDisplaySizeUtil.computeMaxDisplayHeight(top)
        )
        boneElement?.let {
            BonElementDisplaySizeUtil.resetBoneElementPosition(it, left, top)
        }
    }

    private fun fixBoneElementSize(w: Float, h: Float) {
        boneElement?.let {
            BonElementDisplaySizeUtil.acceptViewSizeToBoneElement(it, w, h)
        }
    }

}
