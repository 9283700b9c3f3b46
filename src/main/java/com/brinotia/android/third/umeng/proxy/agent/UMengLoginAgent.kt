/*
 * Runs third-party OAuth login through UMShareAPI and reports the outcome to a
 * UmengLoginStateListener. executeLogin turns a platform name into a SHARE_MEDIA and starts
 * getPlatformInfo. The SDK then calls the anonymous UMAuthListener, which logs the outcome and
 * sends success, error and cancel each to one listener method. The host Activity must pass its
 * results through onActivityResult, which forwards them to UMShareAPI.
 */
package com.brinotia.android.third.umeng.proxy.agent

import android.app.Activity
import android.content.Intent

import com.alibaba.fastjson.JSONObject
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class UMengLoginAgent {
    companion object {

        private val logger: Logger = LoggerFactory.getLogger(UMengLoginAgent::class.java)

        //onActivityResult
        fun onActivityResult(activity: Activity, requestCode:Int, resultCode:Int, data: Intent?){
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
        }

        //在Activity中调用授权
        fun executeLogin(activity: Activity, platform: String, loginStateListener: UmengLoginStateListener) {
            // SHARE_MEDIA.valueOf throws IllegalArgumentException unless platform is an exact
            // constant name. For example, "weixin" fails where "WEIXIN" is accepted; see
            // UMengPlatforms.
            UMShareAPI.get(activity).getPlatformInfo(activity,
                    SHARE_MEDIA.valueOf(platform), object : UMAuthListener {
                //授权开始
                override fun onStart(share_media: SHARE_MEDIA) {
                    // This only logs, and the listener is not told when authorization begins.
                    logger.info("onStart " + "authorization start")
                }

                //授权完成
                override fun onComplete(share_media: SHARE_MEDIA, action: Int, map: Map<String, String>) {
                    logger.info(" share_media ："+share_media.getName()+"  onComplete authorization finish")

                    val uid = map["uid"]
                    val openId = map["openid"]
                    val unionId = map["unionid"]
                    val access_token = map["access_token"]
                    val refresh_token = map["refresh_token"]
                    val expires_in = map["expires_in"]
                    val name = map["name"]
                    val gender = map["gender"]
                    val iconUrl = map["iconurl"]
                    logger.info("onComplete name=$name,gender=$gender map："+map.keys.toString())

                    // Only openid, iconurl and name reach the listener, renamed to open_id,
                    // head_url and uname. A key missing from map puts a null value.
                    val infoObject = JSONObject()
                    infoObject.put("open_id",map["openid"])
                    infoObject.put("head_url",map["iconurl"])
                    infoObject.put("uname",map["name"])
                    // The platform is passed as share_media.toString(), not getName().
                    loginStateListener.onUmengLoginSuccess(share_media.toString(), infoObject.toJSONString())
                }

                //授权失败
                override fun onError(share_media: SHARE_MEDIA, action: Int, throwable: Throwable) {
                    logger.info(" share_media ："+share_media.getName()+"onError authorization fail " +
                            "i："+action+" ")
                    logger.info(" throwable msg:"+throwable.message + " throwable toString:"+throwable.cause)
                    // Error details are only logged, and the listener receives no throwable.
                    loginStateListener.onUmengLoginError()
                }

                //授权取消
                override fun onCancel(share_media: SHARE_MEDIA, action: Int) {
                    logger.info("onCancel authorization cancel")
                    loginStateListener.onUmengLoginCancel()
                }
            })
        }
    }
}
