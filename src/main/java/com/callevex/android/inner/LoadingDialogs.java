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
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            View inflate = View.inflate(context, R.layout.dialog_loading_wait, null);
            ((TextView) inflate.findViewById(R.id.title_text)).setText(title);
            ImageLoader.Companion companion = ImageLoader.Companion;
            View findViewById = inflate.findViewById(R.id.loading_content_iv);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            companion.loadGif((ImageView) findViewById, R.mipmap.ic_loading_eyes);
            AlertDialog create = new DialogBuilder(context, R.style.AppMaterialDialogTheme).setView(inflate).setCancelable(cancelable).create();
            Intrinsics.checkNotNullExpressionValue(create, "create(...)");
            // The dialog is already showing when returned; the caller must dismiss it.
            create.show();
            return create;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }
}
