/*
 * Sets up the Tencent OpenSDK IWXAPI with the app key from ThirdKeyManifest. init registers the
 * app once, then again each time a broadcast with the refresh action arrives, through a receiver
 * registered on the given context.
 */
package com.callevex.android.library

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.callevex.android.library.third.ThirdKeyManifest
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxLibrary {
    companion object {
        fun init(context: Context) {
            registerWX(context)
        }

        private fun registerWX(context: Context) {
            val api = getWXApi(context)
            api?.registerApp(ThirdKeyManifest.SHARE_WEIXIN_APP_KEY)
            context.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    api?.registerApp(ThirdKeyManifest.SHARE_WEIXIN_APP_KEY)
                }
            }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        }

        /**
         * Builds a new IWXAPI on every call; the true argument turns on signature checking.
         */
        fun getWXApi(context: Context): IWXAPI? {
            return WXAPIFactory.createWXAPI(
                context,
                ThirdKeyManifest.SHARE_WEIXIN_APP_KEY, true
            )
        }
    }
}
