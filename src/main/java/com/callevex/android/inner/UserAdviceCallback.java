/*
 * Callback for the user advice screen whose behavior is chosen by mode. Mode 0 decodes an image
 * source to a bitmap and publishes it as the pending result. Mode 1 ignores its Long argument,
 * turns loading off, clears the hint text and finishes the activity. Any other mode shows the
 * given string as the hint text. Every call returns Unit.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.graphics.Bitmap;

import com.alnedex.android.page.user.ui.login.UserAdviceActivity;

public final class UserAdviceCallback implements Function1 {
    public final UserAdviceActivity activity;
    public final int mode;

    public UserAdviceCallback(UserAdviceActivity userAdviceActivity, int mode) {
        this.mode = mode;
        this.activity = userAdviceActivity;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        UserAdviceActivity userAdviceActivity = this.activity;
        switch (mode) {
            case 0:
                ImageSource imageSource = (ImageSource) value;
                UserAdviceCompanion userAdviceCompanion = UserAdviceActivity.Companion;
                // A null image source fails here, before any decoding starts.
                Intrinsics.checkNotNullParameter(imageSource, "it");
                Bitmap bitmap = BitmapDecoder.decode(imageSource);
                userAdviceActivity.pendingResult.setValue(bitmap);
                break;
            case 1:
                ((Long) value).longValue();
                UserAdviceCompanion userAdviceCompanion2 = UserAdviceActivity.Companion;
                userAdviceActivity.setLoading(false);
                // The hint is cleared and loading stopped before finish, so no stale hint or
                // spinner remains if the activity is shown again.
                userAdviceActivity.hintText.setValue("");
                userAdviceActivity.finish();
                break;
            default:
                String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "it");
                UserAdviceCompanion userAdviceCompanion3 = UserAdviceActivity.Companion;
                userAdviceActivity.hintText.setValue(text);
                break;
        }
        return unit;
    }
}
