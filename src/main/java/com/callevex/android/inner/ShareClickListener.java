/*
 * Handles clicks for several buttons on a share screen activity, with the action code fixed at
 * construction choosing the branch. Action 0 posts a discover tab request and closes the screen;
 * every other action first records a report event through ReportAgent. Share branches show the
 * share_fail toast when the share utility returns false, and the last branch opens the video in an
 * external viewer.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.alnedex.android.page.stage.ui.script.light.video.share.old.OldLightWorkShareActivity;
import com.alnedex.android.direct.service.event.MainViewEventService;
import com.brinotia.pieces.R;
import com.callevex.android.library.report.ReportAgent;
import com.callevex.android.library.util.SysShareUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ShareClickListener implements View.OnClickListener {
    /**
     * 0 goes to the discover tab, 1 to 4 are share actions, and any other value plays the video.
     */
    public final int action;
    public final OldLightWorkShareActivity activity;

    public ShareClickListener(OldLightWorkShareActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Posted before finish, so the request is queued while the screen is still open.
                MainViewEventService.Companion.postTabRequest("discover");
                this.activity.finish();
                return;
            case 1:
                ReportAgent.localVideoTikTalkSharePlay(this.activity);
                String videoUrl = this.activity.videoPath;
                // Only records the event and requires a non-null video path, throwing if it is
                // null; nothing is shared.
                Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
                return;
            case 2:
                ReportAgent.localVideoQQSharePlay(this.activity);
                // title holds the path of the video's copy in the camera folder, empty until the
                // share screen has saved it; then the failure toast is shown without calling the
                // share utility.
                if (this.activity.title.length() == 0) {
                    OldLightWorkShareActivity context = this.activity;
                    String string = context.getResources().getString(R.string.share_fail);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastUtils.showMessage(context, string);
                    return;
                }
                // The camera-folder copy's path is the file to share.
                if (SysShareUtil.fileShareToQQByCameraPath(this.activity, this.activity.title)) {
                    return;
                }
                OldLightWorkShareActivity context2 = this.activity;
                String string2 = context2.getResources().getString(R.string.share_fail);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                ToastUtils.showMessage(context2, string2);
                return;
            case 3:
                ReportAgent.localVideoWechatSharePlay(this.activity);
                // Same check as case 2: an empty title means nothing to share, so the failure
                // toast is shown.
                if (this.activity.title.length() == 0) {
                    OldLightWorkShareActivity context3 = this.activity;
                    String string3 = context3.getResources().getString(R.string.share_fail);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    ToastUtils.showMessage(context3, string3);
                    return;
                }
                // The failure toast below also covers a false return from the share utility.
                if (SysShareUtil.fileShareToWxFriendSceneByCameraPath(this.activity, this.activity.title)) {
                    return;
                }
                OldLightWorkShareActivity context4 = this.activity;
                String string4 = context4.getResources().getString(R.string.share_fail);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                ToastUtils.showMessage(context4, string4);
                return;
            case 4:
                ReportAgent.localVideoQQSharePlay(this.activity);
                // The video path is turned into a Uri here, unlike cases 2 and 3, which pass the
                // camera-folder copy's path.
                File file = new File(this.activity.videoPath);
                Uri uri = FileUris.toUri(file);
                // On a false return the same share_fail toast as the other branches is shown.
                if (SysShareUtil.fileShareToWxZoneScene(this.activity, uri)) {
                    return;
                }
                OldLightWorkShareActivity context5 = this.activity;
                String string5 = context5.getResources().getString(R.string.share_fail);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                ToastUtils.showMessage(context5, string5);
                return;
            default:
                ReportAgent.localVideoPlay(this.activity);
                // Plays the video: interceptors are notified, a view intent is built, and every
                // app able to handle it is granted access to the file Uri before the activity
                // starts.
                RouteNavigator navigator = RouterCompanion.navigator;
                OldLightWorkShareActivity activity = this.activity;
                String videoPath = activity.videoPath;
                navigator.getClass();
                Intrinsics.checkNotNullParameter(videoPath, "path");
                RouteNavigator.log.info("goViewVideo " + videoPath + " ");
                // The intercept call is static, so the same call with the activity and message
                // runs once per registered interceptor; getClass only rejects a null entry. With
                // no interceptors the loop body never runs.
                for (RouteInterceptor interceptor : (ArrayList<RouteInterceptor>) navigator.interceptors) {
                    String message = "view_video uri:".concat(videoPath);
                    interceptor.getClass();
                    RouteInterceptor.intercept(activity, message);
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                File videoFile = new File(videoPath);
                Uri videoUri = FileUris.toUri(videoFile);
                intent.setDataAndType(videoUri, "video/*");
                // MATCH_DEFAULT_ONLY lists the activities startActivity could pick for this
                // intent.
                List<ResolveInfo> queryIntentActivities = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(...)");
                for (ResolveInfo resolveInfo : queryIntentActivities) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    // Flag 3 combines FLAG_GRANT_READ_URI_PERMISSION and
                    // FLAG_GRANT_WRITE_URI_PERMISSION, given to each matching package so the
                    // chosen viewer can open the Uri.
                    activity.grantUriPermission(packageName, videoUri, 3);
                }
                // If no activity matches, startActivity throws ActivityNotFoundException; the
                // grants above are skipped when the list is empty.
                activity.startActivity(intent);
                return;
        }
    }
}
