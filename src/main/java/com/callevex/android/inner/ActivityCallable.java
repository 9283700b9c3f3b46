/*
 * Wraps one TwoDimenShowActivity as a no-argument Kotlin function whose behaviour is fixed by an
 * integer index. The constructor stores the activity and the index. invoke switches on the index
 * and passes the activity to one static helper, either on TwoDimenShowActivity itself or on one of
 * its inner listener classes. It returns that helper's result unchanged. One class therefore
 * serves as many small callbacks, told apart only by their index.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.TwoDimenShowActivity;
import com.brinotia.threedimen.TwoDimenShowActivity$afterConfirmingTheSound$1$1$1;
import com.brinotia.threedimen.TwoDimenShowActivity$editorCinematicEventListener$1;
import com.brinotia.threedimen.TwoDimenShowActivity$initOperation$1;
import com.brinotia.threedimen.TwoDimenShowActivity$initSurfaceView$editOnActionListener$1;
import com.brinotia.threedimen.TwoDimenShowActivity$initSurfaceView$onRendererInit$1;

public final class ActivityCallable implements Function0 {
    /**
     * Picks the helper that invoke forwards to. It is final and set once in the constructor, so a
     * given instance always calls the same helper.
     */
    public final int index;
    /**
     * The only argument passed to every helper. The helper reads the activity's state through it.
     */
    public final TwoDimenShowActivity activity;

    public ActivityCallable(TwoDimenShowActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 6 call helpers on the activity class. Indexes 7 to 21 call helpers on its
        // inner classes. The return type depends on which helper runs, so callers must know what
        // their index yields.
        switch (index) {
            case 0:
                return TwoDimenShowActivity.checkExportPermission(this.activity);
            case 1:
                return TwoDimenShowActivity.isCinematicPlaying(this.activity);
            case 2:
                return TwoDimenShowActivity.currentEditTime(this.activity);
            case 3:
                return TwoDimenShowActivity.currentDraft(this.activity);
            case 4:
                return TwoDimenShowActivity.refreshAfterPropAdd(this.activity);
            case 5:
                return TwoDimenShowActivity.refreshAfterEffect(this.activity);
            case 6:
                return TwoDimenShowActivity.resolvePageTwoBinding(this.activity);
            case 7:
                return TwoDimenShowActivity$afterConfirmingTheSound$1$1$1.c(this.activity);
            case 8:
                return TwoDimenShowActivity$editorCinematicEventListener$1.b(this.activity);
            case 9:
                return TwoDimenShowActivity$editorCinematicEventListener$1.a(this.activity);
            case 10:
                return TwoDimenShowActivity$editorCinematicEventListener$1.c(this.activity);
            case 11:
                return TwoDimenShowActivity$initOperation$1.a(this.activity);
            case 12:
                return TwoDimenShowActivity$initOperation$1.c(this.activity);
            case 13:
                return TwoDimenShowActivity$initSurfaceView$editOnActionListener$1.u(this.activity);
            case 14:
                return TwoDimenShowActivity$initSurfaceView$editOnActionListener$1.a(this.activity);
            case 15:
                return TwoDimenShowActivity$initSurfaceView$editOnActionListener$1.e(this.activity);
            case 16:
                return TwoDimenShowActivity$initSurfaceView$editOnActionListener$1.f(this.activity);
            case 17:
                return TwoDimenShowActivity$initSurfaceView$editOnActionListener$1.i(this.activity);
            case 18:
                return TwoDimenShowActivity$initSurfaceView$editOnActionListener$1.r(this.activity);
            case 19:
                return TwoDimenShowActivity$initSurfaceView$editOnActionListener$1.v(this.activity);
            case 20:
                return TwoDimenShowActivity$initSurfaceView$editOnActionListener$1.h(this.activity);
            case 21:
                return TwoDimenShowActivity$initSurfaceView$editOnActionListener$1.t(this.activity);
            // Every index outside 0..21, including negative values, falls through to the
            // renderer-init helper rather than failing.
            default:
                return TwoDimenShowActivity$initSurfaceView$onRendererInit$1.a(this.activity);
        }
    }
}
