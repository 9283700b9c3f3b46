/*
 * Fills a lazy vertical grid for a recommendation screen. A header item always comes first,
 * followed by exactly one of a loading placeholder, an error item, an empty item or the item list.
 * A loading-more placeholder is added last when more items are loading. All flags and lists are
 * captured at construction, so one instance always builds the same grid.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class RecommendGridContent implements Function1 {
    public final boolean $isLoading;
    public final boolean $hasError;
    public final List $items;
    public final boolean $isLoadingMore;
    public final List $headerFirst;
    public final List $headerSecond;
    public final int $startIndex;
    public final int $endIndex;
    public final RecommendState $state;
    public final TwoArgInvoker $content;
    public final Function0 $errorProducer;
    public final int $spanCount;
    public final String $sourceTag;
    public final Function1 $onItemClick;

    public RecommendGridContent(boolean isLoading, boolean hasError, List items, boolean isLoadingMore, List headerFirst, List headerSecond, int startIndex, int endIndex, RecommendState recommendState, TwoArgInvoker content, Function0 errorProducer, int spanCount, String sourceTag, Function1 onItemClick) {
        this.$isLoading = isLoading;
        this.$hasError = hasError;
        this.$items = items;
        this.$isLoadingMore = isLoadingMore;
        this.$headerFirst = headerFirst;
        this.$headerSecond = headerSecond;
        this.$startIndex = startIndex;
        this.$endIndex = endIndex;
        this.$state = recommendState;
        this.$content = content;
        this.$errorProducer = errorProducer;
        this.$spanCount = spanCount;
        this.$sourceTag = sourceTag;
        this.$onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj) {
        DslBuilder LazyVerticalGrid = (DslBuilder) obj;
        Intrinsics.checkNotNullParameter(LazyVerticalGrid, "$this$LazyVerticalGrid");
        // The header gets its own composable, built from both header lists, the start and end
        // index, the state and the content invoker, and is tagged with a fixed string.
        DslBuilder.addContent(LazyVerticalGrid, "material-recommend-header", new ActionFunction(29), ComposableLambdaKt.composableLambdaInstance(-962613701, true, new ItemContentLambda3(this.$headerFirst, this.$headerSecond, this.$startIndex, this.$endIndex, this.$state, this.$content)));
        // The order of checks matters. Loading wins over everything, and the error item shows only
        // when the list is empty, so an error with items present still shows the items.
        if (this.$isLoading) {
            DslBuilder.addContent(LazyVerticalGrid, "material-recommend-content-loading", new ItemKeyFactory(0), ComposableSingletons.LOADING_PLACEHOLDER);
        } else if (this.$hasError && this.$items.isEmpty()) {
            // The error and empty items both wrap errorProducer in a SettingsItemLambda, differing
            // only in kind 1 versus 2.
            DslBuilder.addContent(LazyVerticalGrid, "material-recommend-error", new ItemKeyFactory(1), ComposableLambdaKt.composableLambdaInstance(499074234, true, new SettingsItemLambda(1, this.$errorProducer)));
        } else if (this.$items.isEmpty()) {
            DslBuilder.addContent(LazyVerticalGrid, "material-recommend-empty", new ItemKeyFactory(2), ComposableLambdaKt.composableLambdaInstance(232024443, true, new SettingsItemLambda(2, this.$errorProducer)));
        } else {
            // One slot is added per item, with the count taken from the list size.
            // RecommendItemContent renders each one using spanCount, sourceTag and onItemClick.
            LazyVerticalGrid.addSlot(this.$items.size(), new ItemListFactory(new DispatchLambda2(13), 29, this.$items), new ContentProvider(5, this.$items), ComposableLambdaKt.composableLambdaInstance(1229287273, true, new RecommendItemContent(this.$items, this.$spanCount, this.$sourceTag, this.$onItemClick)));
        }
        if (this.$isLoadingMore) {
            DslBuilder.addContent(LazyVerticalGrid, "material-recommend-loading-more", new ActionFunction(28), ComposableSingletons.LOADING_MORE_PLACEHOLDER);
        }
        return Unit.INSTANCE;
    }
}
