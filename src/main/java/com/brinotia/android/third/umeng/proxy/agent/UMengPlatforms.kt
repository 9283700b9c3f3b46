/*
 * Holds platform-name strings for the platform argument of UMengLoginAgent.executeLogin and
 * UMengShareAgent.shareWeb. Both methods resolve the string with SHARE_MEDIA.valueOf, so a name
 * must match an enum constant exactly, including case. Otherwise the call throws
 * IllegalArgumentException before any login or share starts. These are plain vals, not const, so
 * Java code reads them through getters on INSTANCE.
 */
package com.brinotia.android.third.umeng.proxy.agent

object UMengPlatforms {
            val GOOGLEPLUS : String = "GOOGLEPLUS"
            val GENERIC : String = "GENERIC"
            val SMS : String = "SMS"
            val EMAIL : String = "EMAIL"
            val SINA : String = "SINA"
            val QZONE : String = "QZONE"
            val QQ : String = "QQ"
            val RENREN : String = "RENREN"
            val WEIXIN : String = "WEIXIN"
            val WEIXIN_CIRCLE : String = "WEIXIN_CIRCLE"
            val WEIXIN_FAVORITE : String = "WEIXIN_FAVORITE"
            val WXWORK : String = "WXWORK"
            val TENCENT : String = "TENCENT"
            val DOUBAN : String = "DOUBAN"
            val FACEBOOK : String = "FACEBOOK"
            val FACEBOOK_MESSAGER : String = "FACEBOOK_MESSAGER"
            val TWITTER : String = "TWITTER"
            val LAIWANG : String = "LAIWANG"
            val LAIWANG_DYNAMIC : String = "LAIWANG_DYNAMIC"
            val YIXIN : String = "YIXIN"
            val YIXIN_CIRCLE : String = "YIXIN_CIRCLE"
            val INSTAGRAM : String = "INSTAGRAM"
            val PINTEREST : String = "PINTEREST"
            val EVERNOTE : String = "EVERNOTE"
            val POCKET : String = "POCKET"
            val LINKEDIN : String = "LINKEDIN"
            val FOURSQUARE : String = "FOURSQUARE"
            val YNOTE : String = "YNOTE"

            val WHATSAPP : String = "WHATSAPP"
            val LINE : String = "LINE"
            val FLICKR : String = "FLICKR"
            val TUMBLR : String = "TUMBLR"
            val ALIPAY : String = "ALIPAY"
            val KAKAO : String = "KAKAO"
            val DROPBOX : String = "DROPBOX"
            val VKONTAKTE : String = "VKONTAKTE"
            val DINGTALK : String = "DINGTALK"
            /**
             * MORE goes through valueOf like every other value, so it also needs a matching
             * SHARE_MEDIA constant.
             */
            val MORE : String = "MORE"
}
