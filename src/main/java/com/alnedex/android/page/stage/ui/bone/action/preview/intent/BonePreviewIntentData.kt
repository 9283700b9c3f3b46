/*
 * Reads the route parameter map carried by an Intent into mutable fields for the bone preview
 * screen. Call parseIntent before reading the fields. Any key that is absent leaves its field at
 * the default declared here.
 */
package com.alnedex.android.page.stage.ui.bone.action.preview.intent

import android.content.Intent

import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.page.stage.ui.bone.action.preview.route.BoneFramePreviewPurpose
import com.callevex.android.library.router.RouteHelpUtil

class BonePreviewIntentData {

    var boneElement: BoneMaterialElement? = null

    var price = 0

    var from = 0

    var purpose: BoneFramePreviewPurpose = BoneFramePreviewPurpose.PREVIEW

    fun parseIntent(intent: Intent) {
        val params = RouteHelpUtil.getRouteMapParam(intent)

        val action = params["bone_material"]
        if (action != null) {
            // The bone_material value is turned into text and parsed as JSON into a
            // BoneMaterialElement.
            boneElement = JsonUtil.parseObject(action.toString(), BoneMaterialElement::class.java)
        }

        val price = params["price"]
        if (price != null) {
            // toInt throws NumberFormatException when the text is not a plain integer, for example
            // "12a".
            this.price = price.toString().toInt()
        }

        val from = params["from"]
        if (from != null) {
            this.from = from.toString().toInt()
        }

        val purpose = params["purpose"]
        if (purpose != null) {
            // valueOf needs the exact constant name, such as "CHOOSE". Any other text throws
            // IllegalArgumentException.
            this.purpose = BoneFramePreviewPurpose.valueOf(purpose.toString())
        }
    }
}
