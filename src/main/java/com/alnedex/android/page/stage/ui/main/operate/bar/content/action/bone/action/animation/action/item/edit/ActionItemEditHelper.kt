/*
 * Puts a HuoChaiRenElement's animation stateful controller into an editing state. createNew hands
 * an empty user-created action to the edit manager in CREATE_NEW mode. editFromTemplate builds an
 * action from a material element and its serialized data, installs it on the element's skeleton
 * and switches to EDIT_EXIST_TEMPLATE mode. If the controller accepts the data, the material uid
 * and resource type are recorded and the stage UI moves to the frame editing screen; otherwise an
 * error toast is shown. Both methods set the edit mode before passing the action on.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.item.edit

import android.app.Activity

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.BoneFrameEditFragment
import com.alnedex.android.page.stage.ui.util.bone.animation.BoneAnimationCreateUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator
import com.alnedex.android.play.stage.core.draw.huochairen.low.level.support.BoneAnimationActionEditMode
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

class ActionItemEditHelper {

    /**
     * 创建新的动画
     */
    fun createNew(boneElement: HuoChaiRenElement) {
        val animationStatefulController = boneElement.requestHelper().lowLevelDrawHelper
            .animationLowHelper.statefulController
        val action = BoneAnimationActionCreator.createEmptyForUserCreate()
        // The mode is set before prepareEditExistAnimation, so it is already in place while the
        // new action is being prepared.
        animationStatefulController.editManager.editMode = BoneAnimationActionEditMode.CREATE_NEW
        animationStatefulController.editManager.prepareEditExistAnimation(action)
    }

    /**
     * 编辑之前从其它模板编辑创建后的模板动画
     */
    fun editFromTemplate(
        boneElement: HuoChaiRenElement,
        actionData: String,
        boneAnimationMaterial: BoneAnimationMaterialElement,
        activity: Activity,
        stageComponentProvider: IStageComponentProvider,
    ) {
        val lowLevelDrawHelper = boneElement.requestHelper().lowLevelDrawHelper
        val animationStatefulController = lowLevelDrawHelper.animationLowHelper
            .statefulController
        // The action is built against the element's own skeleton, so it is installed for this
        // element before the controller validates it.
        val action = BoneAnimationCreateUtil.bindTo(
            boneAnimationMaterial,
            BoneAnimationActionCreator(),
            actionData
        ).buildAndInstall(lowLevelDrawHelper.skeleton)
        // The mode stays set even when prepareEditAnimationByData rejects the action below.
        animationStatefulController.editManager.editMode = BoneAnimationActionEditMode.EDIT_EXIST_TEMPLATE
        // A false result means the built action could not be prepared for editing, so no UI switch
        // happens.
        if (animationStatefulController.prepareEditAnimationByData(action)) {
            // The uid and resource type are stored before the UI change is requested, so they are
            // recorded by the time the frame editing screen is asked for.
            BoneFrameEditFragment.updateCurrentBoneActionInfo(
                boneAnimationMaterial.uid, boneAnimationMaterial.resource_type
            )
            stageComponentProvider.provideStageEventHandler()
                .changeUiTo("edit_bone_animation_frame")
        } else {
            ToastActor.tip(
                activity, ResourcesUtil.getString(R.string.animation_data_exception)
            )
        }
    }
}
