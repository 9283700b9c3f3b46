/*
 * Builds a stick-figure element from the intent's bone material, then fetches animation data for
 * the action material and installs it into that element's edit action manager. Both methods return
 * callbacks that do nothing until execute is called. loadBoneAction reads the lateinit
 * boneElement, so loadBoneData must have succeeded before it runs. Failures from any nested step
 * are passed on with their original code and message. Failures raised here use code 601 with the
 * localized animation data exception text.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.data

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BaseBoneMaterialElement
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.bone.action.edit.event.EventHandler
import com.alnedex.android.page.stage.ui.main.helper.StageElementCreateHelper
import com.alnedex.android.page.stage.ui.util.bone.animation.BoneAnimationCreateUtil
import com.alnedex.android.page.stage.util.BoneDescUtil
import com.alnedex.android.page.stage.util.BoneSkinCreateUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator
import com.alnedex.android.play.stage.core.draw.huochairen.low.level.support.BoneAnimationActionEditMode
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

class BoneDrawData(
    private val eventHandler: EventHandler,
    private val intentData: BoneFrameEditIntentData
) {

    /**
     * Assigned only when loadBoneData succeeds. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var boneElement: HuoChaiRenElement

    lateinit var action: BoneAnimationAction


    fun loadBoneData(): StatefulCallBack<String> {
        return object : BaseStatefulCallBack<String>() {
            override fun execute() {

                // The element is centred on the board's intent size. For example, 1080 by 1920
                // gives x = 540 and y = 960.
                val size = eventHandler.boardViewProxy.intentSize

                val h = size.height

                val x = size.width / 2.0F
                val y = h / 2.0F


                val boneMaterial = intentData.boneMaterial

                // The cast throws ClassCastException if the material is not a
                // BaseBoneMaterialElement, and nothing in execute catches it.
                val boneDesc = BoneDescUtil.createByMaterial(boneMaterial as BaseBoneMaterialElement)


                // Without a default skin nothing is loaded
                val sourceSkin = boneMaterial.skin_default ?: run {
                    // Returning here skips skin and element creation entirely, so boneElement
                    // stays uninitialized.
                    invokeFail(601, ResourcesUtil.getString(R.string.animation_data_exception))
                    return
                }

                // The skin content is created first, and element creation runs only inside its
                // success handler. A failure at either step is forwarded as is.
                BoneSkinCreateUtil.createSkinContentByMaterial(sourceSkin)
                    .onSuccess { skinContentDesc ->
                        StageElementCreateHelper.createHuoChaiRenElementWithSize(
                            x,
                            y,
                            boneDesc,
                            skinContentDesc
                        ).onSuccess { element ->
                            this@BoneDrawData.boneElement = element
                            // Set the focus to the center of the board
                            val queryFocusPoint = this@BoneDrawData.boneElement.queryFocusPoint()
                            // The focus point returned by the element is changed in place. The
                            // float centre is truncated, so 540.5 becomes 540.
                            queryFocusPoint.x = x.toInt()
                            queryFocusPoint.y = y.toInt()

                            // Success is reported on the thread the inner callback uses.
                            // loadBoneAction, by contrast, reports on the UI thread.
                            invokeSuccess("ok")
                        }.onFail { code, msg ->
                            invokeFail(code, msg)
                        }.execute()
                    }.onFail { code, msg ->
                        invokeFail(code, msg)
                    }.execute()


            }
        }
    }

    fun loadBoneAction(): StatefulCallBack<String> {
        return object : BaseStatefulCallBack<String>() {
            override fun execute() {

                val actionMaterial = intentData.actionMaterial

                // The animation data is fetched by the action material's value. Everything in the
                // success handler depends on boneElement already existing.
                APIContext.boneAnimation()
                    .getBoneAnimationData(actionMaterial.value)
                    .onSuccess {

                        val actionData = it

                        val helper = boneElement.requestHelper()
                        val actionManager = helper.getEditActionManger()

                        val actionCreator = BoneAnimationActionCreator()


                        // The material and the fetched data are bound to a fresh creator. The
                        // action is then built and installed against the skeleton held by the edit
                        // action manager.
                        val action = BoneAnimationCreateUtil.bindTo(
                            actionMaterial,
                            actionCreator,
                            actionData
                        ).buildAndInstall(
                            actionManager.querySkeleton()
                        )

                        // The edit mode is set before prepareEditAnimationByData runs, so that
                        // preparation sees it.
                        actionManager.editMode =
                            BoneAnimationActionEditMode.EDIT_EXIST_TEMPLATE

                        // Only PREVIEW turns IK off. EDIT leaves the manager's IK setting
                        // untouched.
                        if (intentData.action == RouteAction.PREVIEW) {
                            // 预览时，不使用IK
                            actionManager.disableIk()
                        }


                        val edit = boneElement.requestHelper().animationController().prepareEditAnimationByData(action)


                        // prepareEditAnimationByData returns a boolean. False is reported as
                        // failure 601 rather than as success.
                        if (edit) {
                            invokeSuccessOnUiThread("ok")
                        } else {
                            val message = ResourcesUtil.getString(R.string.animation_data_exception)
                            invokeFailOnUiThread(601, message)
                        }

                    }.onFail { code, msg ->
                        invokeFailOnUiThread(code, msg)
                    }.execute()


            }
        }
    }


}
