/*
 * Loads the operate icons from app assets as Android Bitmaps for canvas mode and keeps them in a
 * map keyed by action name. The map is read by getBitmap and by the provider returned from
 * queryProvider. install decodes the scale, delete and add icons, resizes each one to a square of
 * OPERATE_ICON_SIZE and sets the density-scaled line width. Until install runs, lookups return
 * null and lineWidth stays at 8.
 */
package com.alnedex.android.play.stage.core.draw.attachment.res

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size

import com.alnedex.android.play.stage.core.draw.util.BitmapUtil
import com.alnedex.android.play.stage.draw.resource.OperateBitmapProvider

class CanvasElementOperateDrawables {
    companion object {
        private val operateBitmapMap: MutableMap<String, Bitmap> = mutableMapOf()

        // 要显示的线宽
        var lineWidth = 8f
            private set

        /**
         * Exposes the same map through OperateBitmapProvider, so queries see whatever install has
         * stored.
         */
        private val operateBitmapProvider = object : OperateBitmapProvider {
            override fun query(name: String): Bitmap? {
                return operateBitmapMap[name]
            }
        }

        fun queryProvider(): OperateBitmapProvider {
            return operateBitmapProvider
        }

        /**
         * Needs the asset paths already registered by ElementOperateDrawables.install, since
         * getInnerPath throws for unknown names. Calling it again replaces the stored bitmaps.
         */
        fun install(context: Context) {
            val resources = context.resources
            // use closes the asset stream once decodeStream returns, before the bitmap is resized.
            resources.assets.open(ElementOperateDrawables.getInnerPath(ElementOperateDrawables.OPERATE_ACTION_SCALE)).use { BitmapFactory.decodeStream(it) }
                .also {
                    operateBitmapMap[ElementOperateDrawables.OPERATE_ACTION_SCALE] =
                        BitmapUtil.fixSize(
                            it,
                            Size(ElementOperateDrawables.OPERATE_ICON_SIZE, ElementOperateDrawables.OPERATE_ICON_SIZE)
                        )
                }

            resources.assets.open(ElementOperateDrawables.getInnerPath(
                ElementOperateDrawables.OPERATE_ACTION_DELETE)).use { BitmapFactory.decodeStream(it) }
                .also {
                    operateBitmapMap[ElementOperateDrawables.OPERATE_ACTION_DELETE] =
                        BitmapUtil.fixSize(
                            it,
                            Size(ElementOperateDrawables.OPERATE_ICON_SIZE, ElementOperateDrawables.OPERATE_ICON_SIZE)
                        )
                }

            resources.assets.open(ElementOperateDrawables.getInnerPath(
                ElementOperateDrawables.OPERATE_ACTION_ADD)).use { BitmapFactory.decodeStream(it) }
                .also {
                    operateBitmapMap[ElementOperateDrawables.OPERATE_ACTION_ADD] =
                        BitmapUtil.fixSize(
                            it,
                            Size(ElementOperateDrawables.OPERATE_ICON_SIZE, ElementOperateDrawables.OPERATE_ICON_SIZE)
                        )
                }

            lineWidth = dip2px(context, 2f)
        }

        fun getBitmap(name: String): Bitmap? {
            return operateBitmapMap[name]
        }

        fun dip2px(context: Context, dipValue: Float): Float {
            val scale = context.resources.displayMetrics.density;
            // The 0.5 is added but the Float result is not truncated, so at density 3, 2 dip gives
            // 2 × 3 + 0.5 = 6.5.
            return dipValue * scale + 0.5f;
        }
    }
}
