/*
 * Keeps special bone actions keyed by main_type and turns element-relative time into animation
 * play times. Each action name has time intervals in a TimeIntervalHelper. On each
 * computeSpecialActionForTime call, onHit finds the action by name, sets its play time and adds
 * its animation to the vice list. install must run before any other call, since it sets every
 * lateinit field. List changes call actionListHelper.onListChange. When the user removes or
 * re-adds the speak action, this is recorded both in a flag and under "user_delete_speak" in
 * stageElement.userOperateInfo.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.action.special

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.support.time.TimeIntervalHelper
import com.alnedex.android.play.stage.core.draw.huochairen.action.list.HuoChaiRenActionListHelper
import com.alnovik.piecesbone.entity.PlayAnimation
import com.callevex.android.stage.common.graphics.TimeInterval

class BoneSpecialActionHelper {

    private lateinit var timeIntervalMap: MutableMap<String, List<TimeInterval>>
    private lateinit var specialActionList: MutableList<BoneAnimationAction>
    private lateinit var actionListHelper: HuoChaiRenActionListHelper
    private lateinit var stageElement: StageElement
    /**
     * Filled by onHit and emptied in onStart, so it holds only the animations hit since the last
     * onStart.
     */
    private val vicePlayAnimationList: MutableList<PlayAnimation> = mutableListOf()
    private lateinit var timeIntervalHelper: TimeIntervalHelper
    /**
     * Mirrors whether userOperateInfo marks the speak action as deleted by the user.
     */
    private var userDeleteSpeak: Boolean = false

    fun install(
        timeIntervalMap: MutableMap<String, List<TimeInterval>>,
        specialActionList: MutableList<BoneAnimationAction>,
        actionListHelper: HuoChaiRenActionListHelper,
        stageElement: StageElement
    ) {
        this.stageElement = stageElement
        this.timeIntervalMap = timeIntervalMap
        this.specialActionList = specialActionList
        timeIntervalHelper = object : TimeIntervalHelper(timeIntervalMap) {
            override fun onHit(name: String, relativeTime: Float, isLast: Boolean) {
                val boneAction =
                    specialActionList.find { boneAnimationAction -> boneAnimationAction.main_type == name }
                boneAction?.apply {
                    val playAnimation = boneAction.animation
                    // 2: keep the play time set below instead of following the main timeline
                    playAnimation.outTimeType = 2

                    if (isLast) {
                        playAnimation.playTime = 0f
                    } else {
                        // Scales time by the ratio, divides by 1000 and wraps into the
                        // whole-number duration, e.g. 5000 × 2 / 1000 = 10, and 10 % 4 = 2;
                        // coerceAtLeast(1) stops a duration under 1 from causing a division by
                        // zero.
                        val time =
                            (relativeTime * boneAction.animation_play_ratio / 1000).toInt() % playAnimation.duration.toInt().coerceAtLeast(1)
                        playAnimation.playTime = time.toFloat()
                    }
                    vicePlayAnimationList.add(playAnimation)
                }
            }

            override fun onStart() {
                vicePlayAnimationList.clear()
            }
        }
        // Reset first so a missing userOperateInfo or missing key leaves the flag false.
        userDeleteSpeak = false
        stageElement.userOperateInfo?.let {
            userDeleteSpeak = it["user_delete_speak"] == "yes"
        }
        this.actionListHelper = actionListHelper
        // Registers each action name with an empty interval list; actions with a null main_type
        // are skipped.
        specialActionList.forEach {
            onSpecialTimeChange(
                it.main_type ?: return@forEach,
                listOf()
            )
        }
    }

    fun computeSpecialActionForTime(relativeTime: Int) {
        timeIntervalHelper.onTime(relativeTime.toFloat())
    }

    fun queryVicePlayAnimationList(): List<PlayAnimation> {
        // Returns the live list, not a copy, so its contents change on the next time step.
        return vicePlayAnimationList
    }

    fun addSpecialAction(boneAnimationAction: BoneAnimationAction) {
        // Replaces an action with the same main_type in place, keeping its position, so this path
        // never adds a duplicate name.
        val index = specialActionList.indexOfFirst {
            it.main_type == boneAnimationAction.main_type
        }
        if (index >= 0) {
            specialActionList[index] = boneAnimationAction
        } else {
            specialActionList.add(boneAnimationAction)
        }
        // Resets that name's intervals to an empty list.
        boneAnimationAction.main_type?.let {
            onSpecialTimeChange(it, listOf())
        }
        actionListHelper.onListChange()
    }


    fun addSpecialActionFromUser(boneAnimationAction: BoneAnimationAction) {
        addSpecialAction(boneAnimationAction)
        // Only a user add of the speak action clears the deletion mark.
        if (boneAnimationAction.main_type == BoneSpecialActionNames.SPEAK) {
            onUserAddSpeakAction()
        }
    }

    fun hasSpeakAction(): Boolean {
        return specialActionList.any {
            it.main_type == BoneSpecialActionNames.SPEAK
        }
    }

    fun onSpeakTimeChange(timeIntervalList: List<TimeInterval>) {
        timeIntervalHelper.update(BoneSpecialActionNames.SPEAK, timeIntervalList)
    }

    fun onSpecialTimeChange(name: String, timeIntervalList: List<TimeInterval>) {
        timeIntervalHelper.update(name, timeIntervalList)
    }

    fun deleteBoneActionByIndexFromUser(index: Int) {
        // Throws on an index outside the list, before any listener is notified.
        val boneAction = specialActionList.removeAt(index)
        boneAction.main_type?.let { onRemoveSpecialActionByNameFromUser(it) }
        actionListHelper.onListChange()
    }

    /**
     * Unlike the user path, leaves intervals and the speak deletion mark untouched, and notifies
     * the listener even when nothing matched.
     */
    fun removeSpecialActionByName(name: String) {
        val index = specialActionList.indexOfFirst {
            it.main_type == name
        }
        if (index >= 0) {
            specialActionList.removeAt(index)
        }
        actionListHelper.onListChange()
    }

    private fun onRemoveSpecialActionByNameFromUser(name: String) {
        if (name == BoneSpecialActionNames.SPEAK) {
            onUserDeleteSpeakAction()
        }
    }

    /**
     * Blink spans the element's whole length from 0, e.g. start 1000 and end 4000 give the
     * interval 0 to 3000.
     */
    fun onElementTimeChanged(startTime: Int, endTime: Int) {
        onSpecialTimeChange(
            BoneSpecialActionNames.BLINK, mutableListOf(
                TimeInterval(0f, (endTime - startTime).toFloat())
            )
        )
    }

    private fun onUserDeleteSpeakAction() {
        userDeleteSpeak = true
        stageElement.userOperateInfo.also { operateInfo ->
            if (operateInfo == null) {
                // Creates the map when absent so the mark is stored on the element.
                this.stageElement.userOperateInfo = mutableMapOf("user_delete_speak" to "yes")
            } else {
                operateInfo["user_delete_speak"] = "yes"
            }
        }
    }

    private fun onUserAddSpeakAction() {
        userDeleteSpeak = false
        stageElement.userOperateInfo.also { operateInfo ->
            operateInfo?.let {
                it.remove("user_delete_speak")
                // Drops an emptied map so no empty userOperateInfo is left behind.
                if (it.isEmpty()) {
                    this.stageElement.userOperateInfo = null
                }
            }
        }
    }

    fun isUserDeleteSpeak(): Boolean {
        return userDeleteSpeak
    }
}
