/*
 * Starts web-link shares through Umeng's ShareAction and direct QQ shares through the Tencent SDK,
 * and relays each SDK callback to the app's own listener types. shareWeb builds a UMWeb card,
 * picks its thumbnail, and turns nullable SDK values into non-null strings and throwables before
 * forwarding them. qqShare fills a QQShare Bundle and passes results on as strings. The host
 * Activity must route its results through onActivityResult.
 */
package com.brinotia.android.third.umeng.proxy.agent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.tencent.connect.share.QQShare
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class UMengShareAgent {


    companion object{
        //shareWeb
        @JvmStatic
        fun shareWeb(activity: Activity?,
                     webUrl: String?,
                     title: String?,
                     description: String?,
                     imageUrl: String?,
                     imageID:Int,
                     platform:String,
                     uMShareListener: UMengShareListerProxy){
            val web = UMWeb(webUrl)
            web.setTitle(title)
            web.setDescription(description)
            // TextUtils.isEmpty is true for both null and "", so either one falls back to the
            // drawable resource imageID. Any non-empty imageUrl is loaded instead.
            if(TextUtils.isEmpty(imageUrl)){
                web.setThumb(UMImage(activity,imageID))
            }else{
                web.setThumb(UMImage(activity,imageUrl))
            }

            // Platform, media and callback are all set on the builder before share() fires. The
            // platform must be an exact SHARE_MEDIA constant name, or valueOf throws.
            ShareAction(activity)
                .setPlatform(SHARE_MEDIA.valueOf(platform))
                .withMedia(web)
                .setCallback(object : UMShareListener {
                    override fun onResult(share_media: SHARE_MEDIA?) {
                        // A null platform from the SDK is forwarded as the empty string, so the
                        // proxy always gets a non-null name. The other three callbacks do the
                        // same.
                        if(share_media == null){
                            uMShareListener.onResult("")
                        }else{
                            uMShareListener.onResult(share_media.name)
                        }
                    }

                    override fun onCancel(share_media: SHARE_MEDIA?) {
                        if(share_media == null){
                            uMShareListener.onCancel("")
                        }else{
                            uMShareListener.onCancel(share_media.name)
                        }
                    }

                    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                        if(share_media == null){
                            // A missing throwable is replaced by a new Exception with no message,
                            // so onError never receives null.
                            uMShareListener.onError("", throwable?:Exception() )
                        }else{
                            uMShareListener.onError(share_media.name, throwable?:Exception() )
                        }
                    }

                    override fun onStart(share_media: SHARE_MEDIA?) {
                        if(share_media == null){
                            uMShareListener.onStart("" )
                        }else{
                            uMShareListener.onStart(share_media.name )
                        }
                    }
                })
                .share()
        }

        @JvmStatic
        fun qqShare(activity: Activity,
                    qqAppId: String,
                    WebUrl: String,
                    title: String,
                    description: String,
                    imageUrl: String,
                    imageID:Int,
                    umQqShareListerProxy: UmQQShareListerProxy){
            // A new Tencent instance is created from qqAppId on every call, and nothing is cached
            // here.
            val mTencent = Tencent.createInstance(qqAppId, activity)
            val params = Bundle()
            // The default share type sends a link card built from the title, summary, target URL
            // and image URL below.
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title)
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, description)
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, WebUrl)
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl)

            mTencent.shareToQQ(activity, params, object : IUiListener {
                override fun onComplete(response: Any?) {
                    // Calling toString on a null Any? yields "null" in Kotlin, so a null response
                    // reaches the proxy as that text. onError does the same with uiError.
                    umQqShareListerProxy.onComplete(response.toString())
                }

                override fun onError(uiError: UiError?) {
                    umQqShareListerProxy.onError(uiError.toString())
                }

                override fun onCancel() {
                    umQqShareListerProxy.onCancel()
                }

                // Warnings are ignored and not forwarded.
                override fun onWarning(warning: Int) {
                }
            })
        }

        @JvmStatic
        fun onActivityResult(activity: Activity, requestCode:Int, resultCode:Int, data: Intent?){
            // The host Activity's onActivityResult must call this. It forwards results the same
            // way UMengLoginAgent.onActivityResult does.
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
        }
    }
}
