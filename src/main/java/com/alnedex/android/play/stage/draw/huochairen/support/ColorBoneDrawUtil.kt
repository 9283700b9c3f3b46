/*
 * Draws one skeleton bone in a flat color: the bone with id "tou" becomes a circle and every other
 * bone a line, mirrored for BoneDirect.LEFT and unmirrored otherwise. draw sets the color and a
 * default stroke of 18, then picks a branch. Each branch computes the bone's end point from its
 * world start, its angle in degrees and its length. It converts those bone-space points to window
 * space with BoneWindowUtil and draws through CanvasCaller, tagged "bone#<id>". The caller's paint
 * is left with the color and the last stroke width set here.
 */
package com.alnedex.android.play.stage.draw.huochairen.support

import android.graphics.Canvas
import android.graphics.Paint
import com.alnedex.android.play.stage.core.common.draw.window.BoneWindowUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneDirect
import com.alnedex.android.play.stage.draw.util.CanvasCaller
import com.alnovik.piecesbone.entity.Bone
import com.alnovik.piecesbone.utils.PiecesSkeletonUtils
import com.callevex.android.stage.common.graphics.IntColor

class ColorBoneDrawUtil {

    companion object {

        fun draw(
            boneDirect: Int,
            canvas: Canvas,
            paint: Paint,
            mirrorDistance: Float,
            drawColor: IntColor,
            bone: Bone,
            isSelect: Boolean
        ) {
            // The width of 18 survives only for the head circle; the line branches replace it with
            // a width based on bone length.
            paint.strokeWidth = 18f
            paint.color = drawColor.value

            // Any direction other than LEFT, including unexpected values, takes the unmirrored
            // branch.
            if (boneDirect == BoneDirect.LEFT) {
                drawLeft(canvas, paint, mirrorDistance, bone, isSelect)
            } else {
                drawRight(canvas, paint, bone, isSelect)
            }
        }

        private fun drawLeft(
            canvas: Canvas,
            paint: Paint,
            mirrorDistance: Float,
            bone: Bone,
            isSelect: Boolean
        ) {
            // End = start + length·(cos, sin) of worldAngle in degrees: start (10,20), length 30
            // and angle 90 give end (10,50) in bone space.
            val endY: Float =
                PiecesSkeletonUtils.sinDeg(bone.worldAngle) * bone.worldLength + bone.worldy
            val endX: Float =
                PiecesSkeletonUtils.cosDeg(bone.worldAngle) * bone.worldLength + bone.worldx
            // The bone length serves as the circle radius and as the base for line thickness.
            val boneSize: Float = (bone.worldLength)

            // The head bone is drawn as a circle, all others as lines
            if ("tou" == bone.id) {
                // The circle is centered on the bone's end rather than its start; mirrorDistance
                // shifts x only after mirroring, and y is converted the same way as in the
                // unmirrored branch.
                CanvasCaller.drawCircle(
                    canvas, "bone#${bone.id}",
                    (BoneWindowUtil.getMirrorXFromBone(endX)) + mirrorDistance,
                    (BoneWindowUtil.getYFromBone(endY)),
                    boneSize,
                    paint
                )
            } else {
                // Body lines are 20% of the bone length thick and all others 40%: at length 50,
                // the body is 10 wide and other bones are 20.
                paint.strokeWidth = if (bone.id == "body") {
                    boneSize * 0.2f
                } else boneSize * 0.4f

                // The line runs from the bone's world origin to the computed end, with both x
                // values mirrored and then shifted.
                CanvasCaller.drawLine(
                    canvas, "bone#${bone.id}",
                    (BoneWindowUtil.getMirrorXFromBone(bone.worldx)) + mirrorDistance,
                    (BoneWindowUtil.getYFromBone(bone.worldy)),
                    (BoneWindowUtil.getMirrorXFromBone(endX)) + mirrorDistance,
                    (BoneWindowUtil.getYFromBone(endY)),
                    paint
                )

            }

        }

        /**
         * This is the unmirrored counterpart of drawLeft, with the same geometry but plain
         * getXFromBone and no mirrorDistance shift.
         */
        private fun drawRight(canvas: Canvas, paint: Paint, bone: Bone, isSelect: Boolean) {
            val endY: Float =
                PiecesSkeletonUtils.sinDeg(bone.worldAngle) * bone.worldLength + bone.worldy
            val endX: Float =
                PiecesSkeletonUtils.cosDeg(bone.worldAngle) * bone.worldLength + bone.worldx
            val boneSize: Float = bone.worldLength

            // As on the left side, the head is a circle at the end point with radius equal to the
            // bone length.
            if ("tou" == bone.id) {

                CanvasCaller.drawCircle(
                    canvas, "bone#${bone.id}",
                    BoneWindowUtil.getXFromBone(endX),
                    BoneWindowUtil.getYFromBone(endY),
                    boneSize,
                    paint
                )

            } else {
                // Same thickness rule: 0.2 of the length for "body" and 0.4 for everything else.
                paint.strokeWidth = if (bone.id == "body") {
                    boneSize * 0.2f
                } else {
                    boneSize * 0.4f
                }

                // Start and end are converted to window coordinates independently, so the line
                // keeps the bone's angle as BoneWindowUtil maps it.
                CanvasCaller.drawLine(
                    canvas, "bone#${bone.id}",
                    BoneWindowUtil.getXFromBone(bone.worldx),
                    BoneWindowUtil.getYFromBone(bone.worldy),
                    BoneWindowUtil.getXFromBone(endX),
                    BoneWindowUtil.getYFromBone(endY),
                    paint
                )

            }
        }

    }
}
