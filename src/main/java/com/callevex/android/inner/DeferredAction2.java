/*
 * Wraps one of five static lens handlers as a no-argument Function0, so a ThreeDimenShowActivity
 * action on a CinemaLens can be passed around and run later; the index given at construction fixes
 * which handler runs.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.threedimen.ThreeDimenShowActivity;
import com.brinotia.threedimen.ThreeDimenShowActivity$initSurfaceView$editOnActionListener$1;

public final class DeferredAction2 implements Function0 {
    public final int index;
    public final ThreeDimenShowActivity activity;
    public final CinemaLens lens;

    public DeferredAction2(ThreeDimenShowActivity threeDimenShowActivity, CinemaLens cinemaLens, int i) {
        this.index = i;
        this.activity = threeDimenShowActivity;
        this.lens = cinemaLens;
    }

    @Override
    public final Object invoke() {
        // Index 0 applies the lens, 1 selects it, 2 and 3 go to the edit listener's cinema-click
        // and revoked handlers, and every other value, including negatives, reaches showUnRevoked.
        switch (this.index) {
            case 0:
                return ThreeDimenShowActivity.applyLens(this.activity, this.lens);
            case 1:
                return ThreeDimenShowActivity.selectLens(this.activity, this.lens);
            case 2:
                return ThreeDimenShowActivity$initSurfaceView$editOnActionListener$1.showCinemaClick(this.activity, this.lens);
            case 3:
                return ThreeDimenShowActivity$initSurfaceView$editOnActionListener$1.showRevoked(this.activity, this.lens);
            default:
                return ThreeDimenShowActivity$initSurfaceView$editOnActionListener$1.showUnRevoked(this.activity, this.lens);
        }
    }
}
