/*
 * Content lambda for a lazy list item that renders ContentRenderer with the stored expanded flag
 * and content callback, or skips the group when the composer allows it.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
public final class ItemContentLambda2 implements Function3 {
    public final boolean expanded;
    public final Function0 content;

    public ItemContentLambda2(Function0 content, boolean expanded) {
        this.expanded = expanded;
        this.content = content;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        LazyItemScope lazyItemScope = (LazyItemScope) object;
        Composer composer = (Composer) object2;
        int intValue = ((Number) object3).intValue();
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // Example: flags 0x10 give 0x10 and may skip, while 0x11 or 0 give another value and
        // always render.
        if ((intValue & 0x11) == 0x10 && ((ComposerImpl) composer).canSkip()) {
            ((ComposerImpl) composer).skipGroup();
        } else {
            ContentRenderer.render(this.expanded, this.content, composer, 0x0);
        }
        return Unit.INSTANCE;
    }
}
