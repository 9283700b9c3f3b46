/*
 * Fills the staggered grid scope given as the receiver with an optional banner entry, one interval
 * spanning every item, and then at most one footer. That footer is either a loading indicator or
 * an end-of-list marker. The lists, the two flags and the two content functions are captured at
 * construction and read again on each invoke, which returns Unit.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.List;

public final class DiscoveryGridContent implements Function1 {
    public final List banners;
    public final List items;
    public final boolean loadingMore;
    public final boolean endReached;
    public final Function1 bannerContent;
    public final Function1 itemContent;

    public DiscoveryGridContent(List banners, List items, boolean loadingMore, boolean endReached, Function1 bannerContent, Function1 itemContent) {
        this.banners = banners;
        this.items = items;
        this.loadingMore = loadingMore;
        this.endReached = endReached;
        this.bannerContent = bannerContent;
        this.itemContent = itemContent;
    }

    @Override
    public final Object invoke(Object receiver) {
        LazyStaggeredGridScope gridScope = (LazyStaggeredGridScope) (receiver);
        Intrinsics.checkNotNullParameter(gridScope, "$this$LazyVerticalStaggeredGrid");
        Collection banners = this.banners;
        // The banner entry is added only when there is at least one banner, so with an empty
        // banner list the grid starts with the items.
        if (!banners.isEmpty()) {
            InstanceHolder2.Companion.getClass();
            LazyStaggeredGridScope.item(gridScope, "discovery-banner", ComposableLambdaKt.composableLambdaInstance(-1425020225, true, new BannerContentFactory(banners, bannerContent, 0)));
        }
        ActionDispatcher2 dispatcher = new ActionDispatcher2(9);
        List items = this.items;
        // The key, type and content lambdas all capture this same list, and its size is read once
        // here as the interval's count.
        int size = items.size();
        ItemKeyLambda itemKey = new ItemKeyLambda(dispatcher, 14, items);
        ItemTypeLambda itemType = new ItemTypeLambda(0, items);
        ItemContentFactory contentFactory = new ItemContentFactory(0, itemContent, items);
        ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(284833944, true, contentFactory);
        gridScope.intervals.addInterval(size, new StaggeredGridInterval(itemKey, itemType, null, content));
        // Loading wins. The no-more-space footer shows only when not loading, at the end, and
        // the list is non-empty. An empty list gets no footer.
        if (loadingMore) {
            InstanceHolder2.Companion.getClass();
            LazyStaggeredGridScope.item(gridScope, "discovery-load-more", ThemeDefaults.primaryStyle);
        } else if (endReached && !items.isEmpty()) {
            InstanceHolder2.Companion.getClass();
            LazyStaggeredGridScope.item(gridScope, "discovery-no-more-space", ThemeDefaults.secondaryStyle);
        }
        return Unit.INSTANCE;
    }
}
