/*
 * Stateless singleton whose single method forwards a RenderNode to RenderNodeCalls.clear.
 */
package com.callevex.android.inner;

import android.graphics.RenderNode;

public final class RenderNodeHelper {
    public static final RenderNodeHelper INSTANCE = new RenderNodeHelper();

    public final void clearRenderNode(RenderNode renderNode, NodeEffect effect) {
        RenderNodeCalls.clear(renderNode);
    }
}
