/*
 * Adds five items, in call order, to a lazy list scope: one built from title, a LabelLambda item,
 * a GroupLambda over four functions, a ContentLambda8 pairing label with fifth, and the shared
 * AnimationPresets.animatedEnter item.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Intrinsics;
public final class ScrollContent implements Function1 {
    public final Function0 title;
    public final String label;
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;
    public final Function0 fourth;
    public final Function0 fifth;

    public ScrollContent(
        Function0 title, String label, Function0 first, Function0 second, Function0 third, Function0 fourth, Function0 fifth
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
        // A null scope fails here before any item is added.
        Intrinsics.checkNotNullParameter(lazyRowScope, "$this$LazyColumn");
        SettingsItemLambda settings = new SettingsItemLambda(0, this.title);
        LazyRowScope.item(lazyRowScope, ComposableLambdaKt.composableLambdaInstance(1387220935, true, settings));
        LabelLambda label = new LabelLambda(this.label, 0);
        LazyRowScope.item(lazyRowScope, ComposableLambdaKt.composableLambdaInstance(1908790014, true, label));
        GroupLambda group = new GroupLambda(this.first, this.second, this.third, this.fourth, 1);
        LazyRowScope.item(lazyRowScope, ComposableLambdaKt.composableLambdaInstance(-922539265, true, group));
        // label is used by two items, LabelLambda and ContentLambda8, so both receive the same
        // string.
        ContentLambda8 content = new ContentLambda8(this.label, this.fifth, 1);
        LazyRowScope.item(lazyRowScope, ComposableLambdaKt.composableLambdaInstance(541098752, true, content));
        // The last item is passed as a ready-made value and is not wrapped in a fresh
        // composableLambdaInstance like the four before it.
        LazyRowScope.item(lazyRowScope, AnimationPresets.animatedEnter);

        return Unit.INSTANCE;
    }
}
