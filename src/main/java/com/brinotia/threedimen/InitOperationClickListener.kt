/*
 * Dispatches taps on the 3D editor's bottom operation bar to editor actions. Each clickOne to
 * clickEight callback receives the tapped button's label and compares it with names from
 * OperationBar's static menus, the bar's own levelOneMenu, string resources or literal labels. A
 * matched branch may open a bottom-sheet fragment, or change the shared edit3d state against
 * actionBlockProxy.cinemaLens and then redraw the track views, or show a toast when the needed
 * selection is missing. Some branches rewrite the button label so that the next tap reaches a
 * paired branch. The action path edit is started in clickFive and finished in clickConfirm or
 * clickCancel.
 */
package com.brinotia.threedimen

import android.view.View
import androidx.fragment.app.FragmentActivity

import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.CustomPandaExpressionMapImgResp
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera.CameraEffectType
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard.StoryboardMutationCoordinator
import com.brinotia.threedimen.fragment.anim.AnimTabFragment
import com.brinotia.threedimen.fragment.bgm.sheet.BGMToolbarSheetFragment
import com.brinotia.threedimen.fragment.bgm.sheet.LinkMusicDownloadFragment
import com.brinotia.threedimen.fragment.bgm.sheet.LocalMusicFragment
import com.brinotia.threedimen.fragment.caption.CaptionTabFragment
import com.brinotia.threedimen.fragment.caption.model.CaptionInfoElement
import com.brinotia.threedimen.fragment.caption.proxy.CaptionEditInputBarProxy
import com.brinotia.threedimen.fragment.equipment.EquipmentTabFragment
import com.brinotia.threedimen.fragment.light.LightTabFragment
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTabFragment
import com.brinotia.threedimen.fragment.prop.NewPropTabFragment
import com.brinotia.threedimen.fragment.prop.action.PropActionTabFragment
import com.brinotia.threedimen.fragment.prop.anim.PropAnimTabFragment
import com.brinotia.threedimen.fragment.role.NewRolesFragment
import com.brinotia.threedimen.fragment.scene.NewSceneTabFragment
import com.brinotia.threedimen.fragment.special_effect.SpecialEffectTabFragment
import com.brinotia.threedimen.fragment.subtitle_edit.SubtitleEditTabFragment
import com.brinotia.threedimen.fragment.voice.ToVoiceTabFragment
import com.brinotia.threedimen.fragment.volume.VolumeTabFragment
import com.brinotia.threedimen.widget.OnOperationClickListener
import com.brinotia.threedimen.widget.OperationBar
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.ErrorLogger
import com.callevex.android.inner.CaptionInputCallback
import com.callevex.android.inner.SubtitleEditCallback
import com.callevex.android.inner.PermissionType
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.ToastHandler

/**
 * Keeps only the activity and reads every piece of editor state through it at click time, so each
 * branch acts on the current selection and draft rather than on values captured when the listener
 * was built.
 */
