/*
 * Keeps a skeleton's bone positions at three stages. The first map holds the world positions
 * captured from the skeleton. The second holds those positions converted by GdxViewPointUtil for
 * the current view size. The third is filled from them by SkinPartPositionUtil.
 * installBonePositionInfo fills the first map, and onLayoutChanged converts it and hands the maps
 * to fixPosition. The conversion runs only when both the source positions and partDisplaySizeMap
 * are non-empty.
 */
package com.alnedex.android.page.stage.widget.human

import android.graphics.Bitmap

import com.alnedex.android.page.stage.widget.BonePositionInfo
import com.alnedex.android.page.stage.widget.human.util.SkinPartPositionUtil
import com.alnedex.android.play.stage.core.common.util.GdxViewPointUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.caller.SkeletonCaller
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnovik.piecesbone.entity.Skeleton
import com.callevex.android.stage.common.graphics.SizeF

class HumanDrawInfoHelper {

    val sourceBonePositionInfo = mutableMapOf<String, BonePositionInfo>()

    val sourceCanvasBonePositionInfo = mutableMapOf<String, BonePositionInfo>()

    val viewBonePositionInfo = mutableMapOf<String, BonePositionInfo>()

    var partDisplaySizeMap: MutableMap<String,SizeF> = mutableMapOf<String,SizeF>()

    val bitmapBase = mutableMapOf<String,Bitmap>()

    val skinPartList = mutableListOf<SkinPartDesc>()

    fun installBonePositionInfo(skeleton: Skeleton) {

        // This is called before the loop copies worldx, worldy and worldAngle from each bone.
        SkeletonCaller.updateWorldTransform(skeleton)
        
        skeleton.allBones.forEach {

            // Entries are keyed by bone id, so a repeated id keeps the last bone's values. The map
            // is never cleared, so ids from an earlier skeleton stay in it.
            sourceBonePositionInfo[it.id] = BonePositionInfo(it.worldx, it.worldy, it.worldAngle)

        }
    }

    fun onLayoutChanged(viewWidth: Float, viewHeight: Float) {
        if (sourceBonePositionInfo.isEmpty()) {
            return
        }

        if (partDisplaySizeMap.isEmpty()) {
            // Without part sizes no mapping happens, so the converted and view maps keep their
            // earlier contents.
            return
        }

        sourceBonePositionInfo.forEach {

            val constValue = it.value

            // Only x and y are converted, and each conversion uses both view dimensions. The angle
            // is copied unchanged.
            sourceCanvasBonePositionInfo[it.key] = BonePositionInfo(
                GdxViewPointUtil.transCanvasPointXToGdx(constValue.x, viewWidth, viewHeight),
                GdxViewPointUtil.transCanvasPointYToGdx(constValue.y, viewWidth, viewHeight),
                constValue.angle)
        }

        // Receives the converted positions, the view map and the part sizes, together with the
        // current view size.
        SkinPartPositionUtil.fixPosition(
            sourceCanvasBonePositionInfo,
            viewBonePositionInfo,
            partDisplaySizeMap,
            viewWidth,
            viewHeight
        )

    }

}
