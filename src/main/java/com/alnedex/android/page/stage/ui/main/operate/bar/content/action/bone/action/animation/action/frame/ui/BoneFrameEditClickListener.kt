/*
 * Handles the confirm click of the bone frame editor. A user who is not logged in is sent to the
 * login page. Otherwise the current frame is committed, and the element's edit manager decides
 * what comes next. Editing a single item replaces the action locally and exits edit mode, and
 * creating a new action hands naming to BoneActionNameConfirmListener. Editing an existing
 * template asks for a name, saves the action to a local temp file and uploads it in a coroutine,
 * then finishes through a callback. All work goes through the shared proxy, whose
 * boneFrameOperator and boneFrameProxy supply the fragment, the frame and the element.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.ui

import android.view.View
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.widget.InputChooseConfirmListener
import com.alnedex.android.basics.ui.widget.InputChooseDialogBuilder
import com.alnedex.android.basics.ui.widget.InputDialogBuilder
import com.alnedex.android.basics.ui.widget.InputValueConfirmListener
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.BoneFrameEditFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.mode.BoneFrameUploadMode
import com.alnedex.android.play.stage.core.draw.huochairen.low.level.support.BoneAnimationActionEditMode
import com.callevex.android.library.router.RouterHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * As a data class, two listeners compare equal when they wrap the same proxy; the proxy is the
 * only state it holds.
 */
