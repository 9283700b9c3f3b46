/*
 * Holds the TikTok, WeChat and QQ client keys, app ids and secrets as public static string
 * constants, each platform having one identifier and one secret.
 */
package com.callevex.android.library.share;

public class ShareConst {

    public final static String SHARE_TIKTOK_CLIENT_KEY = "YOUR_TIKTOK_CLIENT_KEY";
    public final static String SHARE_TIKTOK_CLIENT_SCERET = "YOUR_TIKTOK_CLIENT_SECRET";

    public static final String SHARE_WEIXIN_APP_KEY = "YOUR_WEIXIN_APP_ID";
    public static final String SHARE_WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

    public static final String SHARE_QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String SHARE_QQ_APP_KEY = "YOUR_QQ_APP_KEY";
}
