/*
 * Static forwarders to the Umeng MobclickAgent analytics API, so that callers record events, page
 * views and sign-in state without touching the SDK directly. Each method passes its arguments
 * unchanged to the same-named MobclickAgent call and adds no logic. @JvmStatic lets Java call them
 * as plain static methods.
 */
package com.brinotia.android.third.umeng.proxy.agent

import android.content.Context

import com.umeng.analytics.MobclickAgent

class UmengMobclickAgent {

    companion object {

        @JvmStatic
        fun onEvent(context: Context, name: String) {
            MobclickAgent.onEvent(context, name)
        }

        @JvmStatic
        fun onEvent(context: Context, name: String, argMap: Map<String, String>) {
            MobclickAgent.onEvent(context, name, argMap)
        }

        @JvmStatic
        fun onEventObject(context: Context, name: String, argMap: Map<String, String>) {
            MobclickAgent.onEventObject(context, name, argMap)
        }

        @JvmStatic
        fun onPageStart(viewName: String) {
            MobclickAgent.onPageStart(viewName)
        }

        @JvmStatic
        fun onPageEnd(viewName: String) {
            MobclickAgent.onPageEnd(viewName)
        }

        @JvmStatic
        fun onProfileSignIn(uid: String) {
            MobclickAgent.onProfileSignIn(uid)
        }


        /**
         * Overload that also records the provider the user signed in through, alongside the uid.
         */
        @JvmStatic
        fun onProfileSignIn(provider: String, uid: String) {
            MobclickAgent.onProfileSignIn(provider, uid)
        }

        @JvmStatic
        fun onProfileSignOff() {
            MobclickAgent.onProfileSignOff()
        }

    }

}
