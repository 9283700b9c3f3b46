/*
 * Defines identifiers for sharing destinations as plain string values held in one object, for code
 * that tells share targets apart by string. Each value is spelled exactly like its own property
 * name, in upper case, so a string from elsewhere matches a destination only if it uses that same
 * spelling.
 */
package com.callevex.android.library.share

/**
 * The properties are declared as val rather than const val, so they are not compile-time
 * constants. Java callers reach them through the INSTANCE getter, and they cannot be used as
 * annotation arguments or Java switch case labels. Compare them by string equality (== in Kotlin,
 * equals in Java), because a matching string built at runtime need not be the same object.
 */
object SharePlatforms {
    /**
     * 谷歌Plus
     */
    val GOOGLEPLUS = "GOOGLEPLUS"
    /**
     * 通用
     */
    val GENERIC = "GENERIC"
    /**
     * 短信
     */
    val SMS = "SMS"
    /**
     * 邮箱
     */
    val EMAIL = "EMAIL"
    /**
     * 新浪微博
     */
    val SINA = "SINA"
    /**
     * QQ空间
     */
    val QZONE = "QZONE"
    /**
     * QQ
     */
    val QQ = "QQ"
    /**
     * 人人
     */
    val RENREN = "RENREN"
    /**
     * 微信
     */
    val WEIXIN = "WEIXIN"
    /**
     * 朋友圈
     */
    val WEIXIN_CIRCLE = "WEIXIN_CIRCLE"
    /**
     * 微信收藏
     */
    val WEIXIN_FAVORITE = "WEIXIN_FAVORITE"
    /**
     * 企业微信
     */
    val WXWORK = "WXWORK"
    /**
     * 腾讯微博
     */
    val TENCENT = "TENCENT"
    /**
     * 豆瓣
     */
    val DOUBAN = "DOUBAN"
    /**
     * Facebook
     */
    val FACEBOOK = "FACEBOOK"
    /**
     * Facebook Messager
     */
    val FACEBOOK_MESSAGER = "FACEBOOK_MESSAGER"

    /**
     * Twitter
     */
    val TWITTER = "TWITTER"

    /**
     * 来往
     */
    val LAIWANG = "LAIWANG"
    /**
     * 来往动态
     */
    val LAIWANG_DYNAMIC = "LAIWANG_DYNAMIC"
    /**
     * 易信
     */
    val YIXIN = "YIXIN"
    /**
     * 易信朋友圈
     */
    val YIXIN_CIRCLE = "YIXIN_CIRCLE"

    /**
     * instagram
     */
    val INSTAGRAM = "INSTAGRAM"
    /**
     * 拼趣
     */
    val PINTEREST = "PINTEREST"
    /**
     * 印象笔记
     */
    val EVERNOTE = "EVERNOTE"
    /**
     * Pocket
     */
    val POCKET = "POCKET"
    /**
     * Linkedin
     */
    val LINKEDIN = "LINKEDIN"
    /**
     * Foursquare
     */
    val FOURSQUARE = "FOURSQUARE"
    /**
     * 有道云笔记
     */
    val YNOTE = "YNOTE"

    /**
     * WhatsApp
     */
    val WHATSAPP = "WHATSAPP"

    /**
     * LINE
     */
    val LINE = "LINE"

    /**
     * flickr
     */
    val FLICKR = "FLICKR"

    /**
     * Tumblr
     */
    val TUMBLR = "TUMBLR"

    /**
     * Alipay
     */
    val ALIPAY = "ALIPAY"

    /**
     * KakaoTalk
     */
    val KAKAO = "KAKAO"

    /**
     * Dropbox
     */
    val DROPBOX = "DROPBOX"

    /**
     * VKontakte
     */
    val VKONTAKTE = "VKONTAKTE"

    /**
     * 钉钉
     */
    val DINGTALK = "DINGTALK"

    /**
     * 更多
     */
    val MORE = "MORE"
}
