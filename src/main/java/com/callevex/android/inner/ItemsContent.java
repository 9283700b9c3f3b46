/*
 * A stateless singleton lazy-list item body. It casts its four arguments, requires a non-null item
 * scope, and ignores the item index. It then either renders ContentRenderer.i with flag 0 or calls
 * N() on the composer, and always returns Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
public final class ItemsContent implements ItemsBuilder {
    public static final ItemsContent instance = new ItemsContent();

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$items");
        // Rendering happens unless changed & 129 equals 128 and z() returns true. For example, 128
        // gives 128, so z() decides, while 129 gives 129, so content is always rendered.
        if ((changed & 129) != 128 || !((ComposerImpl) composer).z()) {
            ContentRenderer.i(composer, 0);
        } else {
            ((ComposerImpl) composer).N();
        }
        return Unit.INSTANCE;
    }
}
