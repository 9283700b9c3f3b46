/*
 * Holds an activity, a float and a kind code, and when invoked with no arguments passes the float
 * and activity to one of three static handlers, returning what that handler returns. Kinds 0 and 1
 * target ThreeDimenShowActivity handlers, and every other kind targets Ai2dShowActivity.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.alnedex.android.basics.ui.app.AppCommonActivity;
import com.brinotia.threedimen.Ai2dShowActivity;
import com.brinotia.threedimen.ThreeDimenShowActivity;
import com.brinotia.threedimen.ThreeDimenShowActivity$initBlockUiData$1;
import com.brinotia.threedimen.ThreeDimenShowActivity$initSurfaceView$editOnActionListener$1;

public final class ActivityActionInvoker implements Function0 {

    public final int kind;
    public final float value;
    public final AppCommonActivity activity;

    public ActivityActionInvoker(AppCommonActivity appCommonActivity, float f, int i) {
        this.kind = i;
        this.activity = appCommonActivity;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        // Each cast is unchecked, so the activity must be of the class its kind expects or invoke
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ThreeDimenShowActivity$initBlockUiData$1.buildBlockUi(this.value, (ThreeDimenShowActivity) this.activity);
            case 1:
                return ThreeDimenShowActivity$initSurfaceView$editOnActionListener$1.handleEditAction(this.value, (ThreeDimenShowActivity) this.activity);
            default:
                return Ai2dShowActivity.applyValue((Ai2dShowActivity) this.activity, this.value);
        }
    }

    /**
     * Fixes kind at 1, so invoke routes to the edit-action handler.
     */
    public ActivityActionInvoker(float f, ThreeDimenShowActivity threeDimenShowActivity) {
        this.kind = 1;
        this.value = f;
        this.activity = threeDimenShowActivity;
    }
}
