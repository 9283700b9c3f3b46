/*
 * Posts a web-page link to the WeChat timeline. It builds the same message as
 * WxFriendShareOperation from the JSON "link", "title" and "desc" fields, using the given bitmap
 * or a bundled icon as the thumbnail.
 */
package com.callevex.android.library.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONObject;
import com.callevex.android.library.R;
import com.callevex.android.library.WxLibrary;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WxZoneShareOperation implements ShareOperation {

    /**
     * Makes the request's transaction id by appending the millisecond time to type, e.g. "webpage"
     * at 12345 gives "webpage12345"; with a null type it is only the timestamp.
     */
    public String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void share(Context context, JSONObject message, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = message.getString("link");
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = message.getString("title");
        msg.description = message.getString("desc");
        // When the caller gives no bitmap, R.drawable.share_icon is decoded from the context's
        // resources so a thumbnail is always attached.
        if (bitmap != null) {
            msg.setThumbImage(bitmap);
        } else {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneTimeline publishes to the timeline instead of a single chat session.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        WxLibrary.Companion.getWXApi(context).sendReq(req);

    }
}