class InitOperationClickListener(private val activity: ThreeDimenShowActivity) :
    OnOperationClickListener {

    /**
     * A getter rather than a stored value, so each access reads the binding again and levelOneMenu
     * names are taken from the bar that is current at the moment of the tap.
     */
    private val bar get() = activity.pageTwoBinding.bottomOperationLy

    /**
     * Lets the keyframe hint toast in clickTwo appear once for each listener instance; it is
     * public and mutable, so outside code can reset it to show the hint again.
     */
    var first: Boolean = true

    /**
     * First-slot taps; when tests its branches from top to bottom and runs just the first label
     * that is equal, and an unmatched label does nothing because there is no else branch.
     */
    override fun clickOne(operate: String) {
        when (operate) {
            OperationBar.levelTwoRole[0].name -> {
                // Logs the reporting key for role creation; the same key is logged by the
                // levelOneMenu[0] branch, which opens the same fragment.
                ThreeDimenShowActivity.logger.info("已上报友盟，key：Create_3D_1100")
                NewRolesFragment.newInstance(activity.orientation).show(
                    activity.supportFragmentManager, "role"
                )
            }

            "添加特效" -> {
                SpecialEffectTabFragment.newInstance(activity.orientation).show(
                    activity.supportFragmentManager, "special_effect"
                )
            }

            // Adds an action to the selected role; the sheet opens only when a role, a selected
            // track block and an added anim at that block's bindTwoId all exist, and any missing
            // piece ends the branch silently.
            OperationBar.levelTwoAnim[0].name -> {
                //动作添加
                val currentSelectRole = activity.edit3d.currentSelectRole
                if (currentSelectRole != null) {
                    val actionBlock = activity.actionBlockProxy.currentSelectBlock
                    if (actionBlock != null) {
                        val bindTwoId = actionBlock.bindTwoId
                        // Looks up the added anim by the selected role and the block's bindTwoId,
                        // which is also passed to AnimTabFragment so the sheet edits that entry.
                        val addedAnim = activity.actionBlockProxy.cinemaLens.findAddedAnimByIndex(
                            activity.edit3d.currentSelectRole as Role3D?, bindTwoId
                        )
                        if (addedAnim != null) {
                            // This toast is reached only after an added anim was found for a
                            // selection that is not a Role3D.
                            if (currentSelectRole is Role3D) {
                                AnimTabFragment.newInstance(
                                    activity.orientation,
                                    currentSelectRole.bodyType,
                                    currentSelectRole.id,
                                    bindTwoId
                                ).show(activity.supportFragmentManager, "anim")
                            } else
                                ToastHandler.showShortToast(activity, "请先选中动作条")
                        }
                    }
                }


            }

            // Level-one role entry; it does the same as the levelTwoRole[0] branch above,
            // including the log key.
            bar.levelOneMenu[0].name -> {
                ThreeDimenShowActivity.logger.info("已上报友盟，key：Create_3D_1100")
                NewRolesFragment.newInstance(activity.orientation).show(
                    activity.supportFragmentManager, "role"
                )

            }

            // Opens the prop tab and then calls activity.get(), in the same order the scene
            // branches use.
            OperationBar.levelTwoProp[0].name -> {
                NewPropTabFragment.newInstance(activity.orientation).show(
                    activity.supportFragmentManager, "prop"
                )
                activity.get()
                ThreeDimenShowActivity.logger.info("已上报友盟，key：Create_3D_1200")

            }

            "添加场景" -> {
                //添加场景
                NewSceneTabFragment.newInstance(activity.orientation)
                    .show(
                        activity.supportFragmentManager, "scene"
                    )
                activity.get()
                ThreeDimenShowActivity.logger.info("已上报友盟，key：Create_3D_1300")
            }

            // The local-music sheet is opened from the callback handed to requestPermission for
            // AUDIO, not straight away, so it depends on how that helper invokes its callback.
            OperationBar.levelTwoMusic[0].name -> {
                activity.permissionCheckHelper.requestPermission(PermissionType.AUDIO) {
                    showLocalMusic(activity)
                }
            }

            "更换场景" -> {
                // Same scene tab, activity.get() call and log key as the add-scene label; the two
                // labels differ only in the text shown.
                NewSceneTabFragment.newInstance(activity.orientation)
                    .show(
                        activity.supportFragmentManager, "scene"
                    )
                activity.get()
                ThreeDimenShowActivity.logger.info("已上报友盟，key：Create_3D_1300")
            }

            // Adds a free camera effect to the current lens; addCameraEffect returns false when
            // the storyboard's total length would be exceeded (hence the toast), and the camera
            // tracks are redrawn only on success.
            OperationBar.levelTwoCamera[0].name -> {
                //添加特效
                if (activity.edit3d.addCameraEffect(
                        CameraEffectType.FREE,
                        activity.actionBlockProxy.cinemaLens
                    )
                ) {
                    activity.actionBlockProxy.updateAllCameraEffectRecordView()
                } else
                    ToastHandler.showShortToast(activity, "超出分镜总时长了")
            }

            // Builds a new caption input bar and stores it on the activity, replacing any previous
            // proxy; onCreate must run before onEditInputStatus(0) sets the starting input state.
            OperationBar.levelTwoSubTitles[0].name -> {
                //添加文本
                activity.captionEditInputBarProxy = CaptionEditInputBarProxy(
                    activity, CaptionInputCallback(
                        activity
                    )
                ).also { proxy ->
                    proxy.onCreate()
                    proxy.onEditInputStatus(0)  //初始化输入状态
                }
            }


        }
    }

    /**
     * Second-slot taps; the levelOne argument is used by none of these branches.
     */
    override fun clickTwo(operate: String, levelOne: LevelOne) {
        when (operate) {
            // Level-one second entry opens the scene tab with the same activity.get() call and log
            // key as the literal scene labels.
            bar.levelOneMenu[1].name -> {
                //添加场景
                NewSceneTabFragment.newInstance(activity.orientation)
                    .show(
                        activity.supportFragmentManager, "scene"
                    )
                activity.get()
                ThreeDimenShowActivity.logger.info("已上报友盟，key：Create_3D_1300")
            }

            "关键帧" -> {

                // Keyframe editing needs at least one camera effect on the lens, so an empty or
                // null list is first seeded with a free camera effect.
                val cameraEffectList = activity.actionBlockProxy.cinemaLens.cameraEffectList
                if (cameraEffectList.isNullOrEmpty()) {
                    // When seeding fails, the branch toasts and returns before the hint or the
                    // track redraw, leaving the lens as it was.
                    if (!activity.edit3d.addCameraEffect(
                            CameraEffectType.FREE,
                            activity.actionBlockProxy.cinemaLens
                        )
                    ) {
                        ToastHandler.showDefaultToast(activity, "添加失败，请咨询客服")
                        return
                    }
                }
                // The list may hold null entries; if its last entry is null the user is asked to
                // add a free camera first and nothing else happens.
                if (activity.actionBlockProxy.cinemaLens.cameraEffectList!!.last() == null) {
                    ToastHandler.showDefaultToast(activity, "请先添加'自由镜头'")
                    return
                }


                // Shows the two-finger move and one-finger rotate hint on the first keyframe tap
                // only, then flips the flag so later taps skip it.
                if (first) {
                    ToastHandler.showDefaultToast(activity, "可对镜头双指移动、单指旋转")
                    first = !first
                }
                // Redraws the camera-effect tracks with 0, while the other camera branches call
                // the overload with no argument.
                activity.actionBlockProxy.updateAllCameraEffectRecordView(0)
            }

            "删除特效" -> {
                //仅用于删除特效
                val currentSelectBlock = activity.actionBlockProxy.currentSelectBlock
                // The block is captured at tap time, so the queued deletion acts on this block
                // even if the selection changes before the queue runs.
                if (currentSelectBlock != null) {
                    //删除前
                    activity.edit3d.saveRevokeAndRefreshUI(activity.actionBlockProxy.cinemaLens)
                    //删除特效条
                    activity.edit3d.enqueue {
                        deleteEffectAndRefresh(activity, currentSelectBlock)
                    }
                }


            }

            OperationBar.levelTwoProp[1].name -> {
                // Goes on only when the selected element is a Prop3D; a selected role or no
                // selection falls to the toast.
                if ((activity.edit3d.currentSelectRole?:false)!=false&&activity.edit3d.currentSelectRole is Prop3D)
                    PropAnimTabFragment.newInstance(
                        activity.orientation,
                        activity.edit3d.currentSelectRole as Prop3D
                    ).show(
                        activity.supportFragmentManager, "prop_anim"
                    )
                else{
                    ToastHandler.showDefaultToast(activity,"请先选中道具")
                }
            }

            // Opens the action editor for a selected Role3D without a bindTwoId; any other
            // selection, or none, does nothing and shows no toast.
            OperationBar.levelTwoRole[1].name -> {
                //动作编辑
                val currentSelectRole = activity.edit3d.currentSelectRole
                if (currentSelectRole != null) {
                    if (currentSelectRole is Role3D) {
                        AnimTabFragment.newInstance(
                            activity.orientation, currentSelectRole.bodyType, currentSelectRole.id
                        ).show(activity.supportFragmentManager, "anim")
                    }
                }
            }

            "删除道具" -> {
                // Deletion needs a selected element; without one a resource-string toast is shown
                // and the method returns early.
                if (activity.edit3d.currentSelectRole == null) {
                    ResourceHelper.showResourceToast(
                        R.string.please_select_element_for_delete,
                        ToastHandler,
                        AppContextProvider.getAppContext()
                    )
                    return
                } else {
                    activity.edit3d.deleteSelect(activity.actionBlockProxy?.cinemaLens)
                    // After deleting, redraws the prop tracks with -1 as the argument.
                    activity.actionBlockProxy.updateAllPropRecordView(-1)
                }
            }

            "删除场景" -> {
                // Deletes the scene through the current lens.
                if (activity.actionBlockProxy != null) {
                    activity.edit3d.deleteScene(activity.actionBlockProxy.cinemaLens)
                }
            }

            OperationBar.levelTwoMusic[1].name -> {
                // Delegates to the music proxy's chooseVideo.
                activity.musicProxy.chooseVideo()
            }

            OperationBar.levelTwoSubTitles[1].name -> {
                // Builds the caption description from the selected subtitle: colour from argb,
                // font from fontStyleId, animation as the textAnimType ordinal, and the text, with
                // type set to 1.
                val currentSelectSubtitle = activity.edit3d.currentSelectSubtitle
                if (currentSelectSubtitle != null) {
                    val captionInfo = CaptionInfoElement().apply {
                        color = currentSelectSubtitle.argb.toInt()
                        fontId = currentSelectSubtitle.fontStyleId.toInt()
                        animationId = currentSelectSubtitle.textAnimType.ordinal
                        subTitle = currentSelectSubtitle.text
                        type = 1
                    }
                    // The fragment receives captionInfo as a string, plus a SubtitleEditCallback
                    // tied to this subtitle so edits go back to the same object.
                    SubtitleEditTabFragment.newInstance(
                        activity.orientation, captionInfo.toString(), SubtitleEditCallback(
                            currentSelectSubtitle, activity
                        )
                    ).show(
                        activity.supportFragmentManager, "subtitle_edit"
                    )
                } else {
                    ToastHandler.showShortToast(activity, "请先选中需要编辑的字幕")
                }
            }

        }
    }

    /**
     * Third-slot taps; labels are tested in order and the first equal branch runs.
     */
    override fun clickThree(operate: String) {
        when (operate) {
            OperationBar.levelTwoCamera[2].name -> {
                //删除特效
                val currentSelectBlock = activity.actionBlockProxy.currentSelectBlock
                // Deleting a camera effect needs a selected track block; its bindTwoId names the
                // effect to remove.
                if (currentSelectBlock == null) {
                    ToastHandler.showShortToast(activity, "请先选中要删除的轨道条")
                    return
                }
                // The camera tracks are redrawn only when deleteCameraEffect reports success.
                if (activity.edit3d.deleteCameraEffect(
                        currentSelectBlock.bindTwoId, activity.actionBlockProxy?.cinemaLens
                    )
                ) {
                    activity.actionBlockProxy.updateAllCameraEffectRecordView()
                }
            }

            OperationBar.levelTwoProp[2].name -> {
                val currentSelectBlock = activity.actionBlockProxy.currentSelectBlock

                // Choice by the selected block's type: ANIM_PROP blocks are refused with a toast,
                // PROP_BLOCK and PROP_STICKER_BLOCK are both removed through deletePropBaseAnim,
                // and no selection or any other type does nothing.
                if (LevelOne.ANIM_PROP == currentSelectBlock?.levelOne) {
                    ToastHandler.showLongToast(AppContextProvider.getAppContext(), "不能删除")
                } else if (LevelOne.PROP_BLOCK == currentSelectBlock?.levelOne) {
                    if (currentSelectBlock != null) {
                        //点击删除
                        if (activity.edit3d.deletePropBaseAnim(
                                activity.actionBlockProxy?.cinemaLens,
                                currentSelectBlock.bindTwoId
                            )
                        ) {
                            activity.actionBlockProxy?.updateAllCurrentRecordView()
                        }
                    }
                } else if (LevelOne.PROP_STICKER_BLOCK == currentSelectBlock?.levelOne) {
                    if (currentSelectBlock != null) {
                        //点击删除
                        if (activity.edit3d.deletePropBaseAnim(
                                activity.actionBlockProxy?.cinemaLens,
                                currentSelectBlock.bindTwoId
                            )
                        ) {
                            activity.actionBlockProxy?.updateAllCurrentRecordView()
                        }
                    }
                }

            }

            // Deletes the selected element through the current lens; like the other delete
            // branches it toasts and returns when nothing is selected.
            OperationBar.levelTwoRole[2].name -> {
                if (activity.edit3d.currentSelectRole == null) {
                    ResourceHelper.showResourceToast(
                        R.string.please_select_element_for_delete,
                        ToastHandler,
                        AppContextProvider.getAppContext()
                    )
                    return
                }
                activity.edit3d.deleteSelect(activity.actionBlockProxy?.cinemaLens)
            }

            OperationBar.levelTwoAnim[2].name -> {
                // Deletes the anim bound to the selected block's bindTwoId; this branch redraws no
                // tracks itself.
                val currentSelectBlock = activity.actionBlockProxy.currentSelectBlock
                if (currentSelectBlock != null) {
                    activity.edit3d.deleteAnim(
                        activity.actionBlockProxy?.cinemaLens,
                        currentSelectBlock.bindTwoId
                    )
                }

            }

            OperationBar.levelTwoMusic[2].name -> {
                // Opens the background-music toolbar sheet.
                BGMToolbarSheetFragment.newInstance().show(
                    activity.supportFragmentManager,"BGM"
                )
            }

            bar.levelOneMenu[2].name -> {
                // Level-one third entry opens the prop tab with the same activity.get() call and
                // log key as the prop branch in clickOne.
                NewPropTabFragment.newInstance(activity.orientation).show(
                    activity.supportFragmentManager, "prop"
                )
                activity.get()
                ThreeDimenShowActivity.logger.info("已上报友盟，key：Create_3D_1200")
            }

            OperationBar.levelTwoProp[2].name -> {
                //动作编辑
                if ((activity.edit3d.currentSelectRole?:false)!=false&&activity.edit3d.currentSelectRole is Prop3D)
                    PropActionTabFragment.newInstance(
                        activity.orientation,
                        (activity.edit3d.currentSelectRole as Prop3D).selfAnimList,
                        (activity.edit3d.currentSelectRole as Prop3D).addedAnimList
                    ).show(
                        activity.supportFragmentManager, "prop_action"
                    )
                else{
                    ToastHandler.showDefaultToast(activity,"请先选中道具")
                }
            }

            OperationBar.levelTwoSubTitles[2].name -> {
                val currentSelectSubtitle = activity.edit3d.currentSelectSubtitle
                if (currentSelectSubtitle != null) {
                    // Builds a shorter caption description than the edit branch, with colour, font
                    // and type 1 but no animation or text, for the caption tab.
                    val captionInfo = CaptionInfoElement().apply {
                        color = currentSelectSubtitle.argb.toInt()
                        fontId = currentSelectSubtitle.fontStyleId.toInt()
                        type = 1
                    }
                    CaptionTabFragment.newInstance(activity.orientation, captionInfo.toString())
                        .show(
                            activity.supportFragmentManager, "caption"
                        )
                }
            }


        }
    }

    /**
     * Fourth-slot taps; labels are tested in order and the first equal branch runs.
     */
    override fun clickFour(operate: String) {
        when (operate) {
            OperationBar.levelTwoCamera[3].name -> {
                //删除关键帧
                val deleteCameraKeyPoint = activity.edit3d.deleteCameraKeyPoint()
                if (deleteCameraKeyPoint != null) {
                    deleteCameraKeyPoint.iv?.setVisibility(View.GONE)
                    activity.pageTwoBinding.bottomOperationLy.showCameraDeleteKey(false)
                }
            }

            OperationBar.levelTwoAnim[3].name -> {
                //表情编辑
                val currentSelectRole = activity.edit3d.currentSelectRole
                if (currentSelectRole != null && currentSelectRole is Role3D) {
                    // A non-negative pandaHeadId selects the remote expression list; a negative
                    // one uses the regular expression editor.
                    if (currentSelectRole.pandaHeadId >= 0) {
                        //熊猫表情
                        val currentAnimName = activity.edit3d.currentSelectAnim?.gifExpression?.name
                        // The request runs asynchronously; success opens the expression sheet
                        // through onPandaExpressionLoaded, and failure only logs through
                        // onPandaExpressionFail.
                        APIContext.material3Dimen().getCustomPandaExpression(currentSelectRole.pandaHeadId)
                            .onSuccess { onPandaExpressionLoaded(currentAnimName, activity, it) }
                            .onFail { code, message -> onPandaExpressionFail(code, message) }
                            .execute()

                    } else {
                        // The regular expression editor opens only while an action is selected; it
                        // passes -1 and false, and the expression id falls back to -333 when the
                        // action has no expression.
                        val currentSelectAnim = activity.edit3d.currentSelectAnim
                        if (currentSelectAnim != null)
                            AnimTabFragment.newInstance(
                                activity.orientation,
                                currentSelectRole.bodyType,
                                currentSelectRole.id,
                                -1,
                                false,
                                currentSelectAnim.animExpression?.id ?: -333L
                            ).show(activity.supportFragmentManager, "expression")

                    }
                }
            }

            OperationBar.levelTwoMusic[3].name -> {
                // Opens the sheet for downloading music from a link.
                LinkMusicDownloadFragment.newInstance().show(
                    activity.supportFragmentManager, "LINK_MUISC_DOWNLOAD"
                )
            }

            bar.levelOneMenu[3].name -> {
                //添加灯光
                LightTabFragment.newInstance(
                    activity.orientation,
                    ""
                ).show(activity.supportFragmentManager, "light")
            }

            // Opens the prop action sheet with the selected prop's own and added anim lists; a
            // selection that is not a Prop3D gets a toast.
            OperationBar.levelTwoProp[3].name -> {
                //动作添加
                if ((activity.edit3d.currentSelectRole?:false)!=false&&activity.edit3d.currentSelectRole is Prop3D)
                    PropActionTabFragment.newInstance(
                        activity.orientation,
                        (activity.edit3d.currentSelectRole as Prop3D).selfAnimList,
                        (activity.edit3d.currentSelectRole as Prop3D).addedAnimList
                    ).show(
                        activity.supportFragmentManager, "prop_action"
                    )
                else{
                    ToastHandler.showDefaultToast(activity,"请先选中道具")
                }
            }

            OperationBar.levelTwoProp[3].name -> {
                if ((activity.edit3d.currentSelectRole?:false)!=false&&activity.edit3d.currentSelectRole is Prop3D)
                    PropAnimTabFragment.newInstance(
                        activity.orientation,
                        activity.edit3d.currentSelectRole as Prop3D
                    ).show(
                        activity.supportFragmentManager, "prop_anim"
                    )
                else{
                    ToastHandler.showDefaultToast(activity,"请先选中道具")
                }
            }

            OperationBar.levelTwoSubTitles[3].name -> {
                val currentSelectBlock = activity.actionBlockProxy?.currentSelectBlock
                // Text-to-voice is offered only when the selected block is a SUBTITLE_BLOCK; any
                // other block, or none, gets the select-a-subtitle toast.
                if (currentSelectBlock != null && LevelOne.SUBTITLE_BLOCK == currentSelectBlock.levelOne) {
                    activity.apply {
                        ToVoiceTabFragment.newInstance(
                            orientation
                        , "initVoice").show(
                            supportFragmentManager, "3d_voice"
                        )
                    }
                }else{
                    ToastHandler.showShortToast(activity,"请先选中字幕")
                }
            }


        }
    }

    /**
     * Fifth-slot taps; labels are tested in order and the first equal branch runs.
     */
    override fun clickFive(operate: String) {

        when (operate) {
            OperationBar.levelTwoMusic[4].name -> {
                //音量
                var bgmPercent = 0F
                activity.actionBlockProxy
                if (activity.edit3d.draft3D.bgmElement != null) {
                    // The BGM voice value is scaled by 100 for the volume sheet, so a voice of 0.5
                    // opens it at 50.
                    bgmPercent = activity.edit3d.draft3D.bgmElement.voice * 100
                    // Passes 0 as the second argument, where the subtitle volume branch in
                    // clickSix passes 1.
                    VolumeTabFragment.newInstance(
                        activity.orientation,
                        0,
                        bgmPercent
                    ).show(
                        activity.supportFragmentManager, "volume"
                    )
                } else {
                    ToastHandler.showShortToast(activity, "请先添加音乐")
                }

            }

            "显示字幕" -> {
                val subTitlesList = activity.actionBlockProxy.cinemaLens.subTitlesList
                // Turns on subtitle display only when the lens holds subtitles.
                if (subTitlesList?.size!! > 0) {
                    // Relabels the button so the next tap on it reaches the close-subtitles branch
                    // below, which relabels it back; the two labels act as one toggle.
                    activity.pageTwoBinding.bottomOperationLy.showPropStickerTwo("关闭字幕")
                    activity.actionBlockProxy?.updateAllPropStickerRecordView(true)
                } else {
                    ToastHandler.showShortToast(activity, "请先添加文本")
                }
            }

            "关闭字幕" -> {
                // Counterpart of the branch above: restores the show label and turns subtitle
                // display off on the sticker tracks.
                activity.pageTwoBinding.bottomOperationLy.showPropStickerTwo("显示字幕")
                activity.actionBlockProxy?.updateAllPropStickerRecordView(false)
            }

            OperationBar.levelTwoAnim[4].name -> {
                //路径编辑
                if (!activity.edit3d.isCanAnimEdit) {
                    ToastHandler.showShortToast(activity, "请先选择动作")
                    return
                }
                // animEditPath returns false when the action already has a path. On success the
                // confirm bar is shown with this operate label, so clickConfirm and clickCancel
                // later receive the same label and route to the matching branch.
                if (activity.edit3d.animEditPath()) {
                    activity.pageTwoBinding.bottomOperationLy
                        .showConfirmLy(LevelOne.ANIM, operate, activity.pageTwoBinding.bottomBackIv)
                } else {
                    ToastHandler.showShortToast(activity, "已经设置过路径了")
                }


            }

            bar.levelOneMenu[4].name -> {
                // Refreshes the music block before the music submenu is shown.
                activity.updateMusicBlock()
                activity.pageTwoBinding.bottomOperationLy.showMenuTwo(
                    LevelOne.MUSIC, activity.pageTwoBinding.bottomBackIv
                )
            }

            OperationBar.levelTwoProp[4].name -> {
                //删除道具
                val currentSelectBlock = activity.actionBlockProxy.currentSelectBlock
                // Only ANIM_PROP (refused) and PROP_BLOCK (deleted) are handled here; unlike the
                // prop branch in clickThree, a PROP_STICKER_BLOCK selection does nothing.
                if (LevelOne.ANIM_PROP == currentSelectBlock?.levelOne) {
                    ToastHandler.showLongToast(AppContextProvider.getAppContext(), "道具条不能删除")//动作条
                } else if (LevelOne.PROP_BLOCK == currentSelectBlock?.levelOne) {
                    if (currentSelectBlock != null) {
                        //点击删除
                        if (activity.edit3d.deletePropBaseAnim(
                                activity.actionBlockProxy?.cinemaLens,
                                currentSelectBlock.bindTwoId
                            )
                        ) {
                            activity.actionBlockProxy?.updateAllCurrentRecordView()
                        }
                    }
                }
            }

            OperationBar.levelTwoSubTitles[4].name -> {

                val currentSelectBlock = activity.actionBlockProxy.currentSelectBlock
                if (currentSelectBlock != null) {
                    // Tracks are redrawn only when deleteSelectSubtitle reports that the subtitle
                    // bound to the block was removed.
                    if (activity.edit3d.deleteSelectSubtitle(
                            activity.actionBlockProxy?.cinemaLens,
                            currentSelectBlock.bindTwoId
                        )
                    ) {
                        val subTitlesList =
                            activity.actionBlockProxy.cinemaLens.subTitlesList
                        // When subtitles remain, the last one's id is highlighted and the first
                        // subtitle is selected; when none remain, -999 is passed instead of an id.
                        if (subTitlesList.size > 0) {
                            val subTitles = subTitlesList.last()
                            activity.actionBlockProxy.updateAllSubTitlesRecordView(subTitles.id)
                            activity.selectSubtitles(0)
                        } else {
                            activity.actionBlockProxy.updateAllSubTitlesRecordView(-999)
                        }
                    }
                }

            }

        }
    }

    /**
     * Sixth-slot taps; labels are tested in order and the first equal branch runs, and levelOne is
     * used only by the delete branch.
     */
    override fun clickSix(operate: String, levelOne: LevelOne) {
        when (operate) {
            bar.levelOneMenu[5].name -> {
                // Shows the camera submenu and then redraws the camera-effect tracks so they match
                // it.
                activity.pageTwoBinding.bottomOperationLy.showMenuTwo(
                    LevelOne.CAMERA!!, activity.pageTwoBinding.bottomBackIv
                )
                activity.actionBlockProxy.updateAllCameraEffectRecordView()
            }

            OperationBar.levelTwoAnim[5].name -> {
                val subTitlesList = activity.actionBlockProxy.cinemaLens.subTitlesList
                // Shows subtitles on the role tracks only when the lens holds any, and relabels
                // the button to the close text read from resources.
                if (subTitlesList?.size!! > 0) {
                    activity.pageTwoBinding.bottomOperationLy.showAnimTwo(
                        activity.getString(
                            R.string.d3_canvas_roles_two_closeSubtitle
                        )
                    )
                    activity.actionBlockProxy?.updateAllRoleRecordView(true, -1)
                } else {
                    ToastHandler.showShortToast(activity, "请先添加文本")
                }
            }

            activity.getString(R.string.d3_canvas_roles_two_closeSubtitle) -> {
                //关闭字幕
                activity.pageTwoBinding.bottomOperationLy.showAnimTwo(OperationBar.levelTwoAnim[5].name)
                activity.actionBlockProxy?.updateAllRoleRecordView(false, -1)

            }

            // The delete button's behaviour depends on the levelOne passed in with the tap, so the
            // same label removes roles, subtitles or music.
            activity.getString(R.string.d3_canvas_menu_main_delete) -> when (levelOne) {
                LevelOne.MUSIC,LevelOne.LIGHT,LevelOne.EFFECT,LevelOne.EFFECT_BLOCK,LevelOne.SCENE_BLOCK,
                LevelOne.ROLE_SUBTITLE,LevelOne.PROP_STICKER_SUBTITLE,LevelOne.SCENE,LevelOne.DEFAULT,
                LevelOne.ANIM,LevelOne.CAMERA,LevelOne.CAMERA_BLOCK->{
                    throw NotImplementedError()
                }

                // Role and prop kinds delete the selected element and return early with a toast
                // when nothing is selected.
                LevelOne.ROLE, LevelOne.PROP_STICKER, LevelOne.PROP_STICKER_BLOCK, LevelOne.PROP, LevelOne.PROP_BLOCK, LevelOne.ANIM_PROP, LevelOne.ANIM_PROP_STICK->{
                    if (activity.edit3d.currentSelectRole == null) {
                        ResourceHelper.showResourceToast(
                            R.string.please_select_element_for_delete,
                            ToastHandler,
                            AppContextProvider.getAppContext()
                        )
                        return
                    }
                    activity.edit3d.deleteSelect(activity.actionBlockProxy?.cinemaLens)
                }

                // Subtitle deletion uses the same redraw rule as the subtitle branch in clickFive:
                // highlight the last remaining subtitle and select index 0, or pass -999 when none
                // remain.
                LevelOne.SUBTITLE_BLOCK, LevelOne.SUBTITLE -> {
                    val currentSelectBlock = activity.actionBlockProxy.currentSelectBlock
                    if (currentSelectBlock != null) {
                        if (activity.edit3d.deleteSelectSubtitle(
                                activity.actionBlockProxy?.cinemaLens,
                                currentSelectBlock.bindTwoId
                            )
                        ) {
                            val subTitlesList =
                                activity.actionBlockProxy.cinemaLens.subTitlesList
                            if (subTitlesList.size > 0) {
                                val subTitles = subTitlesList.last()
                                activity.actionBlockProxy.updateAllSubTitlesRecordView(subTitles.id)
                                //选中第一个
                                activity.selectSubtitles(0)
                            } else {
                                activity.actionBlockProxy.updateAllSubTitlesRecordView(-999)
                            }
                        }
                    }
                }

                LevelOne.MUSIC_BLOCK -> {
                    // Plans the BGM removal first, then clears the draft's bgmElement, drops music
                    // from the full preview and empties the music track.
                    StoryboardMutationCoordinator.planRemoveBgm()
                    activity.edit3d.draft3D.bgmElement = null
                    activity.overAllPreviewProxy.addMusic(null)
                    activity.actionBlockProxy?.updateMusicBlockData(null)
                }

            }

            OperationBar.levelTwoAnim[5].name -> {
                val currentSelectBlock = activity.actionBlockProxy.currentSelectBlock
                if (currentSelectBlock != null) {
                    activity.edit3d.deleteAnim(
                        activity.actionBlockProxy?.cinemaLens,
                        currentSelectBlock.bindTwoId
                    )
                }
            }

            OperationBar.levelTwoSubTitles[5].name -> {
                //字幕音量
                activity.actionBlockProxy
                val currentSubtitle = activity.edit3d.currentSelectSubtitle
                if (currentSubtitle != null) {
                    // Subtitle volume applies only once the subtitle has voice (voiceTime above
                    // 0); otherwise the user is asked to convert it to speech first.
                    if (activity.edit3d.currentSelectSubtitle.voiceTime > 0) {
                        // The subtitle volume is scaled by 30 for the sheet, so a volume of 1.0
                        // opens it at 30, unlike the ×100 used for BGM.
                        val volume = activity.edit3d.currentSelectSubtitle.volume * 30
                        VolumeTabFragment.newInstance(
                            activity.orientation,
                            1,
                            volume
                        ).show(
                            activity.supportFragmentManager, "volume"
                        )
                    } else {
                        ToastHandler.showShortToast(activity,"请先将字幕转语音")
                    }
                } else{
                    ToastHandler.showShortToast(activity,"请先选中文本")
                }
            }
        }
    }

    /**
     * Seventh-slot taps; labels are tested in order and the first equal branch runs.
     */
    override fun clickSeven(operate: String) {
        when (operate) {
            bar.levelOneMenu[6].name -> {
                // Opens the subtitle submenu. It highlights the last subtitle and selects the
                // first one, or passes -999 when the lens has none, then scrolls the operation bar
                // back to its start.
                activity.pageTwoBinding.bottomOperationLy.showMenuTwo(
                    LevelOne.SUBTITLE!!, activity.pageTwoBinding.bottomBackIv
                )
                //显示所有的文本条
                val mutableList = activity.actionBlockProxy.cinemaLens.subTitlesList
                if (mutableList.size > 0) {
                    val subTitles = mutableList.last()
                    activity.actionBlockProxy.updateAllSubTitlesRecordView(subTitles.id)
                    activity.selectSubtitles(0)
                } else
                    activity.actionBlockProxy.updateAllSubTitlesRecordView(-999)

                activity.pageTwoBinding.bottomOperationHsv.scrollTo(0, 0)
            }

            activity.getString(R.string.d3_canvas_menu_main_delete) -> {

                // Generic delete for this slot: needs a selected element, otherwise toasts and
                // returns.
                if (activity.edit3d.currentSelectRole == null) {
                    ResourceHelper.showResourceToast(
                        R.string.please_select_element_for_delete,
                        ToastHandler,
                        AppContextProvider.getAppContext()
                    )
                    return
                }
                activity.edit3d.deleteSelect(activity.actionBlockProxy?.cinemaLens)
            }


        }
    }

    /**
     * Eighth-slot taps; the background label has an empty branch and so does nothing.
     */
    override fun clickEight(operate: String) {
        when (operate) {
            "背景" -> {
            }

            "特效" -> {
                //添加特效
                activity.actionBlockProxy.updateAllEffectRecordView()
                activity.pageTwoBinding.bottomOperationLy.showMenuTwo(
                    LevelOne.EFFECT!!, activity.pageTwoBinding.bottomBackIv
                )
            }

            OperationBar.levelTwoAnim[7].name -> {
                val currentSelectAnim = activity.edit3d.currentSelectAnim
                if (currentSelectAnim != null) {

                    // Passes the selected action's left, right and head equipment ids; a slot with
                    // no equipment maps to null.
                    EquipmentTabFragment.newInstance(
                        activity.orientation, mapOf(
                            Pair("left", currentSelectAnim.weapon3DLeft?.id),
                            Pair("right", currentSelectAnim.weapon3DRight?.id),
                            Pair("head", currentSelectAnim.weapon3DHead?.id)
                        )
                    ).show(
                        activity.supportFragmentManager, "equipment"
                    )
                } else
                    ToastHandler.showDefaultToast(activity, "请先选中动作")
            }

        }
    }

    /**
     * Forwards the switch state to editScene along with the current lens.
     */
    override fun switchCheckChange(check: Boolean) {
        activity.edit3d.editScene(check, activity.actionBlockProxy?.cinemaLens)

    }

    override fun clickConfirm(operate: String, end: Boolean) {
        // Logs the label and end flag before routing the confirm tap.
        ThreeDimenShowActivity.logger.info("点击了底部确认勾按钮:$operate end:$end")
        when (operate) {
            OperationBar.levelTwoAnim[4].name -> {
                //动作路径确定
                activity.pageTwoBinding.bottomBackIv.visibility = View.VISIBLE
                activity.edit3d.confirmAnimEditPath(activity.actionBlockProxy?.cinemaLens)
            }

        }
    }

    override fun clickCancel(operate: String) {
        when (operate) {
            OperationBar.levelTwoAnim[4].name -> {
                //动作取消
                activity.pageTwoBinding.pageTwoVideoEv.reset()
                activity.edit3d.animEditExit()

            }
        }
    }


    /**
     * Helpers shared with callbacks and the edit3d queue; each takes the activity as a parameter
     * and keeps no state of its own.
     */
    companion object {
        fun refreshRecordView(activity: ThreeDimenShowActivity) {
            // Redraws the tracks for the current level through actionBlockProxy.
            activity.actionBlockProxy.updateAllCurrentRecordView()
        }

        fun onPandaExpressionLoaded(
            currentAnimName: String?,
            activity: FragmentActivity,
            it: CustomPandaExpressionMapImgResp
        ) {
            // An empty map list means the role has no custom expressions, so a toast is shown
            // instead of the sheet.
            if (it.mapList.isNotEmpty())
                PandaExpressionTabFragment(it.mapList, currentAnimName).show(
                    activity.supportFragmentManager, "panda_expression"
                )
            else
                ToastHandler.showDefaultToast(activity, "该角色暂不支持添加表情哦")

        }

        fun onPandaExpressionFail(code: Int, message: String) {
            // Failure is only logged; the user sees no message.
            ThreeDimenShowActivity.logger.info("getCustomPandaExpression onFail code：{} message：{}", code, message)
        }

        fun showLocalMusic(activity: ThreeDimenShowActivity) {
            // Opens the local-music sheet; it is reached through the audio permission callback in
            // clickOne.
            LocalMusicFragment.newInstance().show(
                activity.supportFragmentManager, "LOCAL_MUISC"
            )
        }

        /**
         * Runs inside edit3d's queue. It removes the effect at the record area's bindId (converted
         * to Int) and bindTwoId from the draft's cinematic, and then posts a redraw.
         */
        fun deleteEffectAndRefresh(
            activity: ThreeDimenShowActivity, selectRecordArea: VideoEditProgressView.RecordArea
        ) {
            val cinemaLens = activity.actionBlockProxy.cinemaLens
            val draft3dDocument = activity.edit3d.draft3D
            if (cinemaLens.deleteEffectByIndex(
                    draft3dDocument.piecesCinematic,
                    selectRecordArea.bindId.toInt(),
                    selectRecordArea.bindTwoId
                )
            ) {
                // The redraw is posted through AppScheduling rather than run inside the queued
                // task, and only when deleteEffectByIndex reports that something was removed.
                AppScheduling.post {
                    refreshRecordView(activity)
                }
            }

        }


    }
}