data class BoneFrameEditClickListener(val proxy: BoneFrameEditUiProxy) : View.OnClickListener {
    override fun onClick(view: View) {

        // The login page is opened and the method returns here, so the frame commit and the edit
        // handling below do not run.
        if (!UserService.get().isLogin()) {
            RouterHolder.ROUTER.go(proxy.boneFrameOperator.requireFragmentActivity(), "/user/login")
            return
        }

        // The pending frame goes to onOperateFrameChanged before any branch below reads the edit
        // manager; when there is no current frame, nothing is committed and the click still goes
        // on.
        val finalFrame = proxy.boneFrameProxy.getCurrentFrameOrNull()
        if (finalFrame != null) {
            //将当前最终帧提交进去
            proxy.boneFrameOperator.onOperateFrameChanged(finalFrame, null)
        }

        //创建动作逻辑：
        //1. 弹出动作名称输入框，
        //2. 输入动作名称后，将动作数据序列化到本地
        //3. 将动作上传到服务器

        val huoChaiRenElement =
            proxy.boneFrameOperator.queryCurrentHuoChaiRenElement()

        // With no current element, or no edit action below, the click ends after the frame commit
        // with no dialog and no upload.
        if (huoChaiRenElement != null) {
            val lowDrawHelper = huoChaiRenElement.requestHelper().getLowLevelDrawHelper()
            val editManager = lowDrawHelper.animationLowHelper.statefulController.editManager
            val editAction = editManager.getEditAction()

            // Only the three edit modes below are handled; any other mode leaves the click with no
            // further effect.
            if (editAction != null) {
                //editAction不为空，表示处于编辑模式

                if (editManager.editMode == BoneAnimationActionEditMode.EDIT_ITEM_ONLY) {

                    //只编辑了唯一帧的处理逻辑。
                    //直接用这个动作去覆盖原来的动作。
                    val finishForBoneAnimationAction = editManager.finishForBoneAnimationAction()
                    if (finishForBoneAnimationAction != null) {
                        // Nothing is saved or uploaded here; the finished action replaces the
                        // element's action locally, and edit mode is exited even when finish
                        // returned null.
                        proxy.addOrReplaceBoneAnimationActionToElement(finishForBoneAnimationAction)
                    }

                    //退出骨骼编辑模式
                    proxy.exitEditMode()

                } else if (editManager.editMode == BoneAnimationActionEditMode.CREATE_NEW) {
                    // The new action's naming is delegated to BoneActionNameConfirmListener, which
                    // receives this click listener along with the edit action, edit manager and
                    // element; the dialog opens with an empty default text.
                    InputDialogBuilder(proxy.boneFrameOperator.requireFragmentContext())
                        .setListener(
                            BoneActionNameConfirmListener(
                                editAction,
                                editManager,
                                huoChaiRenElement,
                                this
                            )
                        ).show(
                            ResourcesUtil.getString(R.string.input_action_name),
                            ResourcesUtil.getString(R.string.empty_name_hint),
                            ""
                        )
                } else if (editManager.editMode == BoneAnimationActionEditMode.EDIT_EXIST_TEMPLATE) {
                    // The user id is compared with the static currentBoneActionUid held on
                    // BoneFrameEditFragment, so that value must be set before this click for the
                    // author check to match.
                    val uid = UserService.get().getUserId()

                    //当前用户是该动作的作者时，可选择新建或覆盖；否则只能新建
                    if (uid == BoneFrameEditFragment.currentBoneActionUid) {
                        // The options list order fixes chooseIndex: 0 is new_action and 1 is
                        // cover_action, and the name field is prefilled with the action's current
                        // name.
                        InputChooseDialogBuilder(proxy.boneFrameOperator.requireFragmentContext())
                            .setListener(object : InputChooseConfirmListener {
                                override fun confirmValue(text: String, chooseIndex: Int) {
                                    // The name is set before the coroutine starts, so both the
                                    // saved temp file and the upload carry the typed name.
                                    editAction.name = text
                                    //将动作保存到本地临时文件，然后上传至服务器。
                                    GlobalScope.launch {
                                        // Choosing 0 uploads a new copy; choosing 1 overwrites the
                                        // existing one; any other index launches a coroutine that
                                        // does nothing.
                                        if (0 == chooseIndex) {
                                            // The temp file path returned by the save is what the
                                            // upload receives, so the save must finish first.
                                            val actionFilePath =
                                                proxy.saveBoneAnimationActionToLocalTemp(editAction)
                                            proxy.uploadBoneAnimationAction(
                                                boneAnimationAction = editAction,
                                                actionFilePath,
                                                boneId = huoChaiRenElement.boneDesc.id,
                                                BoneFrameUploadMode.CREATE_NEW,
                                                {
                                                    // The callback ends the same way as the single-item
                                                    // branch, replacing the element's action locally and
                                                    // then leaving edit mode.
                                                    val finishForBoneAnimationAction =
                                                        editManager.finishForBoneAnimationAction()
                                                    if (finishForBoneAnimationAction != null) {
                                                        proxy.addOrReplaceBoneAnimationActionToElement(
                                                            finishForBoneAnimationAction
                                                        )
                                                    }
                                                    //退出骨骼编辑模式
                                                    proxy.exitEditMode()
                                                }
                                            )

                                        } else if (1 == chooseIndex) {
                                            val actionFilePath =
                                                proxy.saveBoneAnimationActionToLocalTemp(editAction)
                                            proxy.uploadBoneAnimationAction(
                                                boneAnimationAction = editAction,
                                                actionFilePath,
                                                boneId = huoChaiRenElement.boneDesc.id,
                                                BoneFrameUploadMode.UPDATE_EXIST,
                                                {
                                                    // Overwriting ends through finishEditAnimation on
                                                    // the element rather than the replace-and-exit steps
                                                    // used for a new copy.
                                                    proxy.finishEditAnimation(huoChaiRenElement)
                                                }
                                            )
                                        }
                                    }
                                }
                            })
                            .show(
                                ResourcesUtil.getString(R.string.input_action_name),
                                editAction.name,
                                ResourcesUtil.getString(R.string.empty_name_hint),
                                listOf<String>(
                                    ResourcesUtil.getString(R.string.new_action),
                                    ResourcesUtil.getString(R.string.cover_action)
                                )
                            )
                    } else {
                        // A user who is not the author only gets a plain name dialog with an empty
                        // default, and the upload below always uses CREATE_NEW.
                        InputDialogBuilder(proxy.boneFrameOperator.requireFragmentContext())
                            .setListener(object : InputValueConfirmListener {
                                override fun confirmValue(text: String): Boolean {
                                    editAction.name = text
                                    GlobalScope.launch {
                                        val actionFilePath =
                                            proxy.saveBoneAnimationActionToLocalTemp(editAction)
                                        proxy.uploadBoneAnimationAction(
                                            boneAnimationAction = editAction,
                                            actionFilePath,
                                            boneId = huoChaiRenElement.boneDesc.id,
                                            BoneFrameUploadMode.CREATE_NEW,
                                            {
                                                proxy.finishEditAnimation(huoChaiRenElement)
                                            }
                                        )
                                    }
                                    // True is returned as soon as the coroutine is launched,
                                    // without waiting for the save or upload to finish.
                                    return true
                                }
                            })
                            .show(
                                ResourcesUtil.getString(R.string.input_action_name),
                                ResourcesUtil.getString(R.string.empty_name_hint),
                                ""
                            )
                    }
                }
            }
        }

    }

}
