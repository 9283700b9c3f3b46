package com.callevex.android.inner;

/**
 * Fills a LazyColumn with three items in fixed order: the items/header row, the settings block,
 * then the extras. Reordering the calls reorders the list.
 */
public final class LazyListContent2 implements Function1 {
    public final Producer items;
    public final Producer header;
    public final Producer footer;
    public final VoiceProvider listState;
    public final MutableState arrangement;
    public final boolean enabled;
    public final Producer leading;
    public final Producer trailing;
    public final Producer empty;
    public final boolean expanded;
    public final Producer badge;
    public final boolean visible;
    public final Producer action;
    public final Producer extra;

    public LazyListContent2(
        Producer items, Producer header, Producer footer, VoiceProvider listState, MutableState arrangement, boolean enabled,
        Producer leading, Producer trailing, Producer empty, boolean expanded, Producer badge, boolean visible,
        Producer action, Producer extra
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
        vc3.G(lazyRowScope, "$this$LazyColumn");
        ItemRenderer itemRenderer = new ItemRenderer(this.items, this.header, 1);
        // Each item gets its own fixed key passed to ComposableLambda.
        LazyRowScope.item(lazyRowScope, new ComposableLambda(-1492000744, itemRenderer, true));

        VoiceProviderSettingsLambda settings = new VoiceProviderSettingsLambda(
            this.footer, this.listState, this.arrangement, this.enabled,
            this.leading, this.trailing, this.empty, this.expanded, this.badge, 1
        );
        LazyRowScope.item(lazyRowScope, new ComposableLambda(1768145793, settings, true));

        // visible reaches only the extras item.
        ExtrasContent extras = new ExtrasContent(5, this.action, this.extra, this.visible);
        LazyRowScope.item(lazyRowScope, new ComposableLambda(1064749536, extras, true));

        return Unit.INSTANCE;
    }
}
