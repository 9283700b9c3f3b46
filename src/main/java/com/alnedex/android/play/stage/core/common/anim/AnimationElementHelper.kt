/*
 * Holds one stage element's animation state and switches it between play and edit. In play, an
 * AnimationPlayHelper built from the element's snapshot list turns a relative time into layout. In
 * edit, an AnimationEditHelper works on that list. prepareEdit must come before editor().
 * finishEdit drops the editor and rebuilds the player from the current snapshots. Fewer than two
 * snapshots mean no duration and no time limit.
 */
package com.alnedex.android.play.stage.core.common.anim

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshotComputeInfo
import com.alnedex.android.play.stage.core.draw.common.animation.normal.AnimationEditHelper
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import com.alnedex.android.play.stage.core.draw.common.animation.normal.AnimationPlayHelper
import com.alnedex.android.play.stage.core.draw.common.board.event.BoardEventHelper

class AnimationElementHelper(
    private val stageElement: StageElement,
    private val animationElement: IAnimationElement
) {

    private val boardEventHelper = BoardEventHelper()

    private var playHelper: AnimationPlayHelper? = null
    private var editHelper: AnimationEditHelper? = null
    private var editFocusing = false

    fun installPlayHelper() {
        // An empty list leaves playHelper null, so acceptChangeOnTime returns null and
        // resetPosition does nothing.
        if (animationElement.querySnapList().isEmpty()) {
            this.playHelper = null
        } else {
            this.playHelper =
                AnimationPlayHelper(animationElement.querySnapList(), stageElement)
        }
    }

    fun acceptChangeOnTime(relativeTime: Int): AnimationSnapshotComputeInfo? {
        return playHelper?.acceptLayoutParam(relativeTime)
    }

    fun prepareEdit() {
        this.editHelper =
            AnimationEditHelper(animationElement.querySnapList() as MutableList<AnimationSnapshot>, stageElement)
        focusEdit()
    }

    /**
     * Throws NullPointerException unless prepareEdit has run since the last finishEdit.
     */
    fun editor(): AnimationEditHelper = editHelper!!

    fun focusEdit() {
        this.editFocusing = true
    }

    fun focusToPreview() {
        this.editFocusing = false
    }

    fun finishEdit() {
        this.editHelper = null
        this.editFocusing = false

        installPlayHelper()
    }

    fun resetPosition() {
        playHelper?.acceptLayoutParam(0)
    }

    fun shouldResetPositionWhenUp(): Boolean {
        return animationElement.querySnapList().size >= 2
    }

    fun doesEditMovementPointWorking(): Boolean {
        return editFocusing
    }

    fun queryEventHelper() = boardEventHelper

    fun computeAnimationDuration(): Float {
        val snapList = animationElement.querySnapList()
        if (snapList.size <= 1) return 0f

        // The duration is the last snapshot's time, so times 0, 500 and 1200 give 1200f.
        return snapList.last().time.toFloat()
    }

    fun hasTimeLimit(): Boolean {
        return animationElement.querySnapList().size >= 2
    }

    fun executeAfterInitSnapList() {
        installPlayHelper()
    }
}
