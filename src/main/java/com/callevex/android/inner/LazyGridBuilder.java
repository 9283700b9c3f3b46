/*
 * Fills a lazy vertical grid when invoked with its jt3 receiver, using one of two layouts picked
 * by the constructor. Mode 0 registers the items through I0 with a GridItemContent, which also
 * receives the id set and the load-more content. Mode 1 adds an optional header item, then the
 * items with MaterialItemContent, then a trailing load-more item when hasMore is set.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.Set;

public final class LazyGridBuilder implements yn2 {
    /**
     * Set to 1 by the header constructor and 0 by the set constructor. invoke casts payload and
     * extra according to this value, so it must match the constructor used.
     */
    public final int mode;
    /**
     * Holds the header in mode 1, which may be null, and the id set in mode 0.
     */
    public final Object payload;
    public final List items;

    /**
     * Holds the source string in mode 1 and the load-more content in mode 0.
     */
    public final Object extra;
    public final yn2 itemContent;
    public final boolean hasMore;

    public LazyGridBuilder(jo2 header, List items, boolean hasMore, String source, yn2 itemContent) {
        this.mode = 1;
        this.payload = header;
        this.items = items;
        this.hasMore = hasMore;
        this.extra = source;
        this.itemContent = itemContent;
    }

    public LazyGridBuilder(List items, boolean hasMore, Set playingIds, yn2 itemContent, yn2 loadMoreContent) {
        this.mode = 0;
        this.items = items;
        this.hasMore = hasMore;
        this.payload = playingIds;
        this.itemContent = itemContent;
        this.extra = loadMoreContent;
    }

    @Override
    public final Object invoke(Object obj) {
        Object extraValue = this.extra;
        switch (this.mode) {
            case 0:
                Set set = (Set) this.payload;
                yn2 loadMore = (yn2) extraValue;
                jt3 $this$LazyVerticalGrid = (jt3) obj;
                Intrinsics.checkNotNullParameter($this$LazyVerticalGrid, "$this$LazyVerticalGrid");
                GridItemCallback keyCallback = new GridItemCallback(6);
                List list = this.items;
                // The size is taken once per invoke and passed to I0 together with providers built
                // over the same list.
                int size = list.size();
                ItemProvider itemProvider = new ItemProvider(keyCallback, 2, list);
                ContentProvider contentProvider = new ContentProvider(8, list);
                GridItemContent gridItemContent = new GridItemContent(list, this.hasMore, set, this.itemContent, loadMore);
                $this$LazyVerticalGrid.I0(size, itemProvider, contentProvider, new g21(699646206, gridItemContent, true));
                return Unit.INSTANCE;
            default:
                jo2 header = (jo2) this.payload;
                String source = (String) extraValue;
                jt3 $this$LazyVerticalGrid2 = (jt3) obj;
                Intrinsics.checkNotNullParameter($this$LazyVerticalGrid2, "$this$LazyVerticalGrid");
                // A null header skips the header item, so the grid starts with the first item.
                if (header != null) {
                    GridItemCallback headerCallback = new GridItemCallback(17);
                    ComposableItemLambda composableItemLambda = new ComposableItemLambda(1, header);
                    jt3.H0($this$LazyVerticalGrid2, "scene-material-header", headerCallback, new g21(-1362058679, composableItemLambda, true));
                }
                FragmentActionDispatcher fragmentActionDispatcher = new FragmentActionDispatcher(15);
                List list2 = this.items;
                int size2 = list2.size();
                ItemProvider itemProvider2 = new ItemProvider(fragmentActionDispatcher, 14, list2);
                ContentProvider contentProvider2 = new ContentProvider(11, list2);
                MaterialItemContent materialItemContent = new MaterialItemContent(list2, source, this.itemContent, 1);
                $this$LazyVerticalGrid2.I0(size2, itemProvider2, contentProvider2, new g21(1229287273, materialItemContent, true));
                // Added after the items, so the load-more entry is the last grid entry.
                if (this.hasMore) {
                    jt3.H0($this$LazyVerticalGrid2, "scene-material-load-more", new GridItemCallback(18), DefaultStyles.DEFAULT);
                }
                return Unit.INSTANCE;
        }
    }
}
