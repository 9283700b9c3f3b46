/*
 * Fetches the bone animation data for an extracted action through the API. On success it moves to
 * the main thread, builds and installs the animation on the element's skeleton as the preview
 * animation, switches the controller to bone-extraction preview use, and then runs the caller's
 * callback. On failure it only shows a toast with the failure message, so the callback is not run.
 */
package com.alnedex.android.page.stage.ui.main.handler.element.bone

import android.app.Activity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionResult
import com.alnedex.android.page.stage.ui.util.bone.animation.BoneAnimationCreateUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BoneActionExtractionHandler {

  fun addExtractionAction(
    boneElement: HuoChaiRenElement,
    result: BoneActionExtractionResult,
    activity: Activity,
    then: ()->Unit
  ) {
    val apiAction = result.action
    APIContext.boneAnimation()
      .getBoneAnimationData(apiAction.value)
      .onSuccess {
        GlobalScope.launch(Dispatchers.Main) {
          val controller = boneElement.requestHelper().animationController()
          // The preview is prepared before the controller switches to extraction preview and
          // before then runs.
          controller.preparePreviewAnimation(
            BoneAnimationCreateUtil.bindTo(apiAction, BoneAnimationActionCreator(), it)
              .buildAndInstall(boneElement.requestHelper().querySkeleton())
          )
          controller.usePreviewAnimationForBoneExtraction()
          then.invoke()
        }
      }
      .onFail { _, message ->
        GlobalScope.launch(Dispatchers.Main) {
          ToastActor.tipDefault(activity, message)
        }
      }
      .execute()
  }

}
