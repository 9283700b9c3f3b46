/*
 * Loads a bitmap for a stage element and draws it on a Canvas with the element's rotation, facing
 * direction and display size. install must succeed first. It loads from the url for network
 * resources or from the path otherwise, and it resets the element's source and display sizes when
 * they differ from the bitmap. The draw entry points position the image from the animation helper,
 * from the element's own left and top, or from caller values, and all of them end in doDrawImage.
 * The exception is the repeat variant, which tiles through CycleBitmap. Every path reuses one
 * Matrix that is reset per draw, and every draw does nothing while no bitmap is loaded.
 */
package com.alnedex.android.play.stage.draw.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard
import com.alnedex.android.play.stage.core.draw.common.debug.DrawDebug
import com.alnedex.android.play.stage.core.draw.common.debug.StageElementDrawDebug
import com.alnedex.android.play.stage.core.draw.common.direct.ElementDirectUtil
import com.alnedex.android.play.stage.draw.util.GlideSupportUtil
import com.callevex.android.play.resources.bean.BaseResource
import com.callevex.android.play.resources.bean.NetworkResource

import java.util.concurrent.ExecutionException

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 图片Canvas绘制 Impl
 */
class ImageCanvasDrawHelper(
    val drawableElement: StageElement,
    val resource: BaseResource
) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ImageCanvasDrawHelper::class.java)
    }

    /**
     * This stays null until install loads a bitmap, and each draw returns early while it is null.
     */
    private var drawBitmap: Bitmap? = null
    private val matrix: Matrix = Matrix()

    /**
     * relativeTime is not read here. Position comes from linearAnalogHelper's dynamic values, or
     * from the element's left and top when the helper is absent.
     */
    fun drawAtTimeByCanvas(canvas: Canvas, paint: Paint, relativeTime: Int) {
        // 根据纯时间 逐帧绘制
        val linearAnalogHelper = drawableElement.linearAnalogHelper
        if (linearAnalogHelper == null) {
            if (StageElementDrawDebug.debug) {
                logger.info("drawAtTimeByCanvas no linearAnalogHelper")
            }
            // 默认 left top
            doDrawImage(canvas, paint, drawableElement.left, drawableElement.top)
        } else {
            // 使用配置的计算值绘制
            val needDrawLeft: Float
            if (linearAnalogHelper.hasLeft()) {
                val drawLeft = linearAnalogHelper.dynamicLeft
                if (StageElementDrawDebug.debug) {
                    logger.info("drawAtTimeByCanvas linearAnalogHelper draw left=$drawLeft")
                }
                // Left is clamped from below at canvasDrawWidth - displayWidth. With a canvas of
                // 1080 and a width of 300, a dynamic left of 500 becomes 780 while 900 stays 900.
                needDrawLeft = if (drawLeft >= DrawBoard.canvasDrawWidth - drawableElement.displayWidth) {
                    drawLeft
                } else {
                    DrawBoard.canvasDrawWidth - drawableElement.displayWidth
                }
            } else {
                if (StageElementDrawDebug.debug) {
                    logger.info("drawAtTimeByCanvas linearAnalogHelper draw has no left")
                }
                needDrawLeft = drawableElement.left
            }
            // Top uses the dynamic value unclamped when present.
            val needDraTop = if (linearAnalogHelper.hasTop()) {
                linearAnalogHelper.dynamicTop
            } else {
                drawableElement.top
            }
            doDrawImage(canvas, paint, needDrawLeft, needDraTop)
        }
    }

    /**
     * @param repeatToLeft true向左边循环
     */
    fun drawAtTimeByCanvasRepeat(
        canvas: Canvas,
        paint: Paint,
        relativeTime: Int,
        repeatToLeft: Boolean
    ) {
        val bitmap = drawBitmap ?: return
        // 移动速度
        var speed = 0.1f
        // The offset grows 0.1 px per unit of relativeTime and wraps at the bitmap width. For
        // example, relativeTime 2500 with a width of 200 gives 250 % 200 = 50.
        var offsetXRaw =
            relativeTime * speed

        val cycle = CycleBitmap.computeCycle(bitmap)
        offsetXRaw = offsetXRaw % cycle
        CycleBitmap.drawCycleBitmap(
            bitmap,
            offsetXRaw,
            DrawBoard.canvasDrawWidth,
            matrix,
            canvas,
            paint,
            repeatToLeft
        )
    }

    /**
     * This draws at the element's fixed left and top, ignoring any animation helper.
     */
    fun drawRealTimeByCanvas(canvas: Canvas, paint: Paint) {
        // 使用原本固定位置
        doDrawImage(canvas, paint, drawableElement.left, drawableElement.top)
    }

    /**
     * 绘制图片，处理旋转、镜像与缩放
     */
    private fun doDrawImage(canvas: Canvas, paint: Paint, left: Float, top: Float) {
        if (DrawDebug.debug) {
            logger.info("doDrawImage left:$left")
        }
        val bitmap = drawBitmap ?: return
        // This is an exact float comparison. Scaling is skipped only when both the width and
        // the height match.
        if (bitmap.width.toFloat() == drawableElement.displayWidth && bitmap.height.toFloat() == drawableElement.displayHeight) {
            // 原尺寸绘制
            matrix.reset()
            // Rotation is about the bitmap centre, and the pre operations below apply to points
            // before it. Points are therefore mirrored, then rotated, then moved to left, top.
            matrix.preRotate(drawableElement.angle, bitmap.width.toFloat() / 2, bitmap.height / 2f)
            // Any direct other than DIRECT_RIGHT is drawn flipped about the bitmap's vertical
            // centre line, so it occupies the same box before rotation.
            if (drawableElement.direct == ElementDirectUtil.DIRECT_RIGHT) {
                matrix.postTranslate(left, top)
                // 绘制
                canvas.drawBitmap(bitmap, matrix, paint)
            } else {
                // 镜像处理
                matrix.preScale(-1f, 1f, bitmap.width / 2f, 0f)
                matrix.postTranslate(left, top)
                // 绘制
                canvas.drawBitmap(bitmap, matrix, paint)
            }
        } else {
            // 图片宽高不同，适配控件尺寸. 此种拉伸代表可变尺寸
            matrix.reset()
            // The pivot is the display-size centre because the scale added next runs before the
            // rotation, so rotation sees points already in display units.
            matrix.preRotate(drawableElement.angle, drawableElement.displayWidth / 2, drawableElement.displayHeight / 2f)
            if (drawableElement.direct == ElementDirectUtil.DIRECT_RIGHT) {
                // Scaling precedes rotation and translation, so left and top stay in
                // canvas units. For example, a display width of 300 over a bitmap of 150 doubles
                // the width.
                matrix.preScale(
                    drawableElement.displayWidth / bitmap.width,
                    drawableElement.displayHeight / bitmap.height
                )
                // 平移
                matrix.postTranslate(left, top)
                // 绘制
                canvas.drawBitmap(bitmap, matrix, paint)
            } else {
                // 镜像处理 + 拉伸本回合的计算尺寸
                matrix.preScale(
                    drawableElement.displayWidth / bitmap.width,
                    drawableElement.displayHeight / bitmap.height
                )
                // The mirror runs first, in bitmap units about the bitmap centre, so after scaling
                // the flipped image fills the same display box as the unflipped one.
                matrix.preScale(-1f, 1f, bitmap.width / 2f, 0f)
                // 平移
                matrix.postTranslate(left, top)
                // 绘制
                canvas.drawBitmap(bitmap, matrix, paint)
            }
        }
    }

    /**
     * Load failures propagate from here, and install catches them.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    private fun checkAndInstallBitmap() {
        val path = resource.path
        // 如果是业务资源，此处需要替换为真实的网络资源url
        val realPath = if (resource is NetworkResource) {
            // Network resources are loaded from their url rather than from path.
            resource.url
        } else {
            path
        }
        drawBitmap = GlideSupportUtil.loadBitmap(realPath)
    }

    /**
     * Returns true only when a bitmap was loaded. It returns false when the loader yields null or
     * any exception occurs, which is printed. Each call loads the bitmap again.
     */
    fun install(): Boolean {
        try {
            checkAndInstallBitmap()
            // 图片数据源没有ready, 返回ready=false
            if (drawBitmap == null) {
                return false
            }

            // 原始配置尺寸 以及设置的实际绘制尺寸[可以做编辑]
            // 如果有特殊情况有需要 此处需要允许重新被设置
            val bitmap = drawBitmap
            // When the stored source size already matches the bitmap, the display size is left
            // alone and keeps any edits. Otherwise the display size is reset to the bitmap size,
            // so doDrawImage takes the unscaled branch.
            if (bitmap != null && (drawableElement.sourceWidth != bitmap.width.toFloat() || drawableElement.sourceHeight != bitmap.height.toFloat())) {
                drawableElement.sourceWidth = bitmap.width.toFloat()
                drawableElement.sourceHeight = bitmap.height.toFloat()
                // 使用原始尺寸绘制
                drawableElement.displayWidth = drawableElement.sourceWidth.toFloat()
                drawableElement.displayHeight = drawableElement.sourceHeight.toFloat()
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    // 绘制在特定的位置
    fun drawAtPosition(canvas: Canvas, paint: Paint, left: Float, top: Float) {
        // The caller's position is used as is, with no clamping and no animation helper.
        doDrawImage(canvas, paint, left, top)
    }
}
