/*
 * Draws launcher content, with caseId choosing the branch. Case 0 draws LauncherImage from the
 * activity's background bitmap state and splash-shown flag. Every other case wraps a case-0
 * instance as a remembered lambda under key 1120333512 and renders it. Both branches share the
 * same early skip, so a new case must repeat that check before drawing.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import android.graphics.Bitmap;

import com.syneren.android.page.launcher.ui.LauncherActivity;

public final class ComposeContentLambda4 implements jo2 {

    public final int caseId;
    public final LauncherActivity activity;

    public ComposeContentLambda4(LauncherActivity launcherActivity, int caseId) {
        this.caseId = caseId;
        this.activity = launcherActivity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseId) {
            case 0:
                a41 composer2 = (a41) composer;
                // When the low two bits of changed are 2 (for example, changed 6, since 6 & 3 = 2)
                // and the composer's z() is true, N() is called and nothing is drawn. Any other
                // value draws.
                if ((((Number) changed).intValue() & 3) == 2) {
                    g41 impl = (g41) composer2;
                    if (impl.z()) {
                        impl.N();
                        return Unit.INSTANCE;
                    }
                }
                LauncherActivity launcherActivity = this.activity;
                UiUtils.LauncherImage((Bitmap) launcherActivity.bgImageState.getValue(),
                        (Boolean) launcherActivity.splashDialogShown.getValue(), composer2, 0);
                return Unit.INSTANCE;
            default:
                a41 composer3 = (a41) composer;
                if ((((Number) changed).intValue() & 3) == 2) {
                    g41 impl2 = (g41) composer3;
                    if (impl2.z()) {
                        impl2.N();
                        return Unit.INSTANCE;
                    }
                }
                // The inner instance is built with case 0, so rendering it runs the LauncherImage
                // branch above.
                ViewExtensions.renderContent(
                        ViewExtensions.rememberLambda(1120333512, new ComposeContentLambda4(this.activity, 0), composer3),
                        composer3, 6);
                return Unit.INSTANCE;
        }
    }
}
