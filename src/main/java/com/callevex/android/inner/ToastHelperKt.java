/*
 * Shows a short Toast and logs its text, skipping both when the context is a destroyed Activity.
 * The default, short and long helpers all delegate to showToast, so each of them shows with
 * LENGTH_SHORT.
 */
package com.callevex.android.inner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public final class ToastHelperKt {
    private static final Logger logger = LoggerFactory.getLogger(ToastHelperKt.class);

    public static final void showDefaultToast(Context context, String text) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        showToast(context, text);
    }

    public static final void showShortToast(Context context, String text) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        showToast(context, text);
    }

    public static final void showLongToast(Context context, String text) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Unlike the other helpers, this one does not check text itself, but showToast still
        // rejects a null text.
        showToast(context, text);
    }

    public static final void showToast(Context context, String text) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        // Showing a toast on a destroyed Activity context is avoided, and in that case nothing is
        // logged either.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        // Logged only after show() returns, so a toast that throws is never logged.
        logger.info("Hint {}", text);
    }
}
