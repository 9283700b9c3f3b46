/*
 * Turns a user-uploaded bone material into a BoneMaterialElement and opens the preview activity
 * with it. The activity also gets the material's price, the caller's origin code and the purpose.
 * Before navigating, it checks that the uploaded skin spec has a default animation. If the check
 * fails, or if any step throws, the user sees a load-failure toast and the activity is not opened.
 */
package com.alnedex.android.page.stage.ui.bone.action.preview.route

import android.app.Activity

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.bean.BoneMaterialElementUtil
import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElement
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.bone.action.preview.BonePreviewActivity

import org.slf4j.LoggerFactory

class BoneFramePreviewRouteUtil {

    companion object {

        private val logger = LoggerFactory.getLogger(BoneFramePreviewRouteUtil::class.java)

        /**
         * from defaults to 0 and comes before purpose, which has no default. A caller that leaves
         * out from must therefore pass purpose by name.
         */
        fun routeToPreview(
            activity: Activity,
            userUploadBoneMaterialElement: UserUploadBoneMaterialElement,
            from : Int = 0,
            purpose: BoneFramePreviewPurpose
        ) {
            // The catch takes any Throwable, so a failure while building the element or navigating
            // is logged and shown as a toast instead of being thrown to the caller.
            try {
                // The constructor receives only id, name, type and value. The other base
                // attributes are copied on the next line.
                val boneMaterialElement = BoneMaterialElement(
                    userUploadBoneMaterialElement.id,
                    userUploadBoneMaterialElement.name,
                    userUploadBoneMaterialElement.type,
                    userUploadBoneMaterialElement.value
                )

                BoneMaterialElementUtil.copyBaseBoneMaterialAttrTo(userUploadBoneMaterialElement, boneMaterialElement)

                // This is assigned after the base copy, so skin_default ends up holding the
                // uploaded skin_spec whatever the copy set.
                boneMaterialElement.skin_default = userUploadBoneMaterialElement.skin_spec

                // A skin spec whose animation_default is null counts as unloadable. The method
                // then shows a toast and skips navigation.
                val isValid = userUploadBoneMaterialElement.skin_spec.animation_default != null

                if (!isValid) {
                    ToastActor.tip(activity, ResourcesUtil.getString(R.string.action_load_fail))
                } else {
                    routeToPreviewAction(
                        activity,
                        boneMaterialElement,
                        userUploadBoneMaterialElement.price,
                        from,
                        purpose = purpose
                    )
                }
            } catch (e: Throwable) {
                logger.error("routeToPreviewAction" , e)

                ToastActor.tip(
                    activity, ResourcesUtil.getString(R.string.action_load_fail)
                )
            }
        }

        private fun routeToPreviewAction(
            activity: Activity,
            boneMaterialElement: BoneMaterialElement,
            price: Int,
            from: Int,
            purpose: BoneFramePreviewPurpose,
        ) {
            // The preview activity receives the uploaded material's price, not a value computed
            // here.
            BonePreviewActivity.goPreviewBone(activity,  boneMaterialElement, price, from, purpose)
        }
    }
}
