/*
 * Routes the 2D editor's bottom bar clicks to picker panels and to edit2d operations. Each clickN
 * method compares the tapped label with the first-level menu names (bar.levelOneMenu) and the
 * shared OperationBar second-level lists at the same slot. The first matching branch wins. Most
 * branches act on state the activity holds when the click arrives: the edit2d selection (role,
 * anim or subtitle), the timeline's selected block and the current lens. Some actions span two
 * clicks with the same label: path editing goes through clickFive, then clickConfirm or
 * clickCancel, and each subtitle switch flips its label so the next click takes the other branch.
 */
package com.brinotia.threedimen

import android.view.View
import com.alnedex.android.direct.service.api.APIContext
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard.StoryboardMutationCoordinator
import com.brinotia.threedimen.fragment.anim.AnimTabFragment
import com.brinotia.threedimen.fragment.background.BackgroundTabFragment
import com.brinotia.threedimen.fragment.bgm.sheet.BGMToolbarSheetFragment
import com.brinotia.threedimen.fragment.bgm.sheet.LinkMusicDownloadFragment
import com.brinotia.threedimen.fragment.bgm.sheet.LocalMusicFragment
import com.brinotia.threedimen.fragment.caption.model.CaptionInfoElement
import com.brinotia.threedimen.fragment.caption.proxy.CaptionEditInputBarProxy
import com.brinotia.threedimen.fragment.caption.proxy.OnConfirmCaptionListener
import com.brinotia.threedimen.fragment.equipment.EquipmentTabFragment
import com.brinotia.threedimen.fragment.prop.NewPropTabFragment
import com.brinotia.threedimen.fragment.prop.action.PropActionTabFragment
import com.brinotia.threedimen.fragment.prop.anim.PropAnimTabFragment
import com.brinotia.threedimen.fragment.role.NewRolesFragment
import com.brinotia.threedimen.fragment.special_effect.SpecialEffectTabFragment
import com.brinotia.threedimen.fragment.sticker.StickerTabFragment
import com.brinotia.threedimen.fragment.subtitle_edit.SubtitleEditTabFragment
import com.brinotia.threedimen.fragment.voice.ToVoiceTabFragment
import com.brinotia.threedimen.fragment.volume.VolumeTabFragment
import com.brinotia.threedimen.widget.OnOperationClickListener
import com.brinotia.threedimen.widget.OperationBar
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.PermissionType
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.ToastHandler

/**
 * The 2D editor's bottom operation bar. Its first level is role, background, prop, effect, music,
 * text, sticker (OperationBar's is2d menu, slots one to seven); the second levels are the shared
 * OperationBar lists, with the single "change background" entry for the background. Each slot
 * matches the button's label, as InitOperationClickListener does for the 3D editor; the 3D-only
 * entries (camera, light, scene switch) are not on the 2D bar.
 */
class TwoDimenOperationClickListener(private val activity: TwoDimenShowActivity) : OnOperationClickListener {

    /**
     * fm, bar and lens are getters, so each use reads the activity's current fragment manager, bar
     * and timeline lens rather than values captured when the listener was built.
     */
    private val fm get() = activity.supportFragmentManager
    private val bar get() = activity.pageTwoBinding.bottomOperationLy
    private val lens get() = activity.actionBlockProxy.cinemaLens

