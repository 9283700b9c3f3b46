/*
 * RecyclerView adapter over the owning page's data list. An entry equal to the load-more proxy's
 * item is shown with the proxy's own holder, and every other entry gets a GIF material holder.
 * Binding fills holders with data and wires clicks on material entries. When the load-more holder
 * is attached to the window it drives paging: unless loading is finished, it marks the page as
 * loading more and schedules a load after a delay of 150. Reading loadMoreProxy before it is set
 * throws an UninitializedPropertyAccessException.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.direct.service.bean.MaterialElement;

public final class MaterialListAdapter extends RecyclerView.Adapter {

    public final MaterialListPage owner;

    public MaterialListAdapter(MaterialListPage owner) {
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        // When the proxy's item sits in the list it is counted like any other entry.
        return this.owner.dataSource.list.size();
    }

    @Override
    public final int getItemViewType(int i) {
        Object obj = this.owner.dataSource.list.get(i);
        Allocator loadMoreProxy = this.owner.loadMoreProxy;
        if (loadMoreProxy != null) {
            // The load-more row is recognised by equality with the proxy's item, not by its
            // position.
            return Intrinsics.areEqual(obj, loadMoreProxy.item) ? MaterialListPage.TYPE_LOAD_MORE : MaterialListPage.TYPE_ITEM;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
        throw null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MaterialListPage page = this.owner;
        Object item = page.dataSource.list.get(position);
        // A holder of either kind is filled through its own drawData; a holder of neither kind is
        // left as it is.
        ComposeMaterialHolder composeHolder = holder instanceof ComposeMaterialHolder ? (ComposeMaterialHolder) holder : null;
        if (composeHolder != null) {
            composeHolder.drawData(item);
        }
        ActivityBoundViewHolder activityBoundHolder = holder instanceof ActivityBoundViewHolder ? (ActivityBoundViewHolder) holder : null;
        if (activityBoundHolder != null) {
            activityBoundHolder.drawData(item);
        }
        MaterialElement material = item instanceof MaterialElement ? (MaterialElement) item : null;
        if (material != null) {
            // Only MaterialElement items get a click listener, so the load-more row is not
            // clickable here.
            holder.itemView.setOnClickListener(new ClickDispatcher2(material, 11, page));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder composeMaterialHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == MaterialListPage.TYPE_ITEM) {
            composeMaterialHolder = new ComposeMaterialHolder(parent, MaterialKind.Gif);
        } else if (viewType == MaterialListPage.TYPE_LOAD_MORE) {
            Allocator loadMoreProxy = this.owner.loadMoreProxy;
            if (loadMoreProxy != null) {
                // The proxy supplies one shared holder instead of creating a new one on each call.
                composeMaterialHolder = (LoadMoreViewHolder) loadMoreProxy.holderView;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
                throw null;
            }
        } else {
            composeMaterialHolder = new ComposeMaterialHolder(parent, MaterialKind.Gif);
        }
        Intrinsics.checkNotNull(composeMaterialHolder);
        return composeMaterialHolder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        MaterialListPage page = this.owner;
        Allocator loadMoreProxy = page.loadMoreProxy;
        if (loadMoreProxy != null) {
            // Only the proxy's holder starts paging; attaching any other holder returns after the
            // super call.
            if (holder.equals((LoadMoreViewHolder) loadMoreProxy.holderView)) {
                Allocator loadMoreProxy2 = page.loadMoreProxy;
                if (loadMoreProxy2 != null) {
                    LoadStateCompanion companion = LoadStateHolder.Companion;
                    LoadState loadState = (LoadState) loadMoreProxy2.state;
                    companion.getClass();
                    Intrinsics.checkNotNullParameter(loadState, "state");
                    // When no more data remains, that state is sent to the proxy again and no load
                    // starts.
                    if (loadState == LoadState.DATA_SUCCESS_NO_MORE) {
                        Allocator loadMoreProxy3 = page.loadMoreProxy;
                        if (loadMoreProxy3 != null) {
                            loadMoreProxy3.notifyState(LoadState.DATA_SUCCESS_NO_MORE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
                            throw null;
                        }
                    }
                    Allocator loadMoreProxy4 = page.loadMoreProxy;
                    if (loadMoreProxy4 != null) {
                        LoadState state = (LoadState) loadMoreProxy4.state;
                        companion.getClass();
                        // Finished states stop here. Otherwise the page switches to loading more
                        // before the delayed load is posted, so the state already shows loading
                        // while the load waits.
                        if (LoadStateCompanion.isDone(state)) {
                            return;
                        }
                        page.setLoadState(LoadState.DATA_LOADING_MORE);
                        SchedulerCompanion scheduler = Scheduler.Companion;
                        LoadMoreRunnable runnable = new LoadMoreRunnable(page, 0);
                        scheduler.getClass();
                        SchedulerCompanion.postDelayed(runnable, 150L);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
                throw null;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
        throw null;
    }
}
