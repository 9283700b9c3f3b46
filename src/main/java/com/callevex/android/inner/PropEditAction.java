/*
 * Wraps one of three edit actions on a 3D prop as a no-argument function. The variant set at
 * construction picks which one invoke runs against the stored prop and activity.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D;
import com.brinotia.threedimen.TwoDimenShowActivity;
import com.brinotia.threedimen.TwoDimenShowActivity$initSurfaceView$editOnActionListener$1;

public final class PropEditAction implements Function0 {
    public final int variant;
    public final TwoDimenShowActivity activity;
    public final Prop3D prop;

    public PropEditAction(Prop3D prop, TwoDimenShowActivity activity, int variant) {
        this.variant = variant;
        this.prop = prop;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Variant 0 applies the edit, 1 confirms it, and any other value cancels it, each through
        // the activity's edit listener helper.
        switch (this.variant) {
            case 0:
                return TwoDimenShowActivity$initSurfaceView$editOnActionListener$1.applyEdit(this.prop, this.activity);
            case 1:
                return TwoDimenShowActivity$initSurfaceView$editOnActionListener$1.confirmEdit(this.prop, this.activity);
            default:
                return TwoDimenShowActivity$initSurfaceView$editOnActionListener$1.cancelEdit(this.prop, this.activity);
        }
    }
}
