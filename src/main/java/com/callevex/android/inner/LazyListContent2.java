/*
 * Fills a lazy list scope with three items in a fixed order, each a composable built from the
 * functions and flags captured at construction. The first gives items and header to ItemRenderer.
 * The second passes footer, listState, arrangement, enabled, leading, trailing, empty, expanded
 * and badge to VoiceProviderSettingsLambda. The third gives action, extra and visible to
 * ExtrasContent.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Intrinsics;
public final class LazyListContent2 implements Function1 {
    public final Function0 items;
    public final Function0 header;
    public final Function0 footer;
    public final VoiceProvider listState;
    public final MutableState arrangement;
    public final boolean enabled;
    public final Function0 leading;
    public final Function0 trailing;
    public final Function0 empty;
    public final boolean expanded;
    public final Function0 badge;
    public final boolean visible;
    public final Function0 action;
    public final Function0 extra;

    public LazyListContent2(
        Function0 items, Function0 header, Function0 footer, VoiceProvider listState, MutableState arrangement, boolean enabled,
        Function0 leading, Function0 trailing, Function0 empty, boolean expanded, Function0 badge, boolean visible,
        Function0 action, Function0 extra
    ) {
        this.items = items;
        this.header = header;
        this.footer = footer;
        this.listState = listState;
        this.arrangement = arrangement;
        this.enabled = enabled;
        this.leading = leading;
        this.trailing = trailing;
        this.empty = empty;
        this.expanded = expanded;
        this.badge = badge;
        this.visible = visible;
        this.action = action;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyRowScope lazyRowScope = (LazyRowScope) obj;
        // A null receiver fails this check before any item is added.
        Intrinsics.checkNotNullParameter(lazyRowScope, "$this$LazyColumn");
        ItemRenderer itemRenderer = new ItemRenderer(this.items, this.header, 1);
        // Items are added one call at a time, so the list holds them in the order of these calls;
        // each composableLambdaInstance is created with tracking on and its own integer.
        LazyRowScope.item(lazyRowScope, ComposableLambdaKt.composableLambdaInstance(-1492000744, true, itemRenderer));

        VoiceProviderSettingsLambda settings = new VoiceProviderSettingsLambda(
            this.footer, this.listState, this.arrangement, this.enabled,
            this.leading, this.trailing, this.empty, this.expanded, this.badge, 1
        );
        LazyRowScope.item(lazyRowScope, ComposableLambdaKt.composableLambdaInstance(1768145793, true, settings));

        // The leading 5 is passed as it stands; here the int comes first, whereas the two lambdas
        // above take their int, 1, last.
        ExtrasContent extras = new ExtrasContent(5, this.action, this.extra, this.visible);
        LazyRowScope.item(lazyRowScope, ComposableLambdaKt.composableLambdaInstance(1064749536, true, extras));

        return Unit.INSTANCE;
    }
}
