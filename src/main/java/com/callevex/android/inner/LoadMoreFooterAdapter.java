/*
 * RecyclerView adapter with two behaviors, chosen by variant, over a shared host. Variant 0 is a
 * plain list: it counts host.items, builds holders through the host's adapter, and binds each
 * item, with a click action when a listener is set. Any other variant wraps another adapter. When
 * load-more is enabled, the last position of the paging state's items is a footer of view type 100
 * bound to the load state, and the other positions go to the wrapped adapter. Attaching the footer
 * starts the next page load, and only variant 1 reacts to attachment.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreFooterAdapter extends RecyclerView.Adapter {
    /**
     * 0 selects the plain list, and any other value selects the wrapper; onViewAttachedToWindow
     * checks for exactly 1.
     */
    public final int variant;
    public final LoadMoreHost host;

    public LoadMoreFooterAdapter(LoadMoreHost loadMoreHost, int i) {
        this.variant = i;
        this.host = loadMoreHost;
    }

    @Override
    public final int getItemCount() {
        switch (this.variant) {
            case 0:
                return this.host.items.size();
            default:
                // The footer occupies the last of these items rather than an extra slot. With 10
                // items and load-more enabled, position 9 is the footer and positions 0 to 8 go to
                // the wrapped adapter.
                return this.host.state.items.size();
        }
    }

    @Override
    public final int getItemViewType(int i) {
        switch (this.variant) {
            case 0:
                this.host.getClass();
                // The default view type is the same for every position, so all items share one
                // holder kind.
                return super.getItemViewType(i);
            default:
                LoadMoreHost loadMoreHost = this.host;
                // 100 is the view type of the load-more footer in the last position
                if (loadMoreHost.config.enabled && i == loadMoreHost.state.items.size() - 1) {
                    return 100;
                }
                // Positions that are not the footer keep the wrapped adapter's own view types.
                return loadMoreHost.wrapped.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.variant) {
            case 0:
                BindableHolder bindableHolder;
                ItemClickListener itemClickListener;
                Intrinsics.checkNotNullParameter(holder, "holder");
                LoadMoreHost loadMoreHost = this.host;
                // getOrNull gives null both for an index out of range and for a stored null;
                // either case logs an error and leaves the holder unbound.
                Object item = CollectionsKt.getOrNull(i, loadMoreHost.items);
                if (item == null) {
                    LoadMoreHost.log.error("data not found");
                } else {
                    // A holder that is not a BindableHolder gets no data but still receives the
                    // click action below.
                    if (holder instanceof BindableHolder) {
                        bindableHolder = (BindableHolder) holder;
                    } else {
                        bindableHolder = null;
                    }
                    if (bindableHolder != null) {
                        bindableHolder.bind(i, item);
                    }
                    itemClickListener = loadMoreHost.listener;
                    if (itemClickListener != null) {
                        // A new click action is set on each bind, replacing any earlier one on a
                        // recycled view, so a click reports the item bound at that time.
                        holder.itemView.setOnClickListener(new ViewClickAction(itemClickListener, 8, item));
                    }
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(holder, "holder");
                LoadMoreHost loadMoreHost2 = this.host;
                PagingState pagingState = loadMoreHost2.state;
                // This uses the same test as getItemViewType, so a holder created for type 100 is
                // bound here with the current load state.
                if (loadMoreHost2.config.enabled && i == pagingState.items.size() - 1) {
                    LoadMoreFooterHolder footerHolder = null;
                    if (holder instanceof LoadMoreFooterHolder) {
                        footerHolder = (LoadMoreFooterHolder) holder;
                    }
                    if (footerHolder != null) {
                        footerHolder.bindState(pagingState.loadState);
                    }
                } else {
                    // Every other position is bound by the wrapped adapter at the same index.
                    loadMoreHost2.wrapped.onBindViewHolder(holder, i);
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                return this.host.adapter.createHolder(viewGroup);
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LoadMoreHost loadMoreHost2 = this.host;
                if (i == 100) {
                    // Returns the object held in config.footer instead of inflating a new view
                    // from the parent.
                    return (LoadMoreFooterHolder) loadMoreHost2.config.footer;
                }
                return loadMoreHost2.wrapped.onCreateViewHolder(viewGroup, i);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        LoadMoreFooterHolder footerHolder;
        switch (this.variant) {
            case 1:
                Intrinsics.checkNotNullParameter(holder, "holder");
                super.onViewAttachedToWindow(holder);
                if (holder instanceof LoadMoreFooterHolder) {
                    footerHolder = (LoadMoreFooterHolder) holder;
                } else {
                    footerHolder = null;
                }
                if (footerHolder != null) {
                    LoadStateCompanion loadStateCompanion = LoadStateHolder.Companion;
                    LoadMoreHost loadMoreHost = this.host;
                    PagingState pagingState = loadMoreHost.state;
                    LoadState loadState = pagingState.loadState;
                    loadStateCompanion.getClass();
                    // A load starts only when the state is not already loading and is not
                    // DATA_SUCCESS_NO_MORE.
                    if (!LoadStateCompanion.isLoading(loadState)) {
                        LoadState currentState = pagingState.loadState;
                        Intrinsics.checkNotNullParameter(currentState, "state");
                        if (currentState != LoadState.DATA_SUCCESS_NO_MORE) {
                            // The state is set to DATA_LOADING_MORE and shown on the footer before
                            // the loader runs, so later attach checks see the new state.
                            footerHolder.bindState(pagingState.loadState = LoadState.DATA_LOADING_MORE);
                            // The configured next-page key is cast to String, so a key of another
                            // type fails here.
                            loadMoreHost.loader.loadMore((String) loadMoreHost.config.nextPageKey);
                        }
                    }
                }
                break;
            default:
                super.onViewAttachedToWindow(holder);
                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Neither branch adds work beyond the superclass; variant 1 only checks the holder for
        // null first.
        switch (this.variant) {
            case 1:
                Intrinsics.checkNotNullParameter(holder, "holder");
                super.onViewDetachedFromWindow(holder);
                break;
            default:
                super.onViewDetachedFromWindow(holder);
                break;
        }
    }
}
