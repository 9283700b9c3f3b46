/*
 * Opens the bone action edit page at /stage/bone/action/edit through the shared router. It passes
 * the bone material and the chosen action material as a JSON map under the keys bone_material and
 * bone_action_material.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.route

import android.app.Activity

import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.callevex.android.library.router.RouterHolder

import org.slf4j.LoggerFactory

class BoneFrameEditRouteUtil {

  companion object {

    private val logger = LoggerFactory.getLogger(BoneFrameEditRouteUtil::class.java)

    fun routeToEditAction(
      activity: Activity,
      boneMaterialElement: BoneMaterialElement,
      actionMaterial: BoneAnimationMaterialElement
    ) {

      RouterHolder.ROUTER.goWithParams(
        activity,
        "/stage/bone/action/edit",
        JsonMapUtil.jsonMapOf(
          "bone_material" to boneMaterialElement,
          "bone_action_material" to actionMaterial
        )
      )

    }

  }

}
