/*
 * Receives edit events from the 3D editor through EditOnActionListener and turns them into updates
 * of the owning TwoDimenShowActivity: its bottom menu, timeline record views, preview position and
 * time labels. Most callbacks log, then pass a call to one private companion helper as a block to
 * SchedulerCompanion.dispatch. onAddedProp and onAddedRole also open a bottom fragment directly.
 * The helpers keep no state of their own and reach everything through the activity passed in:
 * pageTwoBinding views, actionBlockProxy, overAllPreviewProxy, videoTimeProxy and edit2d.draft3D.
 * Playback is bracketed: startCinemaPlayback disables the video editor and bottom layout, and the
 * pause or stop helpers enable them again.
 */
package com.brinotia.threedimen

import android.view.View
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.EditOnActionListener
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.KeyPoint
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import com.brinotia.threedimen.fragment.anim.AnimTabFragment
import com.brinotia.threedimen.fragment.prop.action.PropActionTabFragment
import com.callevex.android.inner.AppScheduling as SchedulerCompanion
import com.callevex.android.library.util.TimeFormatter

/**
 * The activity reference is the only state this listener holds, and it is handed to each companion
 * helper.
 */
class TwoDimenShowActivityEditListener (private val owner:TwoDimenShowActivity): EditOnActionListener {
    override fun onSelectNull() {
        TwoDimenShowActivity.logger.info(" ====onSelectNull ====")
        SchedulerCompanion.dispatch {
            resetAfterSelectNull(owner)
        }
    }

    override fun onSelectAnim(anim: Anim?, levelOne: LevelOne) {
        TwoDimenShowActivity.logger.info(" onSelectAnim anim levelOne: $levelOne")
        SchedulerCompanion.dispatch {
            applySelectedAnim(owner, levelOne, anim)
        }
    }

    override fun onSelectProp(prop3D: Prop3D?) {
        TwoDimenShowActivity.logger.info(" onSelectProp porp3D: $prop3D")
        SchedulerCompanion.dispatch {
            applySelectedProp(prop3D, owner)
        }
    }

    /**
     * The subtitle argument is used only in the log; the helper opens the activity's subtitle
     * editor without it.
     */
    override fun onSelectSubTitleDouble(subTitles: SubTitles?) {
        SchedulerCompanion.dispatch {
            openSubtitleEditor(owner)
        }
        TwoDimenShowActivity.logger.info("两次选中字幕：${subTitles?.text}")
    }

    override fun onSelectRole(role3D: Role3D?) {
        TwoDimenShowActivity.logger.info(" onSelectRole role3D: $role3D")
        // A null role is ignored entirely: nothing is dispatched, so the menu and role records
        // keep their previous state.
        role3D?.let { selectedRole ->
            SchedulerCompanion.dispatch {
                applySelectedRole(owner, selectedRole)
            }
        }
    }

    /**
     * The role argument is not forwarded; the helper works from the anim and the lens, and does
     * nothing when anim is null.
     */
    override fun onAddedAnimByRole(role3D: Role3D, anim: Anim, cinemaLens: CinemaLens) {
        SchedulerCompanion.dispatch {
            applyAddedAnimByRole(anim, owner, cinemaLens)
        }
    }
    override fun onCinemaClick(cinemaLens: CinemaLens) {
        SchedulerCompanion.dispatch {
            applyCinemaClick(owner, cinemaLens)
        }
    }

    override fun onCinemaStop() {
        SchedulerCompanion.dispatch {
            stopCinemaPreview(owner)
        }
    }

    /**
     * Which object was deleted is not forwarded; the helper refreshes every current record view
     * instead.
     */
    override fun onDeleteNormal3d(normal3D: Normal3D?) {
        SchedulerCompanion.dispatch {
            refreshAfterDeleteNormal3d(owner)
        }
    }

    override fun onDeleteAnim(anim: Anim?, cinemaLens: CinemaLens) {
        SchedulerCompanion.dispatch {
            applyDeleteAnim(anim, owner, cinemaLens)
        }
    }

    override fun onAddedProp(prop3D: Prop3D?) {
        // The prop action picker opens straight away with the prop's own and already added
        // animation lists, while the menu switch below is dispatched. A null prop opens nothing,
        // and the dispatched helper then also does nothing.
        prop3D?.let { propArg ->
            PropActionTabFragment.newInstance(
                owner.orientation,
                propArg.selfAnimList,
                propArg.addedAnimList,
                true
            ).show(owner.supportFragmentManager, "prop_action")
        }
        SchedulerCompanion.dispatch {
            applyAddedProp(prop3D, owner)
        }
    }

