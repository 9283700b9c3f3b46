/*
 * Packages one lens operation as a Runnable. Action 0 calls ThreeDimenShowActivity.applyLens and
 * any other value calls refreshLens, each with the editor, activity and lens captured at
 * construction.
 */
package com.callevex.android.inner;

import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.threedimen.ThreeDimenShowActivity;

public final class LensApplyRunnable implements Runnable
{
    public final int action;

    public final Edit3d editor;
    public final ThreeDimenShowActivity activity;
    public final CinemaLens lens;

    public LensApplyRunnable(final Edit3d editor, final ThreeDimenShowActivity activity, final CinemaLens lens, final int action)
    {
        this.action = action;
        this.editor = editor;
        this.activity = activity;
        this.lens = lens;
    }

    @Override
    public final void run()
    {
        // Runs on whichever thread executes this runnable, passing the captured references as they
        // are with no null checks.
        switch (this.action)
        {
            default:
            {
                ThreeDimenShowActivity.refreshLens(this.editor, this.activity, this.lens);
                return;
            }
            case 0:
            {
                ThreeDimenShowActivity.applyLens(this.editor, this.activity, this.lens);
            }
        }
    }
}
