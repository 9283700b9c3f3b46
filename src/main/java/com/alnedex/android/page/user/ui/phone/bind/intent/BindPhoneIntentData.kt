/*
 * Reads the user record passed in an Intent's route parameters and keeps it for the bind-phone
 * screen. parseIntent only builds a callback, and nothing is read until the caller executes it.
 * loginUserInfo holds a default-constructed LoginUserInfo until a successful run replaces it.
 */
package com.alnedex.android.page.user.ui.phone.bind.intent

import android.content.Intent
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.ServiceCode
import com.alnedex.android.page.user.R
import com.callevex.android.library.router.RouteHelpUtil

class BindPhoneIntentData {


     /**
      * Read by BindPhoneProxy's bind-button handler; until a successful parseIntent it is still
      * the default-constructed object.
      */
     var loginUserInfo: LoginUserInfo = LoginUserInfo()


    fun parseIntent(intent: Intent): StatefulCallBack<String> {

        return object : BaseStatefulCallBack<String>() {

            override fun execute() {

                val routeParamMap = RouteHelpUtil.getRouteMapParam(intent)

                val routeUserInfo = RouteHelpUtil.getRouteValueFromMap(routeParamMap,
                    "user_info",LoginUserInfo::class.java)

                // When the route map yields no user_info value, the callback fails with DATA_ERROR
                // and a localized retry message, and loginUserInfo keeps its previous value.
                if (routeUserInfo == null){
                    this.invokeFailOnUiThread(ServiceCode.DATA_ERROR.code,
                        ResourcesUtil.getString(R.string.data_error_please_retry)
                    )
                    return
                }

                this@BindPhoneIntentData.loginUserInfo = routeUserInfo

                // Success is reported on the executing thread, while the failure path above is
                // posted to the UI thread.
                this.invokeSuccessThisThread("ok")

            }
        }
    }
}
