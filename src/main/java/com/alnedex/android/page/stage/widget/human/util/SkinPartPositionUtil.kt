/*
 * Builds on-screen bone positions for a jointed figure. Each entry of the source map is copied
 * into the view map, shifted horizontally so the "body" bone sits at the view's horizontal center.
 * "tou" and "body" are then pinned to fixed heights, and a body rectangle is derived from their
 * display sizes. Each limb pair is moved as a unit: the first bone is snapped to an anchor on that
 * rectangle and the second gets the same displacement, so the pair keeps its relative offset.
 * fixPosition writes into the caller's view map.
 */
package com.alnedex.android.page.stage.widget.human.util

import android.graphics.RectF

import com.alnedex.android.page.stage.widget.BonePositionInfo
import com.callevex.android.stage.common.graphics.SizeF

class SkinPartPositionUtil {
    companion object{
       /**
        * Returns the shift that moves the "body" x to viewWidth/2, e.g. width 400 and body x 150
        * give 50; with no "body" entry no shift is applied.
        */
       private fun computeXOffset(sourceCanvasBonePositionInfo : Map<String, BonePositionInfo>,viewWidth : Float, viewHeight : Float) : Float{
            sourceCanvasBonePositionInfo["body"]?.let {
                return viewWidth/2 - it.x
            }
           return 0.0f
        }

        fun fixPosition(sourceCanvasBonePositionInfo : Map<String, BonePositionInfo>,
                        viewBonePositionInfo : MutableMap<String, BonePositionInfo>,
                        partDisplaySizeMap : Map<String, SizeF>,
                        viewWidth : Float, viewHeight : Float){
            val xOffset= computeXOffset(sourceCanvasBonePositionInfo, viewWidth, viewHeight)
            // 换算到view所在坐标位置
            for((k, v) in sourceCanvasBonePositionInfo){
                // New objects are created, so the in-place edits below change only the view map's
                // entries and not the source map's.
                val bonePositionInfo = BonePositionInfo(
                    v.x + xOffset,
                    v.y,
                    v.angle
                )
                viewBonePositionInfo.put(k, bonePositionInfo)
            }

            // Sizes fall back to 100x100 and 100x200 when they are absent from the map.
            val touSizeF = if(partDisplaySizeMap["tou"] != null) partDisplaySizeMap["tou"]!! else SizeF(100.0f, 100.0f)
            val bodySizeF =  if( partDisplaySizeMap["body"] != null) partDisplaySizeMap["body"]!!  else SizeF(100.0f, 200.0f)
            // Stays all zero if there is no "body" entry, so the limb anchors below then resolve
            // to points around (0, 0).
            val bodyRectF = RectF()

            viewBonePositionInfo["tou"]?.y = viewHeight*0.1f
            // With viewHeight 1000, default sizes and body x 200, body y becomes 200 and the
            // rectangle is (150, 200, 250, 400).
            viewBonePositionInfo["body"]?.let {
                it.y = viewHeight*0.1f+ touSizeF.height
                bodyRectF.set(it.x - bodySizeF.width/2,
                    viewHeight*0.1f + touSizeF.height,
                    it.x+bodySizeF.width/2,
                    it.y + bodySizeF.height )
            }

            var dleft = 0.0f
            var dTop = 0.0f
            // The "lshangbi"/"lxiabi" pair is anchored at the rectangle's right edge, 10 below its
            // top, e.g. (250, 210).
            val left = bodyRectF.right
            val top =  bodyRectF.top + +10.0f

            viewBonePositionInfo["lshangbi"]?.let {
                dleft = left - it.x
                it.x += dleft
                dTop = top - it.y
                it.y += dTop
            }

            // Reuses the displacement of "lshangbi"; if that entry is missing the deltas stay zero
            // and this bone keeps its shifted source position.
            viewBonePositionInfo["lxiabi"]?.let {
                it.x += dleft
                it.y += dTop
            }

            // The mirrored pair is anchored at the rectangle's left edge, e.g. (150, 210).
            var rleft = bodyRectF.left
            var rtop =  bodyRectF.top + 10.0f
            var rdleft = 0.0f
            var rdTop = 0.0f

            viewBonePositionInfo["rshangbi"]?.let {
                rdleft = rleft - it.x
                it.x += rdleft
                rdTop = rtop - it.y
                it.y += rdTop
            }

            viewBonePositionInfo["rxiabi"]?.let{
                it.x += rdleft
                it.y += rdTop
            }

            var centerLeft = 0.0f
            var centerTop = 0.0f

            viewBonePositionInfo["ldatui"]?.let {
                //左大腿中点
                val tempCenterPointX = (bodyRectF.right - (bodyRectF.right - bodyRectF.left)/2)
                val tempCenterPointY = bodyRectF.bottom

                centerLeft =   tempCenterPointX - it.x
                it.x += centerLeft
                centerTop = tempCenterPointY -it.y
                it.y += centerTop
            }

            viewBonePositionInfo["lxiaotui"]?.let {
                it.x += centerLeft
                it.y += centerTop
            }


            var centerRightLeft = 0.0f
            var centerRightTop = 0.0f

            viewBonePositionInfo["rdatui"]?.let {
                //右大腿中点
                val tempCenterPointX = (bodyRectF.left + (bodyRectF.right - bodyRectF.left)/2)
                val tempCenterPointY = bodyRectF.bottom

                centerRightLeft =   tempCenterPointX - it.x
                it.x += centerRightLeft
                centerRightTop = tempCenterPointY -it.y
                it.y += centerRightTop
            }

            viewBonePositionInfo["rxiaotui"]?.let {
                it.x += centerRightLeft
                it.y += centerRightTop
            }
        }
    }

}