    override fun clickOne(operate: String) {
        when (operate) {
            // The first-level menu's first entry and the role list's first entry both open the
            // role picker; a when compares branches in order, so a label matching two branches
            // only runs the first.
            bar.levelOneMenu[0].name, OperationBar.levelTwoRole[0].name -> {
                NewRolesFragment.newInstance(activity.orientation).show(fm, "role")
            }

            bar.levelTwoScene[0].name -> {
                // 更换背景: the background library and the user's own pictures
                BackgroundTabFragment.newInstance(activity.orientation, activity.edit2d.draft3D.ratioW).show(fm, "background")
            }

            OperationBar.levelTwoAnim[0].name -> {
                // The anim of the selected action block is replaced; without a selected role and block nothing opens.
                val role = activity.edit2d.currentSelectRole as? Role3D ?: return
                // bindTwoId of the selected block is used as the anim's index on the role, and the
                // panel opens only when the lens finds an added anim there; otherwise the click
                // does nothing, without a toast.
                val block = activity.actionBlockProxy.currentSelectBlock ?: return
                if (lens.findAddedAnimByIndex(role, block.bindTwoId) != null) {
                    AnimTabFragment.newInstance(activity.orientation, role.bodyType, role.id, block.bindTwoId).show(fm, "anim")
                }
            }

            OperationBar.levelTwoProp[0].name -> NewPropTabFragment.newInstance(activity.orientation).show(fm, "prop")

            OperationBar.levelTwoPropSticker[0].name -> StickerTabFragment.newInstance(activity.orientation).show(fm, "sticker")

            OperationBar.levelTwoEffect[0].name -> SpecialEffectTabFragment.newInstance(activity.orientation).show(fm, "special_effect")

            OperationBar.levelTwoMusic[0].name -> {
                // The local music list opens from the AUDIO permission callback.
                activity.permissionCheckHelper.requestPermission(PermissionType.AUDIO) {
                    // The permission is requested on every click; the fragment is shown only from
                    // the callback, so a refused permission opens nothing.
                    LocalMusicFragment.newInstance().show(fm, "LOCAL_MUISC")
                }
            }

            OperationBar.levelTwoSubTitles[0].name -> {
                // A new input bar replaces any earlier one in the activity's field, so the
                // subtitle edit confirm later removes the input of the newest bar only.
                activity.captionEditInputBarProxy = CaptionEditInputBarProxy(activity, CaptionConfirmListener(activity)).also {
                    it.onCreate()
                    it.onEditInputStatus(0)
                }
            }
        }
    }

    override fun clickTwo(operate: String, levelOne: LevelOne) {
        when (operate) {
            bar.levelOneMenu[1].name -> {
                // The bar switches to the scene menu first, then the timeline redraws the scene
                // records for the current lens.
                bar.showMenuTwo(LevelOne.SCENE, activity.pageTwoBinding.bottomBackIv)
                activity.actionBlockProxy.updateAllSceneRecordView()
            }

            OperationBar.levelTwoRole[1].name -> {
                val role = activity.edit2d.currentSelectRole
                // A selected prop or no selection makes this entry a no-op; only a Role3D opens
                // the anim panel, here without an anim index.
                if (role is Role3D) {
                    AnimTabFragment.newInstance(activity.orientation, role.bodyType, role.id).show(fm, "anim")
                }
            }

            OperationBar.levelTwoProp[1].name -> {
                val prop = activity.edit2d.currentSelectRole
                if (prop is Prop3D) {
                    PropAnimTabFragment.newInstance(activity.orientation, prop).show(fm, "prop_anim")
                } else {
                    ToastHandler.showDefaultToast(activity, "请先选中道具")
                }
            }

            OperationBar.levelTwoEffect[1].name -> {
                // 删除特效: the selected effect block, removed on the renderer's thread
                val block = activity.actionBlockProxy.currentSelectBlock ?: return
                // The block is read before anything is queued, and saveRevokeAndRefreshUI runs on
                // the calling thread before the deletion is enqueued, so it sees the lens while
                // the effect is still there.
                activity.edit2d.saveRevokeAndRefreshUI(lens)
                activity.edit2d.enqueue { deleteEffectByArea(activity, block) }
            }

            OperationBar.levelTwoMusic[1].name -> activity.musicProxy.chooseVideo()

            OperationBar.levelTwoSubTitles[1].name -> {
                val subtitle = activity.edit2d.currentSelectSubtitle
                if (subtitle == null) {
                    ToastHandler.showShortToast(activity, "请先选中需要编辑的字幕")
                    return
                }
                // The edit panel gets the selected subtitle's colour, font, text animation and
                // text; animationId is the enum's ordinal, so it follows the declaration order of
                // TextAnimType.
                val caption = CaptionInfoElement().apply {
                    color = subtitle.argb.toInt()
                    fontId = subtitle.fontStyleId.toInt()
                    animationId = subtitle.textAnimType.ordinal
                    subTitle = subtitle.text
                    type = 1
                }
                SubtitleEditTabFragment.newInstance(activity.orientation, caption.toString(), object : OnConfirmCaptionListener {
                    override fun confirm(text: String) {
                        // Unchanged text returns at once, so nothing is redrawn and the input bar
                        // stays open.
                        if (subtitle.text == text) return
                        subtitle.text = text
                        activity.edit2d.updateSubTitleText(subtitle)
                        // Generated words and their file are cleared only when a path is set; the
                        // record views are then redrawn with this subtitle's id.
                        if (subtitle.aiWordsPath.isNotEmpty()) subtitle.clearAiWordsAndFile()
                        activity.actionBlockProxy.updateAllSubTitlesRecordView(subtitle.id)
                        activity.captionEditInputBarProxy?.removeEditInput()
                    }
                }).show(fm, "subtitle_edit")
            }
        }
    }

