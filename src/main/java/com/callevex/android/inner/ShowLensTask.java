/*
 * Runnable that hands its captured editor, activity and lens to one of two static
 * TwoDimenShowActivity refresh methods. The choice depends on which: 0 calls refreshDecreasedLens
 * and any other value calls refreshLensDraft. All fields are final, so every run repeats the same
 * call with the same arguments.
 */
package com.callevex.android.inner;

import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit2d;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.threedimen.TwoDimenShowActivity;

public final class ShowLensTask implements Runnable {
    public final int which;
    public final CinemaLens lens;
    public final Edit2d editor;
    public final TwoDimenShowActivity activity;

    public ShowLensTask(Edit2d edit2d, TwoDimenShowActivity activity, CinemaLens lens, int i) {
        this.which = i;
        this.editor = edit2d;
        this.activity = activity;
        this.lens = lens;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0:
                TwoDimenShowActivity.refreshDecreasedLens(this.editor, this.activity, this.lens);
                break;
            default:
                TwoDimenShowActivity.refreshLensDraft(this.editor, this.activity, this.lens);
                break;
        }
    }
}
