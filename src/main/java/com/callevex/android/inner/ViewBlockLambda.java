/*
 * Zero-argument action over an AndroidViewHolder, where index picks the job. 0 remeasures the
 * layout node. 1 runs the holder's update function while observing its snapshot reads. 2 saves the
 * view hierarchy into a new SparseArray and returns it. 3 runs the release block and then
 * detaches. 4 runs the reset block, and any other index runs the update block.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

public final class ViewBlockLambda extends Lambda implements Function0 {
    public final int index;
    public final AndroidViewHolder holder;

    public ViewBlockLambda(AndroidViewHolder holder, int index) {
        super(0);
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.holder.getLayoutNode().remeasure();
                return Unit.INSTANCE;
            case 1: {
                AndroidViewHolder holder = this.holder;
                // Observation runs only while updates are enabled, the holder is attached and it
                // is still the view's parent; otherwise nothing happens.
                if (holder.updateEnabled && holder.isAttachedToWindow() && holder.getView().getParent() == holder) {
                    ViewHolderSupport.snapshotObserver(holder).observeReads(holder, CommitCallbacks.updateOnCommit, holder.getUpdate());
                }
                return Unit.INSTANCE;
            }
            case 2: {
                SparseArray<Parcelable> array = new SparseArray<>();
                this.holder.view.saveHierarchyState(array);
                // Unlike the other cases, this one returns the saved state instead of Unit.
                return array;
            }
            case 3: {
                AndroidViewHolder holder = this.holder;
                View view = holder.view;
                holder.getReleaseBlock().invoke(view);
                AndroidViewHolder.detach(holder);
                return Unit.INSTANCE;
            }
            case 4: {
                AndroidViewHolder holder = this.holder;
                View view = holder.view;
                holder.getResetBlock().invoke(view);
                return Unit.INSTANCE;
            }
            default: {
                AndroidViewHolder holder = this.holder;
                View view = holder.view;
                holder.getUpdateBlock().invoke(view);
                return Unit.INSTANCE;
            }
        }
    }
}
