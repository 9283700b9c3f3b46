package com.callevex.android.inner;

/**
 * Fills a LazyColumn with five items in order: title, label, the four-producer group, label with
 * fifth, then the shared enter animation.
 */
public final class ScrollContent implements Function1 {
    public final Producer title;
    public final String label;
    public final Producer first;
    public final Producer second;
    public final Producer third;
    public final Producer fourth;
    public final Producer fifth;

    public ScrollContent(
        Producer title, String label, Producer first, Producer second, Producer third, Producer fourth, Producer fifth
    ) {
        this.title = title;
        this.label = label;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyRowScope lazyRowScope = (LazyRowScope) obj;
        vc3.G(lazyRowScope, "$this$LazyColumn");
        SettingsItemLambda settings = new SettingsItemLambda(0, this.title);
        LazyRowScope.item(lazyRowScope, new ComposableLambda(1387220935, settings, true));
        // label feeds both the second and the fourth item.
        LabelLambda label = new LabelLambda(this.label, 0);
        LazyRowScope.item(lazyRowScope, new ComposableLambda(1908790014, label, true));
        GroupLambda group = new GroupLambda(this.first, this.second, this.third, this.fourth, 1);
        LazyRowScope.item(lazyRowScope, new ComposableLambda(-922539265, group, true));
        ContentLambda8 content = new ContentLambda8(this.label, this.fifth, 1);
        LazyRowScope.item(lazyRowScope, new ComposableLambda(541098752, content, true));
        LazyRowScope.item(lazyRowScope, AnimationPresets.animatedEnter);

        return Unit.INSTANCE;
    }
}
