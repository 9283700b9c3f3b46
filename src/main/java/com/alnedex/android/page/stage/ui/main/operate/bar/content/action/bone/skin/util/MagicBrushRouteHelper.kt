/*
 * Navigates from an activity to the "/magic/pen" route, passing the bone description and skin
 * content router in a JSON map under the keys bone_desc and skin_content_router.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin.util

import android.app.Activity
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescRouter
import com.callevex.android.library.router.RouterHolder

object MagicBrushRouteHelper {
    fun routeToBrushPage(
        boneDesc: BoneDesc,
        skinContentDescRouter: SkinContentDescRouter,
        activity: Activity
    ) {
        // Nothing is returned, and the target page receives just these two parameters.
        RouterHolder.ROUTER.goWithParams(
            activity, "/magic/pen", JsonMapUtil.jsonMapOf(
                "bone_desc" to boneDesc,
                "skin_content_router" to skinContentDescRouter
            )
        )
    }
}
