package com.callevex.android.inner;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    /**
     * showHint and showMessage do exactly the same as showToast.
     */
    public static final void showHint(Context context, String text) {
        vc3.G(context, "context");
        vc3.G(text, "text");
        ToastUtils.showToast(context, text);
    }

    public static final void showMessage(Context context, String text) {
        vc3.G(context, "context");
        vc3.G(text, "text");
        ToastUtils.showToast(context, text);
    }

    public static final void showToast(Context context, String text) {
        vc3.G(context, "context");
        vc3.G(text, "text");
        // Nothing is shown or logged for a destroyed Activity.
        if ((context instanceof Activity) && ((Activity) context).isDestroyed()) {
            return;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, text, 0).show();
        ToastHelperHolderA.logger.info("Hint {}", text);
    }
}
