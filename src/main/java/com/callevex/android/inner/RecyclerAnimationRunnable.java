/*
 * Runnable posted against a `RecyclerView`, with `kind` choosing one of two jobs. Kind 0 flushes
 * pending adapter updates, or defers them when layout is not possible yet. Any other kind starts
 * the pending animations of the view's `PendingAnimator`. Removals start immediately. Additions
 * and moves wait for the removals, and changes wait for all of those. Each pending batch is
 * copied, recorded in the animator's running lists and cleared before it starts. Items queued
 * while the batches run therefore stay separate.
 */
package com.callevex.android.inner;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class RecyclerAnimationRunnable implements Runnable {
    public final int kind;
    public final RecyclerView recyclerView;

    public RecyclerAnimationRunnable(RecyclerView recyclerView, int i) {
        this.kind = i;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        int i = this.kind;
        RecyclerView recyclerView = this.recyclerView;
        switch (i) {
            case 0:
                // Does nothing before the first layout, or while a layout is already requested,
                // since that layout will apply the updates anyway.
                if (recyclerView.mFirstLayoutComplete && !recyclerView.isLayoutRequested()) {
                    // A detached view only requests layout; a suppressed one records the deferral
                    // so the updates are applied once suppression ends.
                    if (!recyclerView.mIsAttached) {
                        recyclerView.requestLayout();
                        return;
                    } else if (recyclerView.mLayoutSuppressed) {
                        recyclerView.mLayoutWasDefered = true;
                        return;
                    } else {
                        recyclerView.consumePendingUpdateOperations();
                        return;
                    }
                }
                return;
            default:
                // With no animator nothing animates, but the posted flag is still reset below. Any
                // animator that is present must be a `PendingAnimator`, or the cast throws.
                RecyclerView.ItemAnimator itemAnimator = recyclerView.mItemAnimator;
                if (itemAnimator != null) {
                    PendingAnimator pendingAnimator = (PendingAnimator) itemAnimator;
                    long j = pendingAnimator.duration;
                    ArrayList arrayList = pendingAnimator.pendingRemovals;
                    boolean isEmpty = arrayList.isEmpty();
                    ArrayList arrayList2 = pendingAnimator.pendingAdditions;
                    boolean isEmpty2 = arrayList2.isEmpty();
                    ArrayList arrayList3 = pendingAnimator.pendingMoves;
                    boolean isEmpty3 = arrayList3.isEmpty();
                    ArrayList arrayList4 = pendingAnimator.pendingChanges;
                    boolean isEmpty4 = arrayList4.isEmpty();
                    // Runs only when at least one of the four pending lists has entries.
                    if (!isEmpty || !isEmpty2 || !isEmpty4 || !isEmpty3) {
                        // Each removal is recorded as running and fades to alpha 0 over
                        // `duration`. The listener receives the animator, holder, animation and
                        // view for its completion handling.
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) it.next();
                            View view = holder.itemView;
                            ViewPropertyAnimator animate = view.animate();
                            pendingAnimator.removeAnimations.add(holder);
                            animate.setDuration(j).alpha(0.0f).setListener(new RemoveAnimatorListener(pendingAnimator, holder, animate, view)).start();
                        }
                        // Clearing after the loop keeps later removals out of this batch.
                        arrayList.clear();
                        if (!isEmpty2) {
                            // The copy is what the batch runnable owns, so clearing
                            // `pendingAdditions` right after does not empty the batch.
                            ArrayList arrayList5 = new ArrayList();
                            arrayList5.addAll(arrayList2);
                            pendingAnimator.additionsList.add(arrayList5);
                            arrayList2.clear();
                            BatchRunnable batchRunnable = new BatchRunnable(pendingAnimator, arrayList5, 0);
                            // With no removals, additions start now. Otherwise they are posted on
                            // the first item's view after `duration`, letting the fades finish.
                            // Moves below follow the same rule.
                            if (isEmpty) {
                                batchRunnable.run();
                            } else {
                                View view2 = ((AdditionInfo) arrayList5.get(0)).holder.itemView;
                                WeakHashMap weakHashMap = ViewTagRegistry.KEYED_TAGS;
                                view2.postOnAnimationDelayed(batchRunnable, j);
                            }
                        }
                        if (!isEmpty3) {
                            ArrayList arrayList6 = new ArrayList();
                            arrayList6.addAll(arrayList3);
                            pendingAnimator.movesList.add(arrayList6);
                            arrayList3.clear();
                            BatchRunnable batchRunnable2 = new BatchRunnable(pendingAnimator, arrayList6, 1);
                            if (isEmpty) {
                                batchRunnable2.run();
                            } else {
                                View view3 = ((ChangeInfo) arrayList6.get(0)).holder.itemView;
                                WeakHashMap weakHashMap2 = ViewTagRegistry.KEYED_TAGS;
                                view3.postOnAnimationDelayed(batchRunnable2, j);
                            }
                        }
                        if (!isEmpty4) {
                            ArrayList arrayList7 = new ArrayList();
                            arrayList7.addAll(arrayList4);
                            pendingAnimator.changesList.add(arrayList7);
                            arrayList4.clear();
                            BatchRunnable batchRunnable3 = new BatchRunnable(pendingAnimator, arrayList7, 2);
                            // Changes run at once only when no removals, additions or moves were
                            // pending.
                            if (isEmpty && isEmpty2 && isEmpty3) {
                                batchRunnable3.run();
                            } else {
                                // Delay = removal time (if any) + the longer of the add and move
                                // times that apply. Example: duration 120 ms, moves pending at
                                // moveDuration 250, no additions → 120 + max(0, 250) = 370 ms.
                                long j2 = isEmpty ? 0L : j;
                                long max = Math.max(isEmpty2 ? 0L : pendingAnimator.addDuration, isEmpty3 ? 0L : pendingAnimator.moveDuration) + j2;
                                View view4 = ((RecyclerView.ViewHolder) arrayList7.get(0)).itemView;
                                WeakHashMap weakHashMap3 = ViewTagRegistry.KEYED_TAGS;
                                view4.postOnAnimationDelayed(batchRunnable3, max);
                            }
                        }
                    }
                }
                // Cleared on both paths so the view can post a new animation runner.
                recyclerView.mPostedAnimatorRunner = false;
                return;
        }
    }
}
