/*
 * Keeps at most one loading dialog alive through the static LoadingDialogHolder.dialog slot, and
 * logs each step with identity hash codes. createAndShowDialog builds a progress variant through
 * createLoadingDialog: a Lottie animation, a seek bar, percentage text and an optional cancel
 * link. showLoadingDialog builds a plain variant for an Activity. Both release whatever the slot
 * holds first, so a new request replaces the old dialog rather than stacking on it.
 * hideLoadingDialog and releaseDialog dismiss the held dialog and empty the slot.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alnedex.android.basics.ui.app.AppCommonActivity;
import com.brinotia.pieces.R;

import org.slf4j.Logger;

public final class LoadingDialogUtil {
    /**
     * Builds the progress dialog but does not show it. The cancelable flag only controls the
     * cancel link; the dialog itself is built non-cancelable, so the back key does not close it.
     */
    public static AlertDialog createLoadingDialog(AppCommonActivity appCompatActivity, ProgressInfo progressInfo, boolean cancelable, Handler.Callback listener) {
        View view = View.inflate(appCompatActivity, R.layout.dialog_loading_lottie_pipi_progress, null);
        View cancelView = view.findViewById(R.id.progress_cancel_tv);
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_view);
        SeekBar seekBar = view.findViewById(R.id.progress_bar_sb);
        TextView percentageText = view.findViewById(R.id.progress_percentage_tv);
        View percentageLayout = view.findViewById(R.id.progress_percentage_ll);
        TextView progressText = view.findViewById(R.id.progress_tv);
        // GONE rather than INVISIBLE, so a hidden link takes no layout space.
        if (cancelable) {
            cancelView.setVisibility(View.VISIBLE);
            ViewExtensions.setClickAction(cancelView, v -> {
                // A null listener makes the click a no-op; otherwise it gets a fresh, empty Message.
                if (listener != null) listener.handleMessage(new Message());
            });
        } else {
            cancelView.setVisibility(View.GONE);
        }
        LoadingProgressListener progressListener = new LoadingProgressListener(seekBar, progressInfo, percentageText, percentageLayout, appCompatActivity, progressText);
        // LoadingProgressListener gets the seek bar, both text views, the percentage layout and
        // progressInfo, and is fed by the Lottie animator's updates.
        lottieAnimationView.addAnimatorUpdateListener(progressListener);
        AlertDialog alertDialog = new AlertDialog.Builder(appCompatActivity, R.style.TransparentAppCompatDialog).setView(view).setCancelable(false).create();
        // Throws NullPointerException with this message if create() returned null.
        Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
        return alertDialog;
    }

    /**
     * Replaces any held dialog with a new progress dialog, shows it and returns it. An exception
     * during release, creation or show is printed, reported through ToastSink.show and turned into
     * a null return. If it came after the slot was filled, the slot still holds the
     * half-configured dialog.
     */
    public static Dialog createAndShowDialog(AppCommonActivity appCompatActivity, ProgressInfo progressInfo, boolean cancelable, Handler.Callback listener) {
        try {
            if (LoadingDialogHolder.dialog != null) {
                Logger logger = LoadingDialogHolder.logger;
                Integer identityHashCode = System.identityHashCode(LoadingDialogHolder.dialog);
                Dialog dialog = LoadingDialogHolder.dialog;
                logger.info("PiPiLoadingDialogUtil.createAndShowDialog release existing dialog:{} isShowing:{} context:{}", identityHashCode, Boolean.valueOf(dialog != null && dialog.isShowing()), appCompatActivity.getClass().getSimpleName());
                // The old dialog is dismissed and cleared before the slot is overwritten, so it is
                // not left on screen with nothing holding a reference to close it.
                LoadingDialogUtil.releaseDialog();
            }
            LoadingDialogHolder.dialog = LoadingDialogUtil.createLoadingDialog(appCompatActivity, progressInfo, cancelable, listener);
            LoadingDialogHolder.logger.info("PiPiLoadingDialogUtil.createAndShowDialog created dialog:{} context:{} cancelAble:{}", Integer.valueOf(System.identityHashCode(LoadingDialogHolder.dialog)), appCompatActivity.getClass().getSimpleName(), Boolean.valueOf(cancelable));
            Dialog dialog2 = LoadingDialogHolder.dialog;
            Intrinsics.checkNotNull(dialog2);
            // Repeats the builder's non-cancelable setting and also stops outside touches from
            // dismissing the dialog.
            dialog2.setCancelable(false);
            Dialog dialog3 = LoadingDialogHolder.dialog;
            Intrinsics.checkNotNull(dialog3);
            dialog3.setCanceledOnTouchOutside(false);
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                dialog.show();
            }
            Integer shownHashCode = System.identityHashCode(LoadingDialogHolder.dialog);
            Dialog dialog4 = LoadingDialogHolder.dialog;
            LoadingDialogHolder.logger.info("PiPiLoadingDialogUtil.createAndShowDialog shown dialog:{} isShowing:{}", shownHashCode, Boolean.valueOf(dialog4 != null && dialog4.isShowing()));
            return LoadingDialogHolder.dialog;
        } catch (Exception e) {
            e.printStackTrace();
            ToastSink.show(appCompatActivity, "失败");
            return null;
        }
    }

    /**
     * Logs the state, dismisses the held dialog, then calls releaseDialog, which dismisses it
     * again if the slot is still set and then clears it. With an empty slot only the logging
     * happens.
     */
    public static void hideLoadingDialog() {
        Logger logger = LoadingDialogHolder.logger;
        // System.identityHashCode(null) is 0, so the log shows 0 when no dialog is held.
        Integer identityHashCode = System.identityHashCode(LoadingDialogHolder.dialog);
        Dialog dialog = LoadingDialogHolder.dialog;
        logger.info("PiPiLoadingDialogUtil.hideLoadingDialog dialog:{} isShowing:{}", identityHashCode, Boolean.valueOf(dialog != null && dialog.isShowing()));
        Dialog dialog2 = LoadingDialogHolder.dialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        LoadingDialogUtil.releaseDialog();
    }

    /** The same as hideLoadingDialog. */
    public static void dismissLoadingDialog() {
        hideLoadingDialog();
    }

    /**
     * Dismisses the held dialog if there is one and nulls the slot in every case. A second call
     * finds the slot empty and only logs.
     */
    public static void releaseDialog() {
        Dialog dialog = LoadingDialogHolder.dialog;
        if (dialog != null) {
            LoadingDialogHolder.logger.info("PiPiLoadingDialogUtil.releaseDialog dismiss dialog:{} isShowing:{}", Integer.valueOf(System.identityHashCode(dialog)), Boolean.valueOf(dialog.isShowing()));
            dialog.dismiss();
        }
        LoadingDialogHolder.logger.info("PiPiLoadingDialogUtil.releaseDialog clear dialog reference");
        LoadingDialogHolder.dialog = null;
    }

    /**
     * Creates and shows a plain loading dialog. The context must be an Activity: the cast sits
     * outside the try, so any other Context type throws ClassCastException to the caller.
     */
    public static void showLoadingDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Logger logger = LoadingDialogHolder.logger;
        String simpleName = context.getClass().getSimpleName();
        Integer existingHashCode = System.identityHashCode(LoadingDialogHolder.dialog);
        Dialog dialog = LoadingDialogHolder.dialog;
        logger.info("PiPiLoadingDialogUtil.showLoadingDialog context:{} existingDialog:{} isShowing:{}", simpleName, existingHashCode, Boolean.valueOf(dialog != null && dialog.isShowing()));
        Activity activity = (Activity) context;
        // A finishing or destroyed Activity gets no dialog, and any held dialog is left as it was.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            if (LoadingDialogHolder.dialog != null) {
                Logger logger2 = LoadingDialogHolder.logger;
                Integer identityHashCode = System.identityHashCode(LoadingDialogHolder.dialog);
                Dialog dialog2 = LoadingDialogHolder.dialog;
                logger2.info("PiPiLoadingDialogUtil.createDialog release existing dialog:{} isShowing:{}", identityHashCode, Boolean.valueOf(dialog2 != null && dialog2.isShowing()));
                LoadingDialogUtil.releaseDialog();
            }
            View view = View.inflate(context, R.layout.dialog_loading_lottie_pipi, null);
            AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.TransparentAppCompatDialog).setView(view).setCancelable(false).create();
            Intrinsics.checkNotNull(alertDialog);
            LoadingDialogHolder.dialog = alertDialog;
            // Clears the slot on dismissal only while it still points at this dialog. A dismissal
            // of an older dialog that arrives after a newer one is stored therefore cannot wipe
            // out the newer one.
            alertDialog.setOnDismissListener(d -> {
                if (LoadingDialogHolder.dialog == d) LoadingDialogHolder.dialog = null;
            });
            LoadingDialogHolder.logger.info("PiPiLoadingDialogUtil.createDialog new dialog:{} context:{}", Integer.valueOf(System.identityHashCode(alertDialog)), context.getClass().getSimpleName());
            Dialog dialog3 = LoadingDialogHolder.dialog;
            Intrinsics.checkNotNull(dialog3);
            // Unlike the progress dialog, this one can be cancelled with the back key, which
            // overrides the builder's setCancelable(false). Outside touches still do nothing.
            dialog3.setCancelable(true);
            Dialog dialog4 = LoadingDialogHolder.dialog;
            Intrinsics.checkNotNull(dialog4);
            dialog4.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
            ToastSink.show(context, "失败");
        }
        Logger logger3 = LoadingDialogHolder.logger;
        Integer identityHashCode2 = System.identityHashCode(LoadingDialogHolder.dialog);
        Dialog dialog5 = LoadingDialogHolder.dialog;
        logger3.info("PiPiLoadingDialogUtil.show dialog:{} beforeShow isShowing:{}", identityHashCode2, Boolean.valueOf(dialog5 != null && dialog5.isShowing()));
        Dialog dialog6 = LoadingDialogHolder.dialog;
        if (dialog6 != null) {
            dialog6.show();
        }
        Integer identityHashCode3 = System.identityHashCode(LoadingDialogHolder.dialog);
        Dialog dialog7 = LoadingDialogHolder.dialog;
        logger3.info("PiPiLoadingDialogUtil.show done dialog:{} afterShow isShowing:{}", identityHashCode3, Boolean.valueOf(dialog7 != null && dialog7.isShowing()));
    }
}
