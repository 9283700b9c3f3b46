/*
 * Caches a draw result. The first draw after a reset runs the build step, which fills the cache
 * scope's renderer, and later draws reuse that renderer until the next reset. The constructor
 * registers the node as the scope's source, and both onReady and refresh clear the cache through
 * resetDrawCache.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class CacheDrawNode extends BaseEntry implements Refreshable2, wi0,
        StateListener {
    /**
     * Scope shared with the build step. Its renderer holds the cached result and is set to null on
     * every reset.
     */
    public final ScaledSource cacheScope;
    public yn2 drawBlock;
    public boolean drawResultReady;

    public CacheDrawNode(ScaledSource scaledSource, yn2 drawBlock) {
        this.cacheScope = scaledSource;
        this.drawBlock = drawBlock;
        scaledSource.source = this;
    }

    /**
     * Clears the ready flag and the stored renderer, then passes this node to t57.G, so the next
     * onResult rebuilds the cache.
     */
    public final void resetDrawCache() {
        this.drawResultReady = false;
        this.cacheScope.renderer = null;
        t57.G(this);
    }

    @Override
    public final Measurer getDensity() {
        return CoroutineLauncher.g0(this).r;
    }

    @Override
    public final nr3 getLayoutDirection() {
        return CoroutineLauncher.g0(this).s;
    }

    @Override
    public final long getSize() {
        // The size comes from unpacking the c value returned by CoroutineLauncher.e0 for this node
        // and 128.
        return AppUtils.unpackSize(CoroutineLauncher.e0(this, 128).c);
    }

    @Override
    public final void onResult(DelegatingDrawScope delegatingDrawScope) {
        ScaledSource scaledSource;
        // Rebuilds only when no cached result exists. The renderer is set to null first, so a
        // build step that never sets one is caught by the check below.
        if (!this.drawResultReady) {
            scaledSource = this.cacheScope;
            scaledSource.renderer = null;
            // Runs the build through if1.O with a pk holding this node and the scope. That build
            // must set scope.renderer for the check below to pass.
            if1.O(this, new pk(this, 6, scaledSource));
            if (scaledSource.renderer != null) {
                this.drawResultReady = true;
            } else {
                MathUtils.d0("DrawResult not defined, did you forget to call onDraw?");
                throw null;
            }
        } else {
            scaledSource = this.cacheScope;
        }
        // Both branches reach this point with a renderer, and its draw block is invoked with the
        // given draw scope.
        RoleCallback roleCallback = scaledSource.renderer;
        Intrinsics.checkNotNull(roleCallback);
        ((yn2) roleCallback.b).invoke(delegatingDrawScope);
    }

    @Override
    public final void onReady() {
        resetDrawCache();
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void refresh() {
        resetDrawCache();
    }
}
