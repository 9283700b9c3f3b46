/*
 * Draws a wrapped PainterNode with the painter's own alpha and color filter, mirroring it
 * horizontally for right-to-left layouts when visibleState is true. The intrinsic size comes from
 * sizeState, which starts at a packed value of 0. After every draw, lastDrawIndex records the
 * current drawCount value.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.MutableState;
public final class AnimatedPainter extends BasePainter {
    public final MutableState sizeState = MathUtils.mutableStateOf(new PackedSize(0L), ViewCompositionStrategies.DEFAULT);
    public float alpha = 1.0f;
    public ColorFilter colorFilter;
    public final LoadCounter drawCount = SizeModifiers.createIntState(0);
    public int lastDrawIndex = -1;
    public final PainterNode painterNode;
    public final MutableState visibleState = MathUtils.mutableStateOf(Boolean.FALSE, ViewCompositionStrategies.DEFAULT);

    /**
     * The node's dirty callback is set before the node is stored, so it is in place for any later
     * drawing.
     */
    public AnimatedPainter(RenderContext renderContext) {
        PainterNode node = new PainterNode(renderContext);
        node.onDirty = new DirtyCallback(this, 17);
        this.painterNode = node;
    }

    @Override
    public final void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    @Override
    public final long getIntrinsicSize() {
        // Returns the packed long held in sizeState, which is 0 until something replaces the state
        // value.
        return ((PackedSize) this.sizeState.getValue()).packedValue;
    }

    @Override
    public final void onDraw(DelegatingDrawScope drawScope) {
        ColorFilter filter;
        CanvasRef canvas = drawScope.canvas;
        ColorFilter currentFilter = this.colorFilter;
        PainterNode node = this.painterNode;
        // A filter set through setColorFilter takes priority; only when it is null is the node's
        // defaultFilter state read.
        if (currentFilter != null) {
            filter = currentFilter;
        } else {
            filter = (ColorFilter) node.defaultFilter.getValue();
        }
        // Both conditions must hold to mirror; if visibleState is false or the direction is
        // left-to-right, the node is drawn directly further down.
        if (((Boolean) this.visibleState.getValue()).booleanValue() && drawScope.getLayoutDirection() == LayoutDirection.Rtl) {
            // mirror horizontally for right-to-left layouts
            long pivot = canvas.getSize();
            Allocator allocator = canvas.owner;
            long savedSize = allocator.save();
            allocator.getCanvas().enter();
            try {
                ((RoleCallback) allocator.target).transform(pivot, -1.0f, 1.0f);
                node.draw(drawScope, this.alpha, filter);
            } finally {
                // Restores happen in reverse order of the saves and inside finally, so canvas
                // state is rolled back even if drawing throws.
                allocator.getCanvas().restore();
                allocator.restore(savedSize);
            }
        } else {
            node.draw(drawScope, this.alpha, filter);
        }
        // Runs on both branches, so lastDrawIndex matches the drawCount seen at the latest draw.
        this.lastDrawIndex = this.drawCount.getCount();
    }
}
