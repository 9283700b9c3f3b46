/*
 * Fills a bone description, a skin content description and a resource type from the route
 * parameters carried by an Intent. parseIntent returns a callback whose execute() runs the parsing
 * in a GlobalScope coroutine. It reports true on success, or a failure code and message, through
 * the callback's UI-thread helpers. boneDesc and skinContentDesc are lateinit, so readers such as
 * getModelImageUrl must wait until success has been reported. The parsed resource type is also
 * copied into the shared companion RESOURCE_TYPE.
 */
package com.alnedex.android.magic.pen.proxy

import android.content.Intent
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.service.ServiceCode
import com.alnedex.android.magic.pen.R
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescRouter
import com.alnedex.android.play.stage.core.draw.huochairen.util.SkinResourceResolver
import com.callevex.android.library.router.RouteHelpUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MagicBrushIntentData {

    var resource_type = 0
    lateinit var boneDesc: BoneDesc

    lateinit var skinContentDesc: SkinContentDesc

    /**
     * Takes the image URL of the first value in the first skin part's attachment map; throws if
     * the part list or map is empty or the attachment is null.
     */
    fun getModelImageUrl(): String {
        return skinContentDesc.skinPartDescList.first().attachment!!.values.first().img_url
    }

    companion object {
        /**
         * Process-wide copy of the latest parsed resource_type, overwritten whenever parseIntent
         * reaches the resource-type step.
         */
        var RESOURCE_TYPE = 0
    }


    fun parseIntent(intent: Intent): StatefulCallBack<Boolean> = object : BaseStatefulCallBack<Boolean>() {
        override fun execute() {
            GlobalScope.launch {
                try {
                    val routeMapParam = RouteHelpUtil.getRouteMapParam(intent)

                    // bone_desc is required: a missing key or a null parse result throws and ends
                    // in the 404 failure below.
                    JsonUtil.parseObject(
                        routeMapParam["bone_desc"]!!.toString(),
                        BoneDesc::class.java
                    )!!.let {
                        boneDesc = it
                    }

                    routeMapParam["skin_content_desc"]?.let {
                        JsonUtil.parseObject(it.toString(), SkinContentDesc::class.java)!!.apply {
                            skinContentDesc = this
                        }
                    } ?: run {
                        // no inline skin content: resolve it from the router description
                        JsonUtil.parseObject(
                            routeMapParam["skin_content_router"].toString(),
                            SkinContentDescRouter::class.java
                        )!!.let {
                            // A null part list means the routed skin could not be read; it is
                            // reported as DATA_ERROR and the coroutine stops before setting the
                            // resource type or reporting success.
                            SkinResourceResolver.readPartList(it.url)?.let { list ->
                                skinContentDesc = SkinContentDescCreator.createFromRoute(it, list)
                            } ?: kotlin.run {
                                invokeFailOnUiThread(
                                    ServiceCode.DATA_ERROR.code,
                                    ResourcesUtil.getString(R.string.skin_parse_fail)
                                )
                                return@launch
                            }
                        }
                    }

                    // A missing key gives 0; a non-numeric value throws and is reported as the 404
                    // failure.
                    resource_type = routeMapParam["resource_type"]?.toString()?.toInt() ?: 0
                    RESOURCE_TYPE = resource_type

                    invokeSuccessOnUiThread(true)

                } catch (t: Throwable) {
                    t.printStackTrace()
                    // Any exception above lands here, including the !! checks; fields assigned
                    // before the throw keep their new values.
                    invokeFailOnUiThread(
                        404,
                        ResourcesUtil.getString(R.string.bone_data_load_fail)
                    )
                }
            }
        }
    }
}
