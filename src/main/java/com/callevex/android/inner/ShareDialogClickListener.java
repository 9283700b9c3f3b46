/*
 * Handles clicks in a share bottom sheet, with the action picked at construction. Actions 0 to 2
 * each report a share event for their platform, pass the dialog's activity and video path to
 * ShareLauncherCompanion.share with a different SharePlatform constant, then dismiss the dialog.
 * Any other action value only dismisses, with no report and no share.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.callevex.android.library.report.ReportAgent;

public final class ShareDialogClickListener implements View.OnClickListener {

    public final int action;
    public final WorkShareBottomDialog dialog;

    public ShareDialogClickListener(WorkShareBottomDialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WorkShareBottomDialog this$0 = this.dialog;
                ReportAgent.localVideoTikTalkSharePlay(this$0.getContext());
                ShareLauncherCompanion companion = ShareLauncher.Companion;
                // requireActivity throws if the dialog is not attached to an activity, so a click
                // after detach fails here, after the report but before the share call.
                FragmentActivity requireActivity = this$0.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                SharePlatform platform = SharePlatform.Tiktok;
                // The stored path is passed on as is, with no null or empty check here.
                String videoPath = this$0.videoPath;
                // The getClass call only throws if the companion is null. share itself is static.
                companion.getClass();
                ShareLauncherCompanion.share(requireActivity, platform, videoPath);
                // Dismissal comes after share returns, so a throwing share call leaves the dialog
                // open.
                this$0.dismiss();
                return;
            case 1:
                WorkShareBottomDialog this$02 = this.dialog;
                ReportAgent.localVideoQQSharePlay(this$02.getContext());
                ShareLauncherCompanion companion2 = ShareLauncher.Companion;
                FragmentActivity requireActivity2 = this$02.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                SharePlatform platform2 = SharePlatform.QQ_Friend;
                String videoPath2 = this$02.videoPath;
                companion2.getClass();
                ShareLauncherCompanion.share(requireActivity2, platform2, videoPath2);
                this$02.dismiss();
                return;
            case 2:
                WorkShareBottomDialog this$03 = this.dialog;
                ReportAgent.localVideoWechatSharePlay(this$03.getContext());
                ShareLauncherCompanion companion3 = ShareLauncher.Companion;
                FragmentActivity requireActivity3 = this$03.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity(...)");
                SharePlatform platform3 = SharePlatform.WeChat_Friend;
                String videoPath3 = this$03.videoPath;
                companion3.getClass();
                ShareLauncherCompanion.share(requireActivity3, platform3, videoPath3);
                this$03.dismiss();
                return;
            // Any value other than 0, 1 or 2 skips reporting and sharing.
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
