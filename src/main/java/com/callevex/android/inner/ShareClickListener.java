package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.alnedex.android.page.stage.ui.script.light.video.share.old.OldLightWorkShareActivity;
import com.brinotia.pieces.R;
import com.callevex.android.library.report.ReportAgent;
import com.callevex.android.library.util.SysShareUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The action code picks the share target. 0 leaves the screen, 1 to 4 are share targets, and any
 * other value opens the video in a viewer.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final int action;
    public final OldLightWorkShareActivity activity;

    public ShareClickListener(OldLightWorkShareActivity oldLightWorkShareActivity, int action) {
        this.action = action;
        this.activity = oldLightWorkShareActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EmptyPlaceholder emptyPlaceholder = OldLightWorkShareActivity.Companion;
                // The discover tab is recorded before finishing, so it is shown on return.
                WorkStatusHolder.saveSelectedTab("discover");
                this.activity.finish();
                return;
            case 1:
                EmptyPlaceholder emptyPlaceholder2 = OldLightWorkShareActivity.Companion;
                ReportAgent.localVideoTikTalkSharePlay(this.activity);
                String videoUrl = this.activity.videoPath;
                ShareAgentLoader.Companion.getClass();
                // The video path must be non-null; otherwise this throws.
                Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
                ShareAgentLoader.instance.getClass();
                return;
            case 2:
                EmptyPlaceholder emptyPlaceholder3 = OldLightWorkShareActivity.Companion;
                ReportAgent.localVideoQQSharePlay(this.activity);
                // An empty title cannot be shared, so the failure toast is shown without calling
                // the share utility.
                if (this.activity.title.length() == 0) {
                    ToastUtils toastUtils = ToastHelper.Companion;
                    OldLightWorkShareActivity context = this.activity;
                    String string = context.getResources().getString(R.string.share_fail);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    toastUtils.getClass();
                    ToastUtils.showMessage(context, string);
                    return;
                }
                // The title string is passed as the file path to share.
                if (SysShareUtil.fileShareToQQByCameraPath(this.activity, this.activity.title)) {
                    return;
                }
                // The same failure toast is shown when the share utility returns false.
                ToastUtils toastUtils2 = ToastHelper.Companion;
                OldLightWorkShareActivity context2 = this.activity;
                String string2 = context2.getResources().getString(R.string.share_fail);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                toastUtils2.getClass();
                ToastUtils.showMessage(context2, string2);
                return;
            case 3:
                EmptyPlaceholder emptyPlaceholder4 = OldLightWorkShareActivity.Companion;
                ReportAgent.localVideoWechatSharePlay(this.activity);
                // The empty-title check mirrors the one in case 2.
                if (this.activity.title.length() == 0) {
                    ToastUtils toastUtils3 = ToastHelper.Companion;
                    OldLightWorkShareActivity context3 = this.activity;
                    String string3 = context3.getResources().getString(R.string.share_fail);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    toastUtils3.getClass();
                    ToastUtils.showMessage(context3, string3);
                    return;
                }
                if (SysShareUtil.fileShareToWxFriendSceneByCameraPath(this.activity, this.activity.title)) {
                    return;
                }
                ToastUtils toastUtils4 = ToastHelper.Companion;
                OldLightWorkShareActivity context4 = this.activity;
                String string4 = context4.getResources().getString(R.string.share_fail);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                toastUtils4.getClass();
                ToastUtils.showMessage(context4, string4);
                return;
            case 4:
                EmptyPlaceholder emptyPlaceholder5 = OldLightWorkShareActivity.Companion;
                ReportAgent.localVideoQQSharePlay(this.activity);
                FileUris fileUris = FileConverter.Companion;
                // The video path is turned into a Uri here, unlike cases 2 and 3, which pass the
                // title string.
                File file = new File(this.activity.videoPath);
                fileUris.getClass();
                Uri uri = FileUris.toUri(file);
                if (SysShareUtil.fileShareToWxZoneScene(this.activity, uri)) {
                    return;
                }
                ToastUtils toastUtils5 = ToastHelper.Companion;
                OldLightWorkShareActivity context5 = this.activity;
                String string5 = context5.getResources().getString(R.string.share_fail);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                toastUtils5.getClass();
                ToastUtils.showMessage(context5, string5);
                return;
            default:
                // Every registered interceptor is told about the view before the intent starts.
                EmptyPlaceholder emptyPlaceholder6 = OldLightWorkShareActivity.Companion;
                ReportAgent.localVideoPlay(this.activity);
                RouteNavigator navigator = RouterCompanion.navigator;
                OldLightWorkShareActivity context6 = this.activity;
                String str = context6.videoPath;
                navigator.getClass();
                Intrinsics.checkNotNullParameter(str, "path");
                RouteNavigator.log.info("goViewVideo " + str + " ");
                for (RouteInterceptor interceptor : (ArrayList<RouteInterceptor>) navigator.interceptors) {
                    String message = "view_video uri:".concat(str);
                    interceptor.getClass();
                    RouteInterceptor.intercept(context6, message);
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                FileUris fileUris2 = FileConverter.Companion;
                File file2 = new File(str);
                fileUris2.getClass();
                Uri uri2 = FileUris.toUri(file2);
                intent.setDataAndType(uri2, "video/*");
                // 65536 is MATCH_DEFAULT_ONLY, which lists the activities startActivity could pick
                // for this intent.
                List<ResolveInfo> queryIntentActivities = context6.getPackageManager().queryIntentActivities(intent, 65536);
                Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(...)");
                for (ResolveInfo resolveInfo : queryIntentActivities) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    // The value 3 grants both read and write Uri permission. Each candidate
                    // package gets it, so whichever viewer is chosen can open the file.
                    context6.grantUriPermission(packageName, uri2, 3);
                }
                // If no app resolves the intent, startActivity throws ActivityNotFoundException.
                context6.startActivity(intent);
                return;
        }
    }
}
