/*
 * Routes share requests to platform handlers. WeChat web-page shares go through a static map of
 * ShareOperation instances keyed by platform string. Web and QQ shares are passed to the UMeng
 * agent, and video shares to the Douyin open SDK. On the UMeng and QQ paths, the caller's listener
 * is wrapped in an adapter that forwards each callback unchanged. All methods are static and the
 * map is filled once in a static initializer, so no setup call is needed before sharing.
 */
package com.callevex.android.library.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder;
import com.alnedex.android.basics.appcompat.util.ResourcesUtil;
import com.brinotia.android.third.umeng.proxy.agent.UMengShareAgent;
import com.brinotia.android.third.umeng.proxy.agent.UMengShareListerProxy;
import com.brinotia.android.third.umeng.proxy.agent.UmQQShareListerProxy;
import com.callevex.android.library.R;
import com.callevex.android.library.third.ThirdKeyManifest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareFactory {

    /**
     * Only "zone" (WeChat timeline) and "friend" (WeChat chat session) are registered, so any
     * other key makes shareOperation show the not-registered toast; the map is package-visible and
     * mutable, so code in this package can add entries.
     */
    static Map<String, ShareOperation> operationMap = new HashMap<>();

    static {
        operationMap.put("zone", new WxZoneShareOperation());
        operationMap.put("friend", new WxFriendShareOperation());
    }

    /**
     * Returns null for an unregistered key; callers treat null as "platform not registered".
     */
    private static ShareOperation getOperation(String platform) {
        return operationMap.get(platform);
    }

    /**
     * Shares without a custom thumbnail by passing a null bitmap, which the WeChat operations
     * replace with the bundled share_icon drawable.
     */
    public static void shareOperation(Context context, String platform, JSONObject message) {
        ShareOperation operation = getOperation(platform);
        // An unknown platform is reported to the user with a short toast and the share is dropped
        // instead of throwing.
        if (operation == null) {
            Toast.makeText(context, ResourcesUtil.Companion.getString(R.string.share_platform_not_register),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        operation.share(context, message, null);
    }

    /**
     * Same as the three-argument overload but forwards the caller's bitmap as the thumbnail;
     * passing null behaves exactly like that overload.
     */
    public static void shareOperation(Context context, String platform, JSONObject message, Bitmap bitmap) {
        ShareOperation operation = getOperation(platform);
        if (operation == null) {
            Toast.makeText(context, ResourcesUtil.Companion.getString(R.string.share_platform_not_register),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        operation.share(context, message, bitmap);
    }

    public static void shareWeb(Activity activity, String path, String title, String content, String shareImage,
                                int imageID, String sharePlatform,
                                final ShareListerProxy uMShareListener) {
        // Each UMeng callback is forwarded with the same arguments; uMShareListener is only
        // dereferenced when a callback fires, so a null listener fails at that moment rather than
        // here.
        UMengShareAgent.shareWeb(activity, path, title, content, shareImage, imageID, sharePlatform,
                new UMengShareListerProxy() {
                    @Override
                    public void onStart(String platform) {
                        uMShareListener.onStart(platform);
                    }

                    @Override
                    public void onResult(String platform) {
                        uMShareListener.onResult(platform);

                    }

                    @Override
                    public void onError(String platform, Throwable t) {
                        uMShareListener.onError(platform, t);

                    }

                    @Override
                    public void onCancel(String platform) {
                        uMShareListener.onCancel(platform);
                    }
                });

    }


    /**
     * Passes ThirdKeyManifest.SHARE_QQ_APP_ID as the app id; qqZoneShareType is handed to the
     * UMeng agent without being interpreted here, and each QQ callback is relayed unchanged to
     * iUiListener.
     */
    public static void qqShare(Activity activity, String title, String content, String targetUrl,
                               String shareImage, int qqZoneShareType,
                               final QQShareListenerProxy iUiListener) {
        UMengShareAgent.qqShare(activity, ThirdKeyManifest.SHARE_QQ_APP_ID, title, content, targetUrl,
                shareImage, qqZoneShareType, new UmQQShareListerProxy() {
                    @Override
                    public void onCancel() {
                        iUiListener.onCancel();
                    }

                    @Override
                    public void onError(String response) {
                        iUiListener.onError(response);
                    }

                    @Override
                    public void onComplete(String response) {
                        iUiListener.onComplete(response);
                    }
                });
    }

    /**
     * Shares videos to Douyin. Absolute file paths (starting with "/") are turned into
     * FileProvider URIs; other entries are passed through unchanged.
     *
     * @param activity
     * @param pathList
     */
    public static void tikTokShareVideo(Activity activity, ArrayList<String> pathList) {
        // 1.create api
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        //2.create mediaContent
        ArrayList<String> mediaList = new ArrayList<String>();
        for (String path : pathList) {
            if (path.startsWith("/")) {
                Uri uri = FileProviderHolder.Companion.getUriForFile(new File(path));
                mediaList.add(uri.toString());
            } else {
                mediaList.add(path);
            }
        }
        // Nests the converted list in a VideoObject inside a MediaContent, which is the structure
        // the Douyin share request carries.
        Share.Request req = new Share.Request();
        VideoObject video = new VideoObject();
        video.mVideoPaths = mediaList;
        MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = video;
        req.mMediaContent = mediaContent;
        req.mState = "ss";
        //3.share
        for(String uriPath:mediaList) {
            activity.grantUriPermission("com.ss.android.ugc.aweme", Uri.parse(uriPath),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // Issued last so the URI grants above are already in place when the Douyin app handles the
        // request.
        douYinOpenApi.share(req);
    }
}
