/*
 * Coalesces sheet state changes onto the next animation frame, for a BottomSheetBehavior (kind 0)
 * or a SideSheetBehavior (kind 1). postStateUpdate records the newest state and posts
 * updateRunnable to the sheet's view once. Nothing in this class resets posted, so further calls
 * only replace pendingState.
 */
package com.callevex.android.inner;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SheetStateUpdater {
    /**
     * Fixed by the constructor. 0 reads the bottom sheet's view reference and 1 the side sheet's,
     * and each constructor pairs the kind with its own runnable.
     */
    public final int behaviorKind;
    public final CoordinatorBehavior behavior;
    public int pendingState;
    public final Runnable updateRunnable;
    public boolean posted = false;

    public SheetStateUpdater(SideSheetBehavior sideSheetBehavior) {
        this.behaviorKind = 1;
        this.behavior = sideSheetBehavior;
        this.updateRunnable = new DelayedRunnable(this, 25);
    }

    public final void postStateUpdate(int i) {
        int i2 = this.behaviorKind;
        Runnable runnable = this.updateRunnable;
        CoordinatorBehavior coordinatorBehavior = this.behavior;
        switch (i2) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) coordinatorBehavior;
                Reference weakReference = bottomSheetBehavior.U;
                // With no view attached, or a cleared reference, the update is dropped and
                // pendingState keeps its old value.
                if (weakReference == null || weakReference.get() == null) {
                    return;
                }
                this.pendingState = i;
                // While a post is pending, later calls only overwrite pendingState. For example,
                // calls with 3 and then 4 before the frame leave a single post and pendingState 4.
                if (this.posted) {
                    return;
                }
                WeakHashMap pools = ViewCompat.viewCache;
                ((View) bottomSheetBehavior.U.get()).postOnAnimation(runnable);
                this.posted = true;
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) coordinatorBehavior;
                Reference weakReference2 = sideSheetBehavior.p;
                if (weakReference2 == null || weakReference2.get() == null) {
                    return;
                }
                this.pendingState = i;
                if (this.posted) {
                    return;
                }
                WeakHashMap pools2 = ViewCompat.viewCache;
                ((View) sideSheetBehavior.p.get()).postOnAnimation(runnable);
                this.posted = true;
                return;
        }
    }

    public SheetStateUpdater(BottomSheetBehavior bottomSheetBehavior) {
        this.behaviorKind = 0;
        this.behavior = bottomSheetBehavior;
        this.updateRunnable = new TaskRunnable5(this, 6);
    }
}