    override fun clickThree(operate: String) {
        when (operate) {
            bar.levelOneMenu[2].name -> NewPropTabFragment.newInstance(activity.orientation).show(fm, "prop")

            OperationBar.levelTwoRole[2].name -> deleteSelected()

            // The added anim at the block's bindTwoId index is deleted from the current lens; with
            // no selected block nothing happens.
            OperationBar.levelTwoAnim[2].name -> {
                val block = activity.actionBlockProxy.currentSelectBlock ?: return
                activity.edit2d.deleteAnim(lens, block.bindTwoId)
            }

            OperationBar.levelTwoProp[2].name -> {
                // 删除动作: an added action of a prop or sticker block; the prop's own bar is not deleted
                val block = activity.actionBlockProxy.currentSelectBlock
                // An ANIM_PROP block only shows a toast; prop and sticker blocks delete their
                // added action, and any other level or no block does nothing.
                if (block?.levelOne == LevelOne.ANIM_PROP) {
                    ToastHandler.showLongToast(AppContextProvider.getAppContext(), "不能删除")
                } else if (block != null && (block.levelOne == LevelOne.PROP_BLOCK || block.levelOne == LevelOne.PROP_STICKER_BLOCK)) {
                    // The records are redrawn only when deletePropBaseAnim reports a deletion.
                    if (activity.edit2d.deletePropBaseAnim(lens, block.bindTwoId)) activity.actionBlockProxy.updateAllCurrentRecordView()
                }
            }

            OperationBar.levelTwoMusic[2].name -> BGMToolbarSheetFragment.newInstance().show(fm, "BGM")
        }
    }

