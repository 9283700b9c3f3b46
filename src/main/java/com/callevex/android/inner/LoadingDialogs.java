/*
 * Inflates the wait layout, sets its title, starts the loading GIF in the image view, then builds,
 * shows and returns an AlertDialog with the given cancelable flag. Once it is returned, the caller
 * owns the dialog and is responsible for dismissing it.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.brinotia.pieces.R;

public final class LoadingDialogs {
    /**
     * Returns null on any failure, including inflation, GIF loading or show, so callers must
     * null-check.
     */
    public static AlertDialog showLoadingDialog(Context context, String title, boolean cancelable) {
        // This check runs outside the try, so a null context throws NullPointerException instead
        // of yielding null.
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            View dialogView = View.inflate(context, R.layout.dialog_loading_wait, null);
            ((TextView) dialogView.findViewById(R.id.title_text)).setText(title);
            ImageLoader.Companion companion = ImageLoader.Companion;
            View loadingView = dialogView.findViewById(R.id.loading_content_iv);
            Intrinsics.checkNotNullExpressionValue(loadingView, "findViewById(...)");
            companion.loadGif((ImageView) loadingView, R.mipmap.ic_loading_eyes);
            // The dialog is built only after the view is fully prepared, so a GIF or lookup
            // failure never creates a dialog.
            AlertDialog dialog = new DialogBuilder(context, R.style.AppMaterialDialogTheme).setView(dialogView).setCancelable(cancelable).create();
            Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
            // show() sits inside the try, so an exception while showing discards the created
            // dialog and null is returned.
            dialog.show();
            return dialog;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }
}
