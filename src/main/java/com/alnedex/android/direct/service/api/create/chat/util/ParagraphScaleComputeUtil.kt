/*
 * Computes the geometry of zoom animations on role rectangles. It can scale a rectangle about a
 * pivot, or recover the pivot from a start and end rectangle. The pivot sits at the rectangle's
 * horizontal centre and at its top minus 20% of its height. The result is a ScaleEffectInfo
 * holding the start and end rectangles plus a duration. createTestScale applies this to a scene
 * list in place, alternating zoom-in and zoom-out by list position. All functions live in the
 * companion object and share no state.
 */
package com.alnedex.android.direct.service.api.create.chat.util

import com.alnedex.android.direct.service.bean.SceneWholeMaterialTemplateNoText
import com.alnedex.android.direct.service.bean.common.PointF
import com.alnedex.android.direct.service.bean.display.Rect
import com.alnedex.android.direct.service.bean.template.SceneWholeMaterialTemplate
import com.alnedex.android.direct.service.bean.template.effect.ScaleEffectInfo
import com.alnedex.android.direct.service.bean.template.element.TemplateRoleElement
import com.alnedex.android.direct.service.bean.template.util.LocateRect

class ParagraphScaleComputeUtil {

    companion object {

        /**
         * Finds the fixed point p of the uniform scale that maps from onto to, solving to.x = p +
         * (from.x - p) * wr. For example, from x=0,w=100 and to x=-50,w=200 give wr=2, so p.x =
         * -50/(1-2) = 50. Equal widths make the denominator zero, which gives a non-finite float.
         */
        fun computePivotPoint(from: LocateRect, to: LocateRect): PointF {
            val wr = to.w * 1.0f / from.w
            val pivotPoint = PointF()
            pivotPoint.x = (to.x - from.x * wr) / (1 - wr)
            pivotPoint.y = (to.y - from.y * wr) / (1 - wr)
            return pivotPoint
        }

        /**
         * Same solution for Rect, using left, top and the width ratio only; the height ratio is
         * not consulted.
         */
        fun computePivotPoint(from: Rect, to: Rect): PointF {
            val wr = to.width() * 1.0f / from.width()
            val pivotPoint = PointF()
            pivotPoint.x = (to.left - from.left * wr) / (1 - wr)
            pivotPoint.y = (to.top - from.top * wr) / (1 - wr)
            return pivotPoint
        }

        /**
         * An even typeId zooms in by 2.0 and an odd one zooms out to 0.6, both about the role
         * pivot. durationRatio is stored unchanged as the duration.
         */
        private fun computeScaleEffectFor(typeId: Int, rect: LocateRect, durationRatio: Int): ScaleEffectInfo {
            val resultRect: List<LocateRect>
            if (typeId % 2 == 0) {
                //放大
                resultRect = computeForScaleList(rect,  2.0f,rect.x + rect.w / 2.toFloat(), rect.y - rect.h * 0.2f)
            } else {
                //缩小
                resultRect = computeForScaleList(
                    rect,  0.6f,
                    rect.x + rect.w / 2.toFloat(),
                    rect.y - rect.h * 0.2f
                )
            }
            val scaleEffectInfo = ScaleEffectInfo()
            scaleEffectInfo.rect_list = resultRect.toMutableList()
            scaleEffectInfo.duration = durationRatio
            return scaleEffectInfo
        }

        /**
         * Moves the rectangle's origin away from (px, py) by the scale factor and multiplies the
         * size by it, truncating each value to Int. For example, x=100,y=100,w=50,h=100 with scale
         * 2 and pivot (125,80) gives x=75,y=40,w=100,h=200. The list returns the same from
         * instance first, then the new rectangle.
         */
        fun computeForScaleList(from: LocateRect, scale: Float, px: Float, py: Float): List<LocateRect> {
            val result = LocateRect()
            result.w = (from.w * scale).toInt()
            result.h = (from.h * scale).toInt()
            result.x = (px - ((px - from.x) * scale)).toInt()
            result.y = (py - ((py - from.y) * scale)).toInt()
            return mutableListOf<LocateRect>(from,
                result)
        }

        /**
         * Uses the same pivot as the scale effects: the horizontal centre, at top minus 20% of the
         * height.
         */
        fun computeRoleScalePivotPointByRect(rect:Rect): PointF {
            val pointF= PointF()
            pointF.x= (rect.left + (rect.width() / 2.toFloat()))
            pointF.y= (rect.top - rect.height()*0.2f)
            return pointF
        }

        /**
         * Works like the zoom-in case of computeScaleEffectFor, but takes the scale and duration
         * from the caller.
         */
        fun createScaleUpEffectInfoWithRoleRect(locateRect:LocateRect,scale:Float,duration: Int):ScaleEffectInfo{
            val resultRect: List<LocateRect> = computeForScaleList(locateRect,  scale,locateRect.x + locateRect.w / 2.toFloat(), locateRect.y - locateRect.h * 0.2f)
            val scaleEffectInfo = ScaleEffectInfo()
            scaleEffectInfo.rect_list = resultRect.toMutableList()
            scaleEffectInfo.duration = duration
            return scaleEffectInfo
        }
        /**
         * Overwrites scale_effect on each matching scene. Because i counts every list entry,
         * including skipped ones, the zoom direction follows the entry's position in the full
         * list.
         */
        fun createTestScale(scene_list:List<Any>) {
            for (i in scene_list.indices) {

                val item = scene_list[i]

                if (item is SceneWholeMaterialTemplate) {
                    val role: TemplateRoleElement? = item.role.firstOrNull()
                    // Scenes without a first role, or whose first role has no position, are left
                    // unchanged.
                    val rect = role?.position ?: continue
                    val scaleEffectInfo = computeScaleEffectFor(i, rect, 200)
                    item.scale_effect = scaleEffectInfo
                } else if (item is SceneWholeMaterialTemplateNoText) {
                    val role: TemplateRoleElement? = item.role.firstOrNull()
                    val rect = role?.position ?: continue
                    val scaleEffectInfo = computeScaleEffectFor(i, rect, 200)
                    item.scale_effect = scaleEffectInfo
                } else {
                    continue
                }


            }
        }


    }


}