    override fun clickFour(operate: String) {
        when (operate) {
            bar.levelOneMenu[3].name -> {
                // Here the effect records are refreshed before the bar switches to the effect
                // menu.
                activity.actionBlockProxy.updateAllEffectRecordView()
                bar.showMenuTwo(LevelOne.EFFECT, activity.pageTwoBinding.bottomBackIv)
            }

            OperationBar.levelTwoAnim[3].name -> {
                // 表情: a panda head's expressions come from the server, other roles pick from the expression anims
                val role = activity.edit2d.currentSelectRole as? Role3D ?: return
                // A pandaHeadId of zero or more, zero included, goes to the server; a negative id
                // uses the expression anims instead.
                if (role.pandaHeadId >= 0) {
                    // The selected anim's expression name is read before the request starts, so
                    // the loaded list is handled with the selection as it was at click time.
                    val currentAnimName = activity.edit2d.currentSelectAnim?.gifExpression?.name
                    APIContext.material3Dimen().getCustomPandaExpression(role.pandaHeadId)
                        .onSuccess { InitOperationClickListener.onPandaExpressionLoaded(currentAnimName, activity, it) }
                        .onFail { code, message -> onRequestFailed(code, message) }
                        .execute()
                } else {
                    // Without a selected anim nothing opens; the expression id passed is the
                    // anim's, or -333L when it has no expression.
                    val anim = activity.edit2d.currentSelectAnim ?: return
                    AnimTabFragment.newInstance(activity.orientation, role.bodyType, role.id, -1, false, anim.animExpression?.id ?: -333L)
                        .show(fm, "expression")
                }
            }

            OperationBar.levelTwoProp[3].name -> {
                val prop = activity.edit2d.currentSelectRole
                if (prop is Prop3D) {
                    // The action panel gets both the prop's own anims and its added ones.
                    PropActionTabFragment.newInstance(activity.orientation, prop.selfAnimList, prop.addedAnimList).show(fm, "prop_action")
                } else {
                    ToastHandler.showDefaultToast(activity, "请先选中道具")
                }
            }

            OperationBar.levelTwoMusic[3].name -> LinkMusicDownloadFragment.newInstance().show(fm, "LINK_MUISC_DOWNLOAD")

            OperationBar.levelTwoSubTitles[3].name -> {
                // Text to voice needs a selected subtitle block.
                val block = activity.actionBlockProxy.currentSelectBlock
                // Only a selected subtitle block opens the voice panel; any other block or none
                // shows a toast.
                if (block != null && block.levelOne == LevelOne.SUBTITLE_BLOCK) {
                    ToVoiceTabFragment.newInstance(activity.orientation, "initVoice").show(fm, "3d_voice")
                } else {
                    ToastHandler.showShortToast(activity, "请先选中字幕")
                }
            }
        }
    }

    override fun clickFive(operate: String) {
        when (operate) {
            bar.levelOneMenu[4].name -> {
                activity.updateMusicBlock()
                bar.showMenuTwo(LevelOne.MUSIC, activity.pageTwoBinding.bottomBackIv)
            }

            OperationBar.levelTwoMusic[4].name -> {
                // Music volume is shown as a percentage (0.8 as 80).
                val bgm = activity.edit2d.draft3D.bgmElement
                if (bgm != null) {
                    // Music volume passes 0 as the panel's second argument, where the subtitle
                    // volume branch passes 1.
                    VolumeTabFragment.newInstance(activity.orientation, 0, bgm.voice * 100).show(fm, "volume")
                } else {
                    ToastHandler.showShortToast(activity, "请先添加音乐")
                }
            }

            "显示字幕" -> {
                // The sticker menu's subtitle switch: the label becomes "关闭字幕" for the next click.
                if (lens.subTitlesList.isNotEmpty()) {
                    bar.showPropStickerTwo("关闭字幕")
                    activity.actionBlockProxy.updateAllPropStickerRecordView(true)
                } else {
                    ToastHandler.showShortToast(activity, "请先添加文本")
                }
            }

            "关闭字幕" -> {
                // The label goes back to the first one, so the next click takes the branch that
                // turns the sticker subtitles on again.
                bar.showPropStickerTwo("显示字幕")
                activity.actionBlockProxy.updateAllPropStickerRecordView(false)
            }

            OperationBar.levelTwoAnim[4].name -> {
                // 路径编辑 (roles and props): confirm / cancel come back with this same label.
                if (!activity.edit2d.isCanAnimEdit) {
                    ToastHandler.showShortToast(activity, "请先选择动作")
                    return
                }
                // isCanAnimEdit is checked first; animEditPath returning false shows a toast, and
                // true puts the bar in confirm mode with this same label, which clickConfirm and
                // clickCancel compare against.
                if (activity.edit2d.animEditPath()) {
                    bar.showConfirmLy(LevelOne.ANIM, operate, activity.pageTwoBinding.bottomBackIv)
                } else {
                    ToastHandler.showShortToast(activity, "已经设置过路径了")
                }
            }

            OperationBar.levelTwoSubTitles[4].name -> deleteSelectedSubtitle()
        }
    }

