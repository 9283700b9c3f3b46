/*
 * Handles clicks on a link-share dialog's options. The mode fixed at construction picks a channel
 * identifier. That identifier, the dialog's title, description, image URL and link URL are passed
 * with the host activity to ShareAgentCompanion.a, and then the dialog is dismissed. Modes other
 * than 0, 1 and 2 only dismiss the dialog.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final /* synthetic */ class ShareOptionListener implements View.OnClickListener {
    /**
     * One listener instance is created per option, and each keeps its mode for its whole life.
     */
    public final int mode;
    public final LinkShareBottomDialog dialog;

    public ShareOptionListener(LinkShareBottomDialog linkShareBottomDialog, int i) {
        this.mode = i;
        this.dialog = linkShareBottomDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                LinkShareBottomDialog linkShareBottomDialog = this.dialog;
                // requireActivity throws IllegalStateException when the dialog is not attached to
                // an activity, so a click then fails before any sharing.
                FragmentActivity activity = linkShareBottomDialog.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                String str = linkShareBottomDialog.title;
                String str2 = linkShareBottomDialog.description;
                String str3 = linkShareBottomDialog.imageUrl;
                // The channel string is the only thing that differs between the three share
                // branches.
                ShareAgentCompanion.a(activity, "WeChat_Moments", str, str2, str3, linkShareBottomDialog.linkUrl);
                // Dismissal happens only after ShareAgentCompanion.a returns. If it throws, the
                // dialog stays open.
                linkShareBottomDialog.dismiss();
                break;
            case 1:
                LinkShareBottomDialog linkShareBottomDialog2 = this.dialog;
                FragmentActivity activity2 = linkShareBottomDialog2.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity2, "requireActivity(...)");
                String str4 = linkShareBottomDialog2.title;
                String str5 = linkShareBottomDialog2.description;
                String str6 = linkShareBottomDialog2.imageUrl;
                ShareAgentCompanion.a(activity2, "QQ_Friend", str4, str5, str6, linkShareBottomDialog2.linkUrl);
                linkShareBottomDialog2.dismiss();
                break;
            case 2:
                LinkShareBottomDialog linkShareBottomDialog3 = this.dialog;
                FragmentActivity activity3 = linkShareBottomDialog3.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity3, "requireActivity(...)");
                String str7 = linkShareBottomDialog3.title;
                String str8 = linkShareBottomDialog3.description;
                String str9 = linkShareBottomDialog3.imageUrl;
                ShareAgentCompanion.a(activity3, "WeChat_Friend", str7, str8, str9, linkShareBottomDialog3.linkUrl);
                linkShareBottomDialog3.dismiss();
                break;
            // Any other mode, such as a cancel option, closes the dialog without sharing.
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
