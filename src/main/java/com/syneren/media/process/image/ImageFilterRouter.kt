package com.syneren.media.process.image

import android.app.Activity
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.callevex.android.library.router.RouterHolder
import com.syneren.media.process.image.bean.ImageProcessServiceParam

/**
 * Opens the filter page or starts the process service (both registered by BackendServiceModule),
 * with the param as JSON under "param".
 */
object ImageFilterRouter {

    fun routeToImageFilter(param: ImageProcessServiceParam, activity: Activity) {
        RouterHolder.ROUTER.goWithParams(activity, "/image/filter", routeParam(param))
    }

    fun routeToImageProcessService(param: ImageProcessServiceParam, activity: Activity) {
        RouterHolder.SERVICE_ROUTER.goWithParams(activity, "/image/process", routeParam(param))
    }

    private fun routeParam(param: ImageProcessServiceParam): String {
        return JsonUtil.toJson(mapOf("param" to JsonUtil.toJson(param)))
    }
}
