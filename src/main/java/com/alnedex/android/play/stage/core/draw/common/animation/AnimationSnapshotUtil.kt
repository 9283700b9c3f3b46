/*
 * Copies snapshots through AnimationSnapshotCreator.cloneFrom, so copy and copyList return new
 * snapshots whose time is reset to zero. copyToExceptTime instead overwrites an existing
 * snapshot's geometry and keeps its time.
 */
package com.alnedex.android.play.stage.core.draw.common.animation

class AnimationSnapshotUtil {

    companion object{

        fun copy(snapshot: AnimationSnapshot): AnimationSnapshot {
            return AnimationSnapshotCreator.cloneFrom(snapshot)
        }

        fun copyList(snapShotList: List<AnimationSnapshot>): MutableList<AnimationSnapshot> {

            val ret = mutableListOf<AnimationSnapshot>()
            for (snap in snapShotList) {
                ret.add(copy(snap))
            }

            return ret
        }

        fun copyToExceptTime(from: AnimationSnapshot, to: AnimationSnapshot) {
            to.center_x = from.center_x
            to.center_y = from.center_y
            to.scale_x = from.scale_x
            to.scale_y = from.scale_y
            to.angle = from.angle
        }
    }
}
