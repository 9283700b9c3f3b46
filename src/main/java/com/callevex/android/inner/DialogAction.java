/*
 * Holds three captured objects and a kind code, and serves as a callback for several interfaces,
 * with each method casting owner, data and extra to the types it needs. performShare shares a
 * mission link from the task screen and stores its decoded execute URL. accept forwards a media
 * event to a listener, and buildItems turns a size array into a list of candidates.
 * onActionSelected handles a chosen share channel by switching on kind: 1 for the web page, 2 for
 * the JS bridge, and any other value for the player fragment. The constructor used must match the
 * method called later, or a cast throws ClassCastException.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.direct.service.bean.user.mission.NewMissionInfoBean;
import com.alnedex.android.page.main.web.InnerH5WebActivity;
import com.alnedex.android.page.user.user.PidanTaskActivity;
import com.brinotia.android.ui.webview.js.JsEventInterface;
import com.brinotia.pieces.R;

public final class DialogAction implements Shareable, Consumer2, Consumer3 {
    /**
     * Cast on use to an activity, fragment, dispatcher or click handler, depending on the method;
     * nothing checks its type in advance.
     */
    public final Object owner;
    /**
     * Holds a URL or key string for most methods; performShare reads it as a NewMissionInfoBean
     * and accept as a period key.
     */
    public final Object data;
    /**
     * Holds the dialog to dismiss for share paths; accept reads it as load info and buildItems as
     * a frequency string.
     */
    public final Object extra;
    // Selects which captured action onActionSelected runs.
    public final int kind;

    /**
     * Kind 5 has no case of its own, so onActionSelected takes the default, fragment-based branch.
     */
    public DialogAction(LightPlayFragment2 fragment, Dialog2 dialog, String shareUrl) {
        this.kind = 5;
        this.owner = fragment;
        this.extra = dialog;
        this.data = shareUrl;
    }

    public DialogAction(Object owner, Object data, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Kind 2 makes onActionSelected pass the whole choice to JsEventInterface.
     */
    public DialogAction(String shareUrl, Activity activity, Dialog2 dialog) {
        this.kind = 2;
        this.data = shareUrl;
        this.owner = activity;
        this.extra = dialog;
    }

    @Override
    public void performShare() {
        PidanTaskActivity activity = (PidanTaskActivity) this.owner;
        NewMissionInfoBean missionInfoBean = (NewMissionInfoBean) this.data;
        ShareDialog d = (ShareDialog) this.extra;
        RouteNavigator routeNavigator = RouterCompanion.navigator;
        String linkUrl = missionInfoBean.getLinkUrl();
        // The getClass() result is discarded; the call only throws NullPointerException if the
        // navigator instance is null.
        routeNavigator.getClass();
        RouteNavigator.shareWebLink(activity, linkUrl, "Share");
        UrlDecoder urlDecoder = UrlDecoderHolder.Companion;
        String executeUrl = missionInfoBean.getExecuteUrl();
        urlDecoder.getClass();
        String decodedUrl = UrlDecoder.decodeUrl(executeUrl);
        // Only a non-empty decoded execute URL replaces the activity's share state; otherwise the
        // previous url stays.
        if (!StringUtils2.isNullOrEmpty(decodedUrl)) {
            ShareState shareState = activity.shareState;
            shareState.url = decodedUrl;
        }
        // The dialog closes after the share and the state update, on every call.
        d.dismiss();
    }

    @Override
    public void accept(Object obj) {
        // obj must be a MediaEventListener; it receives the dispatcher's windowIndex along with
        // the stored period key and load info.
        MediaEventDispatcher dispatcher = (MediaEventDispatcher) this.owner;
        MediaPeriodKey periodKey = (MediaPeriodKey) this.data;
        MediaLoadInfo loadInfo = (MediaLoadInfo) this.extra;
        ((MediaEventListener) obj).onMediaEvent(dispatcher.windowIndex, periodKey, loadInfo);
    }

    @Override
    public EmptyImmutableArrayList buildItems(final int i, SizeInfo sizeInfo, int[] iArr) {
        String key = (String) this.data;
        String maxFrequency = (String) this.extra;
        ListBuilder listBuilder = ItemLists.builder();
        // Builds one candidate per index of sizeInfo, paired with iArr at the same index, so iArr
        // needs at least sizeInfo.length entries. For length 3 this builds candidates 0, 1 and 2
        // with iArr[0..2]; length 0 gives an empty list.
        for (int i2 = 0; i2 < sizeInfo.length; i2++) {
            listBuilder.add(new ResultCandidate(i, sizeInfo, i2, (ClickHandler) this.owner, iArr[i2], key, maxFrequency));
        }
        return listBuilder.build();
    }

    public void onActionSelected(int i) {
        switch (this.kind) {
            default: {
                LightPlayFragment2 fragment = (LightPlayFragment2) this.owner;
                Dialog2 dialog = (Dialog2) this.extra;
                String shareUrl = (String) this.data;
                LightPlayCompanion lightPlayCompanion = LightPlayFragment2.Companion;
                DramaInfo videoInfo = fragment.getVideoInfo();
                EventTracker eventTracker = fragment.eventTracker;
                // Sharing is refused unless the video status is 1, except that channel 5 always
                // passes. For example, status 0 with i = 3 shows the toast and leaves the dialog
                // open.
                if (videoInfo.getStatus() != 1 && i != 5) {
                    ToastUtils toastUtils = ToastHelper.Companion;
                    FragmentActivity requiredActivity = fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requiredActivity, "requireActivity(...)");
                    ResourceHelper.Companion.getClass();
                    String message = ResourceUtils2.getString2(R.string.no_permission_share);
                    toastUtils.getClass();
                    ToastUtils.showMessage(requiredActivity, message);
                } else {
                    JSONObject json = new JSONObject();
                    json.put("title", (Object) fragment.getVideoInfo().getTitle());
                    json.put("desc", (Object) fragment.getVideoInfo().getDesc());
                    json.put("link", (Object) fragment.getVideoInfo().getShare());
                    // Channels 1, 2 and 4 only dismiss; 5 and 6 read the work id; any other
                    // channel shares shareUrl through the navigator.
                    if (i != 1 && i != 2 && i != 4) {
                        if (i == 5) {
                            FragmentActivity requiredActivity = fragment.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requiredActivity, "requireActivity(...)");
                            fragment.getVideoInfo().getLink_url();
                            String workId = String.valueOf(fragment.getVideoInfo().getWork_id());
                            eventTracker.getClass();
                            Intrinsics.checkNotNullParameter(workId, "workId");
                        } else if (i != 6) {
                            // getActivity() returns null once the fragment is detached; the share
                            // is then skipped, but the dialog is still dismissed.
                            FragmentActivity activity = fragment.getActivity();
                            if (activity != null) {
                                RouteNavigator routeNavigator = RouterCompanion.navigator;
                                routeNavigator.getClass();
                                RouteNavigator.shareWebLink(activity, shareUrl, "Share");
                            }
                        } else {
                            FragmentActivity requiredActivity = fragment.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requiredActivity, "requireActivity(...)");
                            fragment.getVideoInfo().getLink_url();
                            String workId = String.valueOf(fragment.getVideoInfo().getWork_id());
                            eventTracker.getClass();
                            Intrinsics.checkNotNullParameter(workId, "workId");
                        }
                    }
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                InnerH5WebActivity activity = (InnerH5WebActivity) this.owner;
                String shareUrl = (String) this.data;
                Dialog2 dialog = (Dialog2) this.extra;
                DramaInfo dramaInfo = activity.dramaInfo;
                // && binds before ||, so this reads (dramaInfo non-null and status 1) or i == 5; a
                // null dramaInfo with i = 5 still proceeds.
                if (dramaInfo != null && dramaInfo.getStatus() == 1 || i == 5) {
                    DramaInfo titleInfo = activity.dramaInfo;
                    if (titleInfo != null) {
                        titleInfo.getTitle();
                    }
                    DramaInfo descInfo = activity.dramaInfo;
                    if (descInfo != null) {
                        descInfo.getDesc();
                    }
                    DramaInfo shareInfo = activity.dramaInfo;
                    if (shareInfo != null) {
                        shareInfo.getShare();
                    }
                    // In this branch only channels outside 1, 2, 4, 5 and 6 open the link share,
                    // titled with the localized share string. For example, i = 3 with status 1
                    // shares, while i = 5 only dismisses.
                    if (i != 1 && i != 2 && i != 4 && i != 5 && i != 6) {
                        RouteNavigator routeNavigator = RouterCompanion.navigator;
                        ResourceHelper.Companion.getClass();
                        String shareTitle = ResourceUtils2.getString2(R.string.share);
                        routeNavigator.getClass();
                        RouteNavigator.shareWebLink(activity, shareUrl, shareTitle);
                    }
                    dialog.dismiss();
                } else {
                    // A refusal shows a toast and keeps the dialog open.
                    ToastUtils toastUtils = ToastHelper.Companion;
                    ResourceHelper.Companion.getClass();
                    String message = ResourceUtils2.getString2(R.string.no_permission_share);
                    toastUtils.getClass();
                    ToastUtils.showMessage(activity, message);
                }
                break;
            }
            case 2:
                // Passes data, owner, extra and the channel through unchanged.
                JsEventInterface.onShareChannelSelected((String) this.data, (Activity) this.owner, (Dialog2) this.extra, i);
                break;
        }
    }
}
