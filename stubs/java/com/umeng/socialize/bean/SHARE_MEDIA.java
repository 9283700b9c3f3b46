// Stand-in for Umeng U-Share (not served): the share and sign-in platforms, named as the app names
// them (SharePlatforms).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    GOOGLEPLUS, GENERIC, SMS, EMAIL, SINA, QZONE, QQ, RENREN, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE,
    WXWORK, TENCENT, DOUBAN, FACEBOOK, FACEBOOK_MESSAGER, TWITTER, LAIWANG, LAIWANG_DYNAMIC, YIXIN,
    YIXIN_CIRCLE, INSTAGRAM, PINTEREST, EVERNOTE, POCKET, LINKEDIN, FOURSQUARE, YNOTE, WHATSAPP, LINE,
    FLICKR, TUMBLR, ALIPAY, KAKAO, DROPBOX, VKONTAKTE, DINGTALK, MORE;

    public String getName() {
        return name();
    }
}