    override fun onAddedRole(role3D: Role3D?) {
        // Opens the animation picker for the new role's body type and id. Unlike onAddedProp,
        // nothing is dispatched, so the bottom menu is not switched here; a null role opens
        // nothing.
        role3D?.let { roleArg ->
            AnimTabFragment.newInstance(
                owner.orientation,
                roleArg.bodyType,
                roleArg.id,
                -1,
                true
            ).show(owner.supportFragmentManager, "anim")
        }
    }

    override fun onAddKeyPoint(keyPoint: KeyPoint) {
        TODO("Not yet implemented")
    }

    override fun onSubTitleChange() {
        SchedulerCompanion.dispatch {
            refreshAfterSubTitleChange(owner)
        }
    }

    override fun onAddedAnimByProp(prop3D: Prop3D?) {
        SchedulerCompanion.dispatch {
            refreshAfterAddedAnimByProp(prop3D, owner)
        }
    }

    override fun onRevoked(cinemaLens: CinemaLens?) {
        // A null lens returns before dispatch, so the revoke state and the menus are left
        // untouched.
        cinemaLens
            ?: return
        SchedulerCompanion.dispatch {
            applyRevokedLens(owner, cinemaLens)
        }
    }

    override fun onUnRevoked(cinemaLens: CinemaLens?) {
        // Handled exactly like onRevoked: both directions pass the lens to applyRevokedLens.
        cinemaLens
            ?: return
        SchedulerCompanion.dispatch {
            applyRevokedLens(owner, cinemaLens)
        }
    }

    override fun onSaveRevokedCinemaLens(saveCinemaLens: CinemaLens?) {
        // Only a non-null saved lens enables the revoke-back button; a null one leaves its current
        // image and enabled state unchanged.
        saveCinemaLens?.let {
            SchedulerCompanion.dispatch {
                enableRevokeBackButton(owner)
            }
        }
    }

    override fun onReplaceAnimByRole() {
        SchedulerCompanion.dispatch {
            refreshAnimRolesAfterReplace(owner)
        }
    }

    override fun onConfirmAnimPath(role: Boolean) {
        SchedulerCompanion.dispatch {
            confirmAnimPathMenu(role, owner)
        }
    }

    override fun onTotalTimeChange(totalTime: Float) {
        SchedulerCompanion.dispatch {
            applyTotalTimeChange(totalTime, owner)
        }
    }

    override fun onSelectSubTitle(subTitles: SubTitles?) {
        SchedulerCompanion.dispatch {
            applySelectedSubTitle(owner, subTitles)
        }
    }

    override fun onCinemaPlay() {
        SchedulerCompanion.dispatch {
            startCinemaPlayback(owner)
        }
    }