    override fun clickSix(operate: String, levelOne: LevelOne) {
        when (operate) {
            bar.levelOneMenu[5].name -> {
                bar.showMenuTwo(LevelOne.SUBTITLE, activity.pageTwoBinding.bottomBackIv)
                // The subtitle records are shown, and the bar's scroll view goes back to its
                // start.
                showSubtitleRecords()
                activity.pageTwoBinding.bottomOperationHsv.scrollTo(0, 0)
            }

            OperationBar.levelTwoAnim[5].name -> {
                // The same on/off switch as on the sticker menu, here over the role records: the
                // label becomes the close string, and the role records are redrawn with true and
                // -1.
                if (lens.subTitlesList.isNotEmpty()) {
                    bar.showAnimTwo(activity.getString(R.string.d3_canvas_roles_two_closeSubtitle))
                    activity.actionBlockProxy.updateAllRoleRecordView(true, -1)
                } else {
                    ToastHandler.showShortToast(activity, "请先添加文本")
                }
            }

            activity.getString(R.string.d3_canvas_roles_two_closeSubtitle) -> {
                // Closing puts back the levelTwoAnim[5] label and redraws the role records with
                // false.
                bar.showAnimTwo(OperationBar.levelTwoAnim[5].name)
                activity.actionBlockProxy.updateAllRoleRecordView(false, -1)
            }

            OperationBar.levelTwoSubTitles[5].name -> {
                // Subtitle volume is shown on a scale of 30; only a voiced subtitle has one.
                val subtitle = activity.edit2d.currentSelectSubtitle
                // The checks go in order: no subtitle, then no voice time (zero or less); only
                // after both does the panel open, with a volume of 1 passed as 30.
                when {
                    subtitle == null -> ToastHandler.showShortToast(activity, "请先选中文本")
                    subtitle.voiceTime <= 0 -> ToastHandler.showShortToast(activity, "请先将字幕转语音")
                    else -> VolumeTabFragment.newInstance(activity.orientation, 1, subtitle.volume * 30).show(fm, "volume")
                }
            }

            // 删除 on the role, prop, sticker and music menus, by the menu the bar shows.
            activity.getString(R.string.d3_canvas_menu_main_delete) -> when (levelOne) {
                // The delete entry is handled by the menu level the bar reports: role, anim, prop
                // and sticker levels delete the selected element, subtitle levels the selected
                // subtitle, music levels the background music, and any other level does nothing.
                LevelOne.ROLE, LevelOne.ANIM, LevelOne.PROP, LevelOne.PROP_BLOCK, LevelOne.ANIM_PROP,
                LevelOne.PROP_STICKER, LevelOne.PROP_STICKER_BLOCK, LevelOne.ANIM_PROP_STICK -> deleteSelected()

                LevelOne.SUBTITLE, LevelOne.SUBTITLE_BLOCK -> deleteSelectedSubtitle()

                LevelOne.MUSIC, LevelOne.MUSIC_BLOCK -> {
                    // The removal is planned before the draft's bgm is nulled; the preview and the
                    // music block are then given null directly.
                    StoryboardMutationCoordinator.planRemoveBgm()
                    activity.edit2d.draft3D.bgmElement = null
                    activity.overAllPreviewProxy.addMusic(null)
                    activity.updateMusicBlock(null)
                }

                else -> {}
            }
        }
    }

    override fun clickSeven(operate: String) {
        when (operate) {
            bar.levelOneMenu[6].name -> StickerTabFragment.newInstance(activity.orientation).show(fm, "sticker")
        }
    }

