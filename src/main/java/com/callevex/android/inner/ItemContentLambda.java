/*
 * Three-argument item callback that renders its content under a fixed slot id, or skips rendering
 * when the changed flags and the composer allow it.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class ItemContentLambda implements lo2 {
    public final yn2 content;
    public final int slotId;

    public ItemContentLambda(yn2 content, int composableId) {
        this.slotId = composableId;
        this.content = content;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        gu3 lazyItemScope = (gu3) scopeObj;
        a41 composer = (a41) composerObj;
        int intValue = ((Number) changedObj).intValue();
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        g41 composerImpl;
        // Mask 17 keeps bits 0 and 4. For example, changed 16 gives 16 and checks z(), calling N()
        // instead of rendering when z() is true. Changed 17 gives 17 and always renders.
        if ((intValue & 17) == 16 && (composerImpl = (g41) composer).z()) {
            composerImpl.N();
        } else {
            ContentRenderer.render(this.slotId, this.content, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
