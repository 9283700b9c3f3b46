/*
 * Reads the router parameter map from an Intent into the bone material, the action material and
 * the route action. The route action defaults to EDIT when the map has no "action" entry. Success
 * is reported on the calling thread and failure on the UI thread.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.data

import android.content.Intent

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.service.ServiceCode
import com.callevex.android.library.router.RouteHelpUtil

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BoneFrameEditIntentData {

    companion object {
        @JvmStatic
        private val logger: Logger = LoggerFactory.getLogger(BoneFrameEditIntentData::class.java)
    }

    /**
     * Assigned only inside parseIntent. If parsing fails after this assignment, it stays set while
     * actionMaterial does not.
     */
    lateinit var boneMaterial: BoneMaterialElement

    lateinit var actionMaterial: BoneAnimationMaterialElement

    var action: RouteAction = RouteAction.EDIT


    fun parseIntent(intent: Intent): StatefulCallBack<String> {
        return object : BaseStatefulCallBack<String>() {
            override fun execute() {
                try {

                    val param = RouteHelpUtil.getRouteMapParam(intent)


                    // A null parse result throws NullPointerException, which the catch below turns
                    // into DATA_ERROR. That exception has no message, so the failure text becomes
                    // "null".
                    boneMaterial = JsonUtil.parseObject(
                        param["bone_material"].toString(),
                        BoneMaterialElement::class.java
                    ) ?: throw NullPointerException()

                    actionMaterial = JsonUtil.parseObject(
                        param["bone_action_material"].toString(),
                        BoneAnimationMaterialElement::class.java
                    ) ?: throw NullPointerException()

                    // The value is uppercased before lookup, so "preview" maps to PREVIEW. Any
                    // other unknown name makes valueOf throw IllegalArgumentException, which is
                    // caught below.
                    param["action"]?.let {
                        action = RouteAction.valueOf(it.toString().uppercase())
                    }

                    invokeSuccessThisThread("ok")
                } catch (e: Throwable) {
                    logger.error("parseIntent", e)
                    invokeFailOnUiThread(ServiceCode.DATA_ERROR.code, e.message.toString())
                }
            }
        }
    }


}
