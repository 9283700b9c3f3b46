/*
 * RecyclerView adapter over a LoadMoreController's item list. It shows ordinary items as role
 * material holders and shows one footer item through the controller's load-more proxy. The footer
 * is recognised by equality with proxy.loadMoreItem and is rendered by the proxy's tipHolder.
 * Binding draws each item into whichever holder class matches and installs a click handler that
 * sends the item's report links. When the tipHolder is attached, the adapter either shows the
 * no-more state or, unless a load is running, starts loading more. loadMoreProxy must be set
 * before any callback runs, or the callback throws.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.direct.service.util.UrlReplacer;
import com.callevex.android.library.util.AppInfoUtil;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Items come from host.adapter.items and the footer from host.loadMoreProxy, and both are read
     * fresh on each call.
     */
    public final LoadMoreController host;

    public LoadMoreAdapter(LoadMoreController controller) {
        this.host = controller;
    }

    @Override
    public int getItemCount() {
        return this.host.adapter.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object data = this.host.adapter.items.get(position);
        LoadMoreViewHolder proxy = this.host.loadMoreProxy;
        if (proxy != null) {
            // The footer item gets STATE_END and every other item gets STATE_LOADING. areEqual
            // uses equals and treats two nulls as equal.
            return Intrinsics.areEqual(data, proxy.loadMoreItem) ? LoadMoreController.STATE_END : LoadMoreController.STATE_LOADING;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        LoadMoreController controller = this.host;
        Object data = controller.adapter.items.get(position);
        ComposeMaterialHolder materialHolder = null;
        // A holder may match either class, and each matching one gets drawData with the same item.
        if (holder instanceof ComposeMaterialHolder) {
            materialHolder = (ComposeMaterialHolder) holder;
        }
        if (materialHolder != null) {
            materialHolder.drawData(data);
        }
        ActivityBoundViewHolder boundHolder = null;
        if (holder instanceof ActivityBoundViewHolder) {
            boundHolder = (ActivityBoundViewHolder) holder;
        }
        if (boundHolder != null) {
            boundHolder.drawData(data);
        }
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // The listener captures this position's item at bind time.
        ViewExtensions.setOnClick(view, v -> {
            // A role tap only calls the role's report links (with the user, version, channel, vip
            // and event 551 filled in).
            SpecBoneMaterialElement element = data instanceof SpecBoneMaterialElement ? (SpecBoneMaterialElement) data : null;
            if (element != null && element.getSkin_spec() != null && element.getSkin_spec().getReport_list() != null) {
                for (String url : element.getSkin_spec().getReport_list()) {
                    // The URL first goes through UrlReplacer. Then __CHANNEL__, __ISVIP__ (1 for a
                    // VIP user, else 0) and __EVENTID__ (551) are replaced ignoring case, so
                    // "vip=__isvip__" becomes "vip=1" for a VIP user.
                    String link = StringsKt.replace(StringsKt.replace(StringsKt.replace(UrlReplacer.Companion.replace(url), "__CHANNEL__", AppInfoUtil.Companion.getChannel(), true),
                            "__ISVIP__", UserService.getInstance().isVip() ? "1" : "0", true), "__EVENTID__", "551", true);
                    // Links are sent one after another in report_list order. A null item or a
                    // non-material item sends nothing.
                    APIContext.Companion.reportApi().invokeReportLink(link).execute();
                }
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // STATE_LOADING and any unknown type both get a new role holder, and only STATE_END uses
        // the proxy.
        if (viewType == LoadMoreController.STATE_LOADING) {
            holder = new ComposeMaterialHolder(parent, MaterialKind.Role);
        } else if (viewType == LoadMoreController.STATE_END) {
            LoadMoreViewHolder proxy = this.host.loadMoreProxy;
            if (proxy != null) {
                // The same tipHolder object is returned for every STATE_END request.
                holder = proxy.tipHolder;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
                throw null;
            }
        } else {
            holder = new ComposeMaterialHolder(parent, MaterialKind.Role);
        }
        Intrinsics.checkNotNull(holder);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        LoadMoreController controller = this.host;
        LoadMoreViewHolder proxy = controller.loadMoreProxy;
        if (proxy != null) {
            // The footer became visible: either mark the end or start loading the next page
            if (holder.equals(proxy.tipHolder)) {
                LoadMoreViewHolder proxy2 = controller.loadMoreProxy;
                if (proxy2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
                    throw null;
                } else if (proxy2.dataState == LoadState.DATA_SUCCESS_NO_MORE) {
                    LoadMoreViewHolder proxy3 = controller.loadMoreProxy;
                    if (proxy3 != null) {
                        // With nothing more to load, only the end state is shown and no request is
                        // made.
                        proxy3.showState(LoadState.DATA_SUCCESS_NO_MORE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
                        throw null;
                    }
                } else {
                    LoadMoreViewHolder proxy4 = controller.loadMoreProxy;
                    if (proxy4 != null) {
                        // Any state other than the two loading states starts a new load each time
                        // the footer is attached.
                        if (!(proxy4.dataState == LoadState.DATA_LOADING_INIT || proxy4.dataState == LoadState.DATA_LOADING_MORE)) {
                            controller.setCallback(LoadState.DATA_LOADING_MORE);
                            // The state is set first, and the RefreshTask for this controller,
                            // with argument 1, runs after a 150 ms delay.
                            AppScheduling.postDelayed(150L, new RefreshTask(controller, 1));
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
                        throw null;
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadMoreProxy");
            throw null;
        }
    }
}
