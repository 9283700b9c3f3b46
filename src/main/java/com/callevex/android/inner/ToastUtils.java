/*
 * Shows short Android toasts and logs each shown text at info level. showHint and showMessage both
 * delegate unchanged to showToast. A null context or text throws at the parameter checks.
 */
package com.callevex.android.inner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private static final Logger logger = LoggerFactory.getLogger(ToastUtils.class);

    public static final void showHint(Context context, String text) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        ToastUtils.showToast(context, text);
    }

    public static final void showMessage(Context context, String text) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        ToastUtils.showToast(context, text);
    }

    public static final void showToast(Context context, String text) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        // For a destroyed Activity the method returns before both the toast and the log call, so
        // nothing is shown or logged. Any other Context, including an Activity that is finishing
        // but not yet destroyed, goes on to show the toast.
        if ((context instanceof Activity) && ((Activity) context).isDestroyed()) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        logger.info("Hint {}", text);
    }
}