    override fun clickEight(operate: String) {
        when (operate) {
            // The eighth slot of the anim list; a slot with no equipment puts a null id in the
            // map.
            OperationBar.levelTwoAnim[7].name -> {
                // Equipment of the selected action, by slot.
                val anim = activity.edit2d.currentSelectAnim
                if (anim != null) {
                    EquipmentTabFragment.newInstance(activity.orientation, mapOf(
                        "left" to anim.weapon3DLeft?.id, "right" to anim.weapon3DRight?.id, "head" to anim.weapon3DHead?.id
                    )).show(fm, "equipment")
                } else {
                    ToastHandler.showDefaultToast(activity, "请先选中动作")
                }
            }
        }
    }

    /** The 2D background menu has no scene switch (OperationBar shows it only outside the 2D editor). */
    override fun switchCheckChange(check: Boolean) {
        // Logged only; the check state changes nothing.
        TwoDimenShowActivity.logger.info("switchCheckChange {} ignored: no scene switch in 2D", check)
    }

    override fun clickConfirm(operate: String, end: Boolean) {
        // Only the path edit label is handled, and end is not read; the back icon is made visible
        // again before the path is confirmed on the current lens.
        if (operate == OperationBar.levelTwoAnim[4].name) {
            activity.pageTwoBinding.bottomBackIv.visibility = View.VISIBLE
            activity.edit2d.confirmAnimEditPath(lens)
        }
    }

    override fun clickCancel(operate: String) {
        if (operate == OperationBar.levelTwoAnim[4].name) {
            // Cancelling resets the page's video view before leaving path editing.
            activity.pageTwoBinding.pageTwoVideoEv.reset()
            activity.edit2d.animEditExit()
        }
    }

    private fun deleteSelected() {
        // With nothing selected a toast is shown and nothing is deleted; otherwise the selection
        // is deleted from the current lens.
        if (activity.edit2d.currentSelectRole == null) {
            ResourceHelper.showResourceToast(R.string.please_select_element_for_delete, ToastHandler, AppContextProvider.getAppContext())
            return
        }
        activity.edit2d.deleteSelect(lens)
    }

    private fun deleteSelectedSubtitle() {
        // Without a selected block it returns silently; the subtitle records are refreshed only
        // when deleteSelectSubtitle reports success.
        val block = activity.actionBlockProxy.currentSelectBlock ?: return
        if (activity.edit2d.deleteSelectSubtitle(lens, block.bindTwoId)) showSubtitleRecords()
    }

    /** The last subtitle's bar is highlighted and the first selected; -999 when the lens has none. */
    private fun showSubtitleRecords() {
        val subtitles = lens.subTitlesList
        // For example, subtitles with ids 4 and 7 highlight 7, and the activity selects index 0,
        // the subtitle with id 4.
        if (subtitles.isNotEmpty()) {
            activity.actionBlockProxy.updateAllSubTitlesRecordView(subtitles.last().id)
            activity.selectSubtitles(0)
        } else {
            activity.actionBlockProxy.updateAllSubTitlesRecordView(-999)
        }
    }

    companion object {
        /** A failed expression request is only logged. */
        fun onRequestFailed(code: Int, message: String) {
            TwoDimenShowActivity.logger.info("getCustomPandaExpression onFail code：{} message：{}", code, message)
        }

        /** Runs on the renderer's thread; the timeline is redrawn on the main thread once the effect is gone. */
        fun deleteEffectByArea(activity: TwoDimenShowActivity, area: VideoEditProgressView.RecordArea) {
            // The lens is read from actionBlockProxy when the task runs, not when the block was
            // picked; the effect is found by the area's bindId, narrowed to Int, and its
            // bindTwoId.
            val draft = activity.edit2d.draft3D
            if (activity.actionBlockProxy.cinemaLens.deleteEffectByIndex(draft.piecesCinematic, area.bindId.toInt(), area.bindTwoId)) {
                // The redraw is posted only when deleteEffectByIndex reports a deletion.
                AppScheduling.post { activity.actionBlockProxy.updateAllCurrentRecordView() }
            }
        }
    }
}
