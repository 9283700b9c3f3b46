/*
 * Singleton that configures the Umeng SDK and registers the WeChat and QQ platform keys. Each
 * method returns the helper itself, so calls can chain, for example
 * initStart(...).registerWeixinKeys(...).registerQQKeys(...).
 */
package com.brinotia.android.third.umeng.proxy

import android.content.Context

import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

object UmengInitHelper{

    /**
     * 启动
     */
    fun initStart(context: Context, appKey: String, channel: String, logEnable: Boolean):UmengInitHelper {
        // Nothing here prevents a second call, and each call runs UMConfigure.init again with the
        // phone device type.
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "")
        UMConfigure.setLogEnabled(logEnable)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true) //支持多进程打点
        return this
    }

    /**
     * 微信appkey
     * [weixinAppKey]
     * [weixinAppSecret]
     */
    fun registerWeixinKeys(weixinAppKey:String, weixinAppSecret:String):UmengInitHelper {
        PlatformConfig.setWeixin(weixinAppKey, weixinAppSecret)
        return this
    }

    /**
     * QQ key
     */
    fun registerQQKeys(qqId: String, qqKey: String, qqFileProviderAuth: String):UmengInitHelper {
        PlatformConfig.setQQZone(qqId, qqKey)
        // The FileProvider authority is set separately from the QQ id and key registered just
        // above.
        PlatformConfig.setQQFileProvider(qqFileProviderAuth)
        return this
    }
}
