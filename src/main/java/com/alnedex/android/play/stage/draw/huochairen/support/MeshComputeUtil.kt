/*
 * Computes a mesh's vertex positions for one frame and converts them to window coordinates,
 * mirroring them when the element faces left. compute chooses the branch, and both paths pass
 * meshDrawValue.param.verts to VerticesAnimationTimelineRender.compute, which fills it. They then
 * rewrite each Y through BoneWindowUtil.getYFromBone. The left path also maps each X through
 * getMirrorXFromBone and adds mirrorDistance. Because the work happens in place on
 * meshDrawValue.param and meshDrawValue.mesh, MeshDrawValueInstaller.install must have set both
 * before the first call, and each call overwrites the previous frame's values.
 */
package com.alnedex.android.play.stage.draw.huochairen.support

import com.alnedex.android.play.stage.core.common.draw.window.BoneWindowUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneDirect
import com.alnedex.android.play.stage.draw.huochairen.bean.MeshDrawValue
import com.alnovik.piecesbone.entity.Bone
import com.alnovik.piecesbone.entity.RuntimeSlot
import com.alnovik.piecesbone.entity.Skeleton
import com.alnovik.piecesbone.render.timeline.VerticesAnimationTimelineRender

class MeshComputeUtil {

    companion object {

        fun compute(
            boneDirect: Int,
            mirrorDistance:Float,
            meshDrawValue: MeshDrawValue,
            boneIndexMap: Map<String, Bone>,
            skeleton: Skeleton,
            bindBone: Bone?,
            skinName: String,
            runtimeSlot: RuntimeSlot,
            scaleValueX: Float,
            scaleValueY: Float,
        ) {
            // Only BoneDirect.LEFT takes the mirrored path, and mirrorDistance is used only there.
            // Every other direction value, including unexpected ones, is drawn unmirrored.
            if (boneDirect == BoneDirect.LEFT) {
                computeForLeft(
                    mirrorDistance,
                    meshDrawValue,
                    boneIndexMap,
                    skeleton,
                    bindBone,
                    skinName,
                    runtimeSlot,
                    scaleValueX,
                    scaleValueY,
                )
            } else {
                computeForRight(
                    meshDrawValue,
                    boneIndexMap,
                    skeleton,
                    bindBone,
                    skinName,
                    runtimeSlot,
                    scaleValueX,
                    scaleValueY,
                )
            }
        }

        private fun computeForRight(
            meshDrawValue: MeshDrawValue,
            boneIndexMap: Map<String, Bone>,
            skeleton: Skeleton,
            bindBone: Bone?,
            skinName: String,
            runtimeSlot: RuntimeSlot,
            scaleValueX: Float,
            scaleValueY: Float
        ) {
            val bitmapVerticesParam = meshDrawValue.param
            // The same verts array is read by the loop below, so its contents after this call are
            // taken as bone-space x,y pairs. The literal 2 is passed through unchanged.
            VerticesAnimationTimelineRender.compute(
                meshDrawValue.mesh,
                bitmapVerticesParam.verts,
                boneIndexMap,
                bindBone,
                skinName,
                skeleton,
                2,
                scaleValueX,
                scaleValueY,
                runtimeSlot,
            )

            // 坐标系转换
            val verts: FloatArray = bitmapVerticesParam.verts
            // verts holds interleaved x,y pairs, so index i*2+1 is vertex i's Y. Only Y is
            // converted here and X keeps its computed value. With an odd length, the last element
            // is skipped because size / 2 rounds down.
            for (i in 0 until verts.size / 2) {
                verts[i * 2 + 1] = BoneWindowUtil.getYFromBone(verts[i * 2 + 1])
            }
        }

        private fun computeForLeft(
            mirrorDistance:Float,
            meshDrawValue: MeshDrawValue,
            boneIndexMap: Map<String, Bone>,
            skeleton: Skeleton,
            bindBone: Bone?,
            skinName: String,
            runtimeSlot: RuntimeSlot,
            scaleValueX: Float,
            scaleValueY: Float,
        ) {
            val bitmapVerticesParam = meshDrawValue.param
            // This is the same render call as the right-facing path, so both directions start from
            // identical animated vertices before mirroring.
            VerticesAnimationTimelineRender.compute(
                meshDrawValue.mesh,
                bitmapVerticesParam.verts,
                boneIndexMap,
                bindBone,
                skinName,
                skeleton,
                2,
                scaleValueX,
                scaleValueY,
                runtimeSlot,
            )

            // 坐标系转换
            val verts: FloatArray = bitmapVerticesParam.verts
            // The Y conversion matches the right-facing path. It touches only odd indices, so
            // running it before the X mirroring below does not affect that result.
            for (i in 0 until verts.size / 2) {
                verts[i * 2 + 1] = BoneWindowUtil.getYFromBone(verts[i * 2 + 1])
            }

            // 左侧的镜像处理
            for (i in 0 until verts.size / 2) {
                // Each X is mirrored through BoneWindowUtil and then shifted by mirrorDistance.
                // With mirrorDistance 0 the result is the bare mirrored X.
                verts[i * 2] = BoneWindowUtil.getMirrorXFromBone(verts[i * 2]) + mirrorDistance
            }
        }
    }
}
