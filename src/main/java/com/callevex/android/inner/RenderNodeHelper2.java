/*
 * Offers a shared instance whose one method discards a RenderNode's display list.
 */
package com.callevex.android.inner;

import android.view.RenderNode;

public final class RenderNodeHelper2 {
    public static final RenderNodeHelper2 INSTANCE = new RenderNodeHelper2();

    public final void releaseDisplayList(RenderNode node) {
        node.discardDisplayList();
    }
}