    override fun onCinemaPause() {
        SchedulerCompanion.dispatch {
            enableEditorsAfterPause(owner)
        }
    }
    /**
     * The helpers take the activity as a parameter rather than reading owner, so each works only
     * from what the caller passes in.
     */
    companion object{
        /**
         * Undoes the disabling done by startCinemaPlayback. Unlike stopCinemaPreview, it leaves
         * the top operation bar as it is and does not move the preview position.
         */
        private fun enableEditorsAfterPause(activity: TwoDimenShowActivity) {
            activity.pageTwoBinding.pageTwoVideoEv.isEnabled = true
            activity.pageTwoBinding.bottomOperationLy.isEnabled = true
        }

        /**
         * The menu for the given level is shown even when anim is null; only a non-null anim moves
         * the action block to that animation's time.
         */
        private fun applySelectedAnim(activity: TwoDimenShowActivity, one: LevelOne, anim: Anim?) {
            val bottomOperationLy = activity.pageTwoBinding.bottomOperationLy
            bottomOperationLy.showMenuTwo(one, activity.pageTwoBinding.bottomBackIv)
            anim?.let { selectedAnim ->
                activity.actionBlockProxy.setBlockToTime(selectedAnim, false)
            }
        }

        private fun confirmAnimPathMenu(role: Boolean, activity: TwoDimenShowActivity) {
            if (role) {
                activity.pageTwoBinding.bottomOperationLy.showMenuTwo(LevelOne.ANIM, activity.pageTwoBinding.bottomBackIv)
            } else {
                activity.pageTwoBinding.bottomOperationLy.showMenuTwo(LevelOne.PROP, activity.pageTwoBinding.bottomBackIv)
            }
            // Every current record view is refreshed after the menu switch, whichever branch ran.
            activity.actionBlockProxy.updateAllCurrentRecordView()
        }

        /**
         * Shows the ANIM menu and refreshes role records filtered by this role's name;
         * refreshAnimRolesAfterReplace makes the same call without a name.
         */
        private fun applySelectedRole(activity: TwoDimenShowActivity, role3D: Role3D) {
            activity.pageTwoBinding.bottomOperationLy.showMenuTwo(LevelOne.ANIM, activity.pageTwoBinding.bottomBackIv)
            activity.actionBlockProxy.updateAllRoleRecordView(false, 0, role3D.roleName)
        }

        /**
         * Clears every view that depends on the selection: hides the back icon, resets the bottom
         * menu and video editor, and drops the caption input bar only when that proxy is non-null.
         */
        private fun resetAfterSelectNull(activity: TwoDimenShowActivity) {
            activity.pageTwoBinding.bottomBackIv.visibility = View.GONE
            activity.pageTwoBinding.bottomOperationLy.reset(true, true)
            activity.pageTwoBinding.pageTwoVideoEv.reset()
            activity.captionEditInputBarProxy?.removeEditInput()
        }

        private fun openSubtitleEditor(activity: TwoDimenShowActivity) {
            activity.subtitleEdit()
        }

        /**
         * Selecting a lens collapses the bottom menu, then points the labels, the video editor and
         * the preview at that lens. Example: startTime 3.5 and a draft totalTime of 20 give a
         * preview start of 3500 ms within 20000 ms.
         */
        private fun applyCinemaClick(activity: TwoDimenShowActivity, cinemaLens: CinemaLens) {
            activity.pageTwoBinding.bottomOperationLy.reset(true, true)
            activity.pageTwoBinding.bottomBackIv.visibility = View.GONE
            // The label value is cut to whole seconds before scaling, so a start of 3.5 is
            // formatted from 3000 ms. The preview position below keeps the fraction as 3500 ms.
            val nowStartTime =
                TimeFormatter.Companion.timeFormatForMillisecond(cinemaLens.startTime.toLong() * 1000)// 转换为时和分和秒
            val totalTime = TimeFormatter.Companion.timeFormatForMillisecond(activity.edit2d.draft3D.totalTime.toLong() * 1000)// 转换为时和分和秒
            activity.pageTwoBinding.actionNowTimeTv.text = nowStartTime
            // The total label shows the whole draft's length, not the lens's own totalTime; the
            // lens's totalTime goes to the video editor below.
            activity.pageTwoBinding.actionAllTimeTv.text = "/$totalTime"
            activity.pageTwoBinding.pageTwoVideoEv.setTotalTime(
                cinemaLens,
                cinemaLens.totalTime,
                activity.edit2d.draft3D.bgmElement,
                false,
                null
            )
            TwoDimenShowActivity.logger.info("onCinemaClick 点击了分镜 起始时间为:${cinemaLens.startTime}  allTime$totalTime")
            activity.overAllPreviewProxy.updateStartPlayPosition(
                (cinemaLens.startTime * 1000f).toLong(),
                (activity.edit2d.draft3D.totalTime * 1000f).toLong()
            )
        }

        private fun enableRevokeBackButton(activity: TwoDimenShowActivity) {
            activity.pageTwoBinding.revokeBackIv.setImageResource(R.drawable.ic_revoke_back_enable)
            activity.pageTwoBinding.revokeBackIv.isEnabled = true
        }

        private fun startCinemaPlayback(activity: TwoDimenShowActivity) {
            // Only in global state is the editing chrome cleared and the top operation bar hidden.
            // Otherwise the video editor is reset to the lens currently held by actionBlockProxy.
            // In both cases, both editors stay disabled until pause or stop.
            if (Edit3d.GLOBAL_STATE == "global") {
                activity.pageTwoBinding.bottomOperationLy.reset(true, true)
                activity.pageTwoBinding.pageTwoVideoEv.reset()
                activity.pageTwoBinding.bottomBackIv.visibility = View.GONE
                activity.binding.threeDimenTopOperationLy.visibility = View.GONE
            } else {
                activity.pageTwoBinding.pageTwoVideoEv.resetToCurrent(
                    activity.actionBlockProxy.cinemaLens,
                    activity.edit2d.draft3D.bgmElement
                )
            }
            activity.pageTwoBinding.pageTwoVideoEv.isEnabled = false
            activity.pageTwoBinding.bottomOperationLy.isEnabled = false
        }

        /**
         * Stopping rewinds the preview to the start of the current lens, not to zero. It then
         * shows the top bar that a global play hid, re-enables both editors and moves the action
         * block to its start.
         */
        private fun stopCinemaPreview(activity: TwoDimenShowActivity) {
            activity.overAllPreviewProxy.stopPlaying()
            activity.overAllPreviewProxy.updateStartPlayPosition(
                (activity.actionBlockProxy.cinemaLens.startTime * 1000f).toLong()
            )
            TwoDimenShowActivity.logger.info("onCinemaStop 预览停止 ")
            activity.binding.threeDimenTopOperationLy.visibility = View.VISIBLE
            activity.pageTwoBinding.pageTwoVideoEv.isEnabled = true
            activity.pageTwoBinding.bottomOperationLy.isEnabled = true
            activity.actionBlockProxy.setBlockToTimeStart()
        }

        private fun refreshAfterDeleteNormal3d(activity: TwoDimenShowActivity) {
            activity.actionBlockProxy.updateAllCurrentRecordView()
        }

        /**
         * Nothing happens for a null anim. Otherwise the block and the video editor get the lens's
         * totalTime, while videoTimeProxy, the preview and the total label get the whole draft's
         * totalTime, each scaled from seconds to milliseconds.
         */
        private fun applyDeleteAnim(anim: Anim?, activity: TwoDimenShowActivity, cinemaLens: CinemaLens) {
            anim?.let { _ ->
                activity.actionBlockProxy.setBlockTotalTime(
                    cinemaLens.totalTime,
                    activity.edit2d.draft3D.bgmElement
                )
                activity.overAllPreviewProxy.updateStartPlayPosition(
                    (cinemaLens.startTime * 1000f).toLong(),
                    (activity.edit2d.draft3D.totalTime * 1000f).toLong()
                )
                TwoDimenShowActivity.logger.info(" 总时长发生了变化：${cinemaLens.totalTime}")
                // Scaling happens before the cut to Long, so a 12.7 s draft becomes 12700 ms here.
                // The label below cuts first and formats 12000 ms.
                activity.videoTimeProxy.totalTime = (activity.edit2d.draft3D.totalTime * 1000).toLong()
                activity.pageTwoBinding.pageTwoVideoEv.setTotalTime(
                    cinemaLens,
                    cinemaLens.totalTime,
                    activity.edit2d.draft3D.bgmElement
                )
                val nowStartTime = TimeFormatter.timeFormatForMillisecond(cinemaLens.startTime.toLong() * 1000)
                activity.pageTwoBinding.actionNowTimeTv.text = nowStartTime
                val totalTime = TimeFormatter.timeFormatForMillisecond(activity.edit2d.draft3D.totalTime.toLong() * 1000)
                activity.pageTwoBinding.actionAllTimeTv.text = "/$totalTime"
            }
        }

        /**
         * propType 0 refreshes prop records for 0, and propType 1 refreshes every current record
         * view; any other type, or a null prop, changes nothing.
         */
        private fun refreshAfterAddedAnimByProp(prop3D: Prop3D?, activity: TwoDimenShowActivity) {
            prop3D?.let { propArg ->
                if (propArg.propType == 0) {
                    activity.actionBlockProxy.updateAllPropRecordView(0)
                } else if (propArg.propType == 1) {
                    activity.actionBlockProxy.updateAllCurrentRecordView()
                }
            }
        }

        /**
         * The SUBTITLE menu appears even for a null subtitle; only a non-null one narrows the
         * record refresh to its id.
         */
        private fun applySelectedSubTitle(activity: TwoDimenShowActivity, subTitles: SubTitles?) {
            activity.pageTwoBinding.bottomOperationLy.showMenuTwo(LevelOne.SUBTITLE, activity.pageTwoBinding.bottomBackIv)
            subTitles?.let {
                val subTitlesId = it.id
                activity.actionBlockProxy.updateAllSubTitlesRecordView(subTitlesId)
            }
        }

        /**
         * Shared by undo and redo. The lens goes to actionBlockProxy first, then the video editor,
         * bottom menu and back icon are reset as after an empty selection, but the caption input
         * bar is left in place.
         */
        private fun applyRevokedLens(activity: TwoDimenShowActivity, cinemaLens: CinemaLens) {
            activity.actionBlockProxy.setRevokedCinemaLens(cinemaLens)
            activity.pageTwoBinding.pageTwoVideoEv.reset()
            activity.pageTwoBinding.bottomOperationLy.reset(true, true)
            activity.pageTwoBinding.bottomBackIv.visibility = View.GONE
        }

        private fun refreshAnimRolesAfterReplace(activity: TwoDimenShowActivity) {
            activity.pageTwoBinding.bottomOperationLy.showMenuTwo(LevelOne.ANIM, activity.pageTwoBinding.bottomBackIv)
            activity.actionBlockProxy.updateAllRoleRecordView(false, 0)
        }

        private fun refreshAfterSubTitleChange(activity: TwoDimenShowActivity) {
            activity.actionBlockProxy.updateAllCurrentRecordView()
        }

        /**
         * propType 0 shows the PROP menu and refreshes prop records, 1 shows the sticker menu and
         * refreshes sticker records, and other values or a null prop do nothing. applyAddedProp
         * runs the same branches.
         */
        private fun applySelectedProp(prop3D: Prop3D?, activity: TwoDimenShowActivity) {
            prop3D?.let {
                if (it.propType == 0) {
                    activity.pageTwoBinding.bottomOperationLy.showMenuTwo(LevelOne.PROP, activity.pageTwoBinding.bottomBackIv)
                    activity.actionBlockProxy.updateAllPropRecordView(0)
                } else if (it.propType == 1) {
                    activity.pageTwoBinding.bottomOperationLy.showMenuTwo(LevelOne.PROP_STICKER, activity.pageTwoBinding.bottomBackIv)
                    activity.actionBlockProxy.updateAllPropStickerRecordView(false)
                }
            }
        }

        private fun applyAddedProp(prop3D: Prop3D?, activity: TwoDimenShowActivity) {
            prop3D?.let {
                if (it.propType == 0) {
                    activity.pageTwoBinding.bottomOperationLy.showMenuTwo(LevelOne.PROP, activity.pageTwoBinding.bottomBackIv)
                    activity.actionBlockProxy.updateAllPropRecordView(0)
                } else if (1 == it.propType) {
                    activity.pageTwoBinding.bottomOperationLy.showMenuTwo(LevelOne.PROP_STICKER, activity.pageTwoBinding.bottomBackIv)
                    activity.actionBlockProxy.updateAllPropStickerRecordView(false)
                }
            }
        }

        /**
         * Same sequence as applyDeleteAnim, except that the ANIM menu is shown first and
         * LevelOne.ROLE is passed when setting the block total time.
         */
        private fun applyAddedAnimByRole(anim: Anim?, activity: TwoDimenShowActivity, cinemaLens: CinemaLens) {
            anim?.let { _ ->
                activity.pageTwoBinding.bottomOperationLy.showMenuTwo(LevelOne.ANIM, activity.pageTwoBinding.bottomBackIv)
                activity.actionBlockProxy.setBlockTotalTime(
                    cinemaLens.totalTime,
                    activity.edit2d.draft3D.bgmElement,
                    LevelOne.ROLE
                )
                activity.overAllPreviewProxy.updateStartPlayPosition(
                    (cinemaLens.startTime * 1000f).toLong(),
                    (activity.edit2d.draft3D.totalTime * 1000f).toLong()
                )
                TwoDimenShowActivity.logger.info(" 总时长发生了变化：${cinemaLens.totalTime}")
                activity.videoTimeProxy.totalTime = (activity.edit2d.draft3D.totalTime * 1000).toLong()
                activity.pageTwoBinding.pageTwoVideoEv.setTotalTime(
                    cinemaLens,
                    cinemaLens.totalTime,
                    activity.edit2d.draft3D.bgmElement
                )
                val nowStartTime =
                    TimeFormatter.Companion.timeFormatForMillisecond(cinemaLens.startTime.toLong() * 1000)// 转换为时和分和秒
                activity.pageTwoBinding.actionNowTimeTv.text = nowStartTime
                val totalTime =
                    TimeFormatter.Companion.timeFormatForMillisecond(activity.edit2d.draft3D.totalTime.toLong() * 1000)// 转换为时和分和秒
                activity.pageTwoBinding.actionAllTimeTv.text = "/$totalTime"
            }
        }

        /**
         * This helper takes the new length from the event instead of reading draft3D, and sets the
         * video editor for the lens currently held by actionBlockProxy.
         */
        private fun applyTotalTimeChange(totalTime: Float, activity: TwoDimenShowActivity) {
            TwoDimenShowActivity.logger.info(" 总时长发生了变化：$totalTime")
            // totalTime is scaled before the cut to Long, so 12.7 becomes 12700 ms.
            activity.videoTimeProxy.totalTime = (totalTime * 1000).toLong()
            activity.pageTwoBinding.pageTwoVideoEv.setTotalTime(
                activity.actionBlockProxy.cinemaLens,
                totalTime,
                activity.edit2d.draft3D.bgmElement
            )
            // The current-time label resets to 00:00, and the total label uses two decimals
            // instead of TimeFormatter, so 12.7 shows as /12.70 with the default locale's decimal
            // separator.
            activity.pageTwoBinding.actionNowTimeTv.text = "00:00"
            activity.pageTwoBinding.actionAllTimeTv.text = "/${String.format("%.2f", totalTime)}"
        }
    }
}
