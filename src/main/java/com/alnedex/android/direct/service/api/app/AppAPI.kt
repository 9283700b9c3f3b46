/*
 * Builds stateful HTTP callbacks for two app-level endpoints, the latest app version and the
 * launcher image, through a shared INSTANCE. For the version, a raw callback that decodes
 * AppVersionOnApi is wrapped in a LatestVersionCallBack. Handlers on the raw callback convert
 * successes to AppVersion and pass failures on unchanged. The caller gets the wrapper, and
 * executing it runs the raw request.
 */
package com.alnedex.android.direct.service.api.app

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.StringBodyHttpStatefulCallBack
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.bean.version.AppVersion
import com.alnedex.android.direct.service.bean.version.AppVersionOnApi
import com.callevex.android.inner.targetOf

class AppAPI {

    companion object {
        val INSTANCE = AppAPI()
    }

    /**
     * The API bean is converted with toAppVersion before the wrapper is told of success, so its
     * listeners only ever see AppVersion.
     */
    private fun requestLatestVersionSuccess(callBack: LatestVersionCallBack, it: AppVersionOnApi) {
        callBack.invokeSuccess(it.toAppVersion())
    }

    private fun requestLatestVersionFail(callBack: LatestVersionCallBack, code: Int, message: String) {
        callBack.invokeFail(code, message)
    }

    fun requestLatestVersion(): StatefulCallBack<AppVersion> {
        return targetOf(
            "getTarget(...)",
            CommonHttpStatefulCallBack.newCallBack(AppVersionOnApi::class.java)
                .atUrl(APIUrls.getUrl("/app/version/latest/get"))
        ).let {
            // The wrapper must exist before the handlers below are registered, because both
            // lambdas capture it and forward results into it.
            val caller2Impl = LatestVersionCallBack(it)
            it.onSuccess { version: AppVersionOnApi -> requestLatestVersionSuccess(caller2Impl, version) }
            it.onFail { code: Int, message: String -> requestLatestVersionFail(caller2Impl, code, message) }
            // The wrapper is returned instead of the raw callback, so caller listeners get the
            // converted type.
            caller2Impl
        }
    }

    /**
     * The response body is delivered as a raw string, with no decoding step.
     */
    fun requestLauncherImage(): StatefulCallBack<String> {
        return targetOf(
            "getTarget(...)",
            StringBodyHttpStatefulCallBack.newCallBack()
                .atUrl(APIUrls.getUrl("/app/launcher/image"))
        )
    }

}
