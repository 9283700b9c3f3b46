/*
 * Builds the matrix that places a bone's bitmap: the image is scaled, centered on an anchor offset
 * from the bone by a RealisticRelation, and rotated about that anchor, with a horizontally
 * mirrored variant for BoneDirect.LEFT. computeMatrixWithRelation picks the branch. Every step
 * pre-concatenates onto the given matrix, so its existing transform is kept and applied after
 * these steps; pass a reset matrix to get the bone transform alone. Because of pre-concatenation,
 * the calls act on bitmap points in reverse of their written order, which means scaling acts
 * first.
 */
package com.alnedex.android.play.stage.draw.huochairen.support

import android.graphics.Bitmap
import android.graphics.Matrix
import com.alnedex.android.play.stage.core.common.draw.window.BoneWindowUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneDirect
import com.alnedex.android.play.stage.core.draw.common.element.bone.realistic.RealisticRelation
import com.alnovik.piecesbone.entity.Bone
import kotlin.math.cos
import kotlin.math.sin

class MatrixComputeUtil {

    companion object {

        /**
         * angle is the image rotation applied by the matrix, while bone.worldAngle, read inside
         * the branches, only rotates the relation offset.
         */
        fun computeMatrixWithRelation(
            boneDirect: Int,
            bone: Bone,
            bonePointX: Float,
            bonePointY: Float,
            relation: RealisticRelation,
            mirrorDistance: Float,
            angle: Float,
            bitmap: Bitmap, scaleValueX: Float, scaleValueY: Float,
            matrix: Matrix
        ) {

            // Any value other than LEFT takes the unmirrored branch.
            if (boneDirect == BoneDirect.LEFT) {
                // For LEFT, bonePointX is ignored and x is the mirrored window x of bone.worldx; y
                // always comes from bonePointY.
                val boneX = BoneWindowUtil.getMirrorXFromBone(bone.worldx)

                computeMatrixForLeftWithRelation(
                    bone,
                    boneX,
                    bonePointY,
                    relation,
                    mirrorDistance,
                    angle,
                    bitmap,
                    scaleValueX,
                    scaleValueY,
                    matrix
                )
            } else {
                // The unmirrored branch uses the caller's point as is.
                computeMatrixForRightWithRelation(
                    bone,
                    bonePointX,
                    bonePointY,
                    relation,
                    mirrorDistance,
                    angle,
                    bitmap,
                    scaleValueX,
                    scaleValueY,
                    matrix
                )
            }
        }

        /**
         * worldX and worldY are the bone's position in window coordinates, and worldAngle is the
         * image rotation in degrees.
         */
        private fun computeMatrixForRightWithRelation(
            bone: Bone,
            worldX: Float,
            worldY: Float,
            relation: RealisticRelation,
            mirrorDistance: Float,
            worldAngle: Float,
            bitmap: Bitmap, scaleValueX: Float, scaleValueY: Float,
            matrix: Matrix
        ) {

            // The offset is rotated by the bone's own angle, which may differ from the worldAngle
            // parameter used for the image.
            val rotateAngle = bone.worldAngle

            // This converts degrees to radians (π/180); 90 degrees gives about 1.5708.
            val radians = rotateAngle * 0.01745329251994329576923690768489f
            // This rotates the relation offset by -angle: offset (10,0) at 90 degrees gives
            // offsetX = 10·cos(-90°) = 0.
            val offsetX =
                relation.offsetX * cos(-radians) + relation.offsetY * sin(-radians)
            // Continuing that example, offsetY = -10·sin(-90°) = 10.
            val offsetY =
                relation.offsetY * cos(-radians) - relation.offsetX * sin(-radians)

            // The rotated offset is scaled by the bone's world scale before it is added to the
            // position.
            val wScaleX = bone.wScaleX
            val wScaleY = bone.wScaleY

            // The anchor is the bone position plus the scaled offset, with y subtracted so the
            // offset's y direction is flipped into window space.
            val beginX = worldX + (wScaleX * offsetX)
            val beginY = worldY - (wScaleY * offsetY)

            // These three calls rotate by worldAngle about the anchor; they act last on bitmap
            // points, after the image is placed.
            matrix.preTranslate(beginX, beginY)
            matrix.preRotate(worldAngle)
            matrix.preTranslate(-beginX, -beginY)

            // This moves the scaled image so its center lands on the anchor: a 100×60 bitmap at
            // scale 1 with anchor (200,300) gets its top-left corner at (150,270).
            matrix.preTranslate(
                (-bitmap.width * scaleValueX / 2 + worldX + (wScaleX * offsetX)),
                (-bitmap.height * scaleValueY / 2 + worldY - (wScaleY * offsetY))
            )
            // Scaling acts first, so the translations above work in pixels that are already
            // scaled.
            matrix.preScale(scaleValueX, scaleValueY)
        }

        /**
         * This is the mirrored counterpart of the right branch: offset x is negated, the rotation
         * runs the opposite way, the image is flipped horizontally, and the whole result is
         * shifted by mirrorDistance.
         */
        private fun computeMatrixForLeftWithRelation(
            bone: Bone,
            worldX: Float,
            worldY: Float,
            relation: RealisticRelation,
            mirrorDistance: Float,
            worldAngle: Float,
            bitmap: Bitmap,
            scaleValueX: Float,
            scaleValueY: Float,
            matrix: Matrix
        ) {
            // 需要将矩阵变换成左右变换

            val rotateAngle = bone.worldAngle

            // The same degree-to-radian conversion and offset rotation as the unmirrored branch;
            // the mirroring is applied where offsetX is used.
            val radians = rotateAngle * 0.01745329251994329576923690768489f
            val offsetX =
                relation.offsetX * cos(-radians) + relation.offsetY * sin(-radians)
            val offsetY =
                relation.offsetY * cos(-radians) - relation.offsetX * sin(-radians)

            // The bone's world scale again sizes the offset.
            val wScaleX = bone.wScaleX
            val wScaleY = bone.wScaleY

            // As the first pre-call, this shift acts last, moving the finished image right by
            // mirrorDistance.
            matrix.preTranslate(mirrorDistance, 0f)

            // offsetX is negated so the anchor falls on the mirrored side of the bone.
            val beginX = worldX + (wScaleX * -offsetX)
            val beginY = worldY - (wScaleY * offsetY)

            // Rotation about the anchor uses -worldAngle, the opposite of the right branch, to
            // match the horizontal flip.
            matrix.preTranslate(beginX, beginY)
            // 窗口和世界坐标系只有y是颠倒的
            // 所以角度需要进行转换一次
            matrix.preRotate(-worldAngle)
            // This closes the rotate-about-anchor sandwich that started with the translation to
            // the anchor.
            matrix.preTranslate(-beginX, -beginY)

            // This centers the scaled image on the mirrored anchor, exactly as the right branch
            // does.
            matrix.preTranslate(
                (-bitmap.width * scaleValueX / 2 + worldX + (wScaleX * -offsetX)),
                -bitmap.height * scaleValueY / 2 + worldY - (wScaleY * offsetY)
            )

            // Pairs with the negative x scale below: the flip maps x from [0, w·sx] to [-w·sx, 0],
            // and this shift moves it back, so for width 100 at scale 1 a pixel at x 10 ends at
            // 90.
            matrix.preTranslate(bitmap.width * scaleValueX, 0f)

            // 镜像水平线
            matrix.preScale(-scaleValueX, scaleValueY)
        }

    }
}
