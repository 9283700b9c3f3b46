/*
 * Forwards drawing calls, unit conversions and size queries to one wrapped cp0, and walks a node
 * chain to draw each drawing node in turn. drawNodes picks the nodes to draw below the current
 * owner and, for each StateListener it finds, calls drawNodeWithLayer on the shared scope of that
 * node's view. drawNodeWithLayer swaps the scope's coordinator, layout direction, canvas, size and
 * layer for the node's own, runs the node's draw callback, then puts the previous values back. The
 * owner field must be set before drawNodes is called.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class DelegatingDrawScope implements jy1, e81 {
    public final cp0 canvas;
    /**
     * Set to the running node by drawNodeWithLayer; drawNodes requires it to be non-null and a
     * BaseEntry.
     */
    public StateListener owner;

    public DelegatingDrawScope() {
        cp0 scope = new cp0();
        this.canvas = scope;
    }

    @Override
    public final long F(float f) {
        return this.canvas.F(f);
    }

    @Override
    public final float J(int i) {
        return this.canvas.J(i);
    }

    /**
     * Divides by the scale factor canvas.a(); with a() = 2, K(10) is 5, and V below does the
     * inverse, giving 20.
     */
    @Override
    public final float K(float f) {
        return f / this.canvas.a();
    }

    @Override
    public final void Q(s43 path, long j, long j2, long j3, float f, bz0 style, int i) {
        this.canvas.Q(path, j, j2, j3, f, style, i);
    }

    @Override
    public final float R() {
        return this.canvas.R();
    }

    @Override
    public final void S(long j, float f, long j2, CoroutineLauncher coroutineLauncher) {
        this.canvas.S(j, f, j2, coroutineLauncher);
    }

    @Override
    public final void U(long j, long j2, long j3, long j4) {
        this.canvas.U(j, j2, j3, j4);
    }

    @Override
    public final float V(float f) {
        return this.canvas.a() * f;
    }

    @Override
    public final Allocator W() {
        return this.canvas.b;
    }

    @Override
    public final float a() {
        return this.canvas.a();
    }

    @Override
    public final int a0(float f) {
        return this.canvas.a0(f);
    }

    public final void drawNodes() {
        cp0 scope = this.canvas;
        vo0 drawCanvas = scope.b.k();
        StateListener stateListener = this.owner;
        Intrinsics.checkNotNull(stateListener);
        BaseEntry ownerNode = (BaseEntry) stateListener;
        BaseEntry current = ownerNode.a_5.f;
        // find the next draw node among the children, stopping at the first layout node
        search:
        {
            // The walk only starts when the head's d mask has bit 4; it gives null at a node with
            // bit 2 that comes before any bit-4 node, and otherwise stops at the first node with
            // bit 4.
            if (current != null && (current.d & 4) != 0) {
                for (; current != null; current = current.f) {
                    int kindSet = current.c;
                    if ((kindSet & 2) != 0) {
                        break;
                    }
                    if ((kindSet & 4) != 0) {
                        break search;
                    }
                }
            }
            // Reached when the head fails the d test or the loop runs out without a bit-4 node,
            // which sends control to the fallback branch below.
            current = null;
        }

        if (current != null) {
            // Depth-first walk: gr4 holds pending siblings and is only allocated once some node
            // has two or more bit-4 children.
            gr4 stack = null;
            while (current != null) {
                if (current instanceof StateListener) {
                    StateListener node = (StateListener) current;
                    wt2 layer = (wt2) scope.b.b;
                    mx4 nodeCoordinator = CoroutineLauncher.e0(node, 4);
                    // The size is unpacked from the coordinator's c field, and the draw goes
                    // through the ComposeViewWrapper obtained from the coordinator's l field
                    // rather than through this scope.
                    long size = AppUtils.unpackSize(nodeCoordinator.c);
                    ((ComposeViewWrapper) fs3.a(nodeCoordinator.l)).getSharedDrawScope().drawNodeWithLayer(drawCanvas, size, nodeCoordinator, node, layer);
                } else if ((current.c & 4) != 0 && (current instanceof jm1)) {
                    // For a jm1 with bit 4, its o child chain is scanned: the first bit-4 child
                    // becomes current, and when a second appears, the held first child and every
                    // later match are pushed, leaving current null.
                    int childrenCount = 0;
                    BaseEntry child = ((jm1) current).o;
                    while (child != null) {
                        if ((child.c & 4) != 0) {
                            childrenCount++;
                            if (childrenCount == 1) {
                                current = child;
                            } else {
                                if (stack == null) {
                                    stack = new gr4(new BaseEntry[16]);
                                }
                                if (current != null) {
                                    stack.b(current);
                                    current = null;
                                }
                                stack.b(child);
                            }
                        }
                        child = child.f;
                    }
                    // With exactly one matching child the loop continues on it directly without
                    // touching the stack; otherwise the next node comes from
                    // CoroutineLauncher.k(stack), and the walk ends when that yields null.
                    if (childrenCount == 1) {
                        continue;
                    }
                }
                current = CoroutineLauncher.k(stack);
            }
        } else {
            // No drawing node was found, so the owner's own coordinator draws with the current
            // canvas and layer; if its P0() is the owner's a_5 it steps to the coordinator in m,
            // which must be non-null.
            mx4 nodeCoordinator2 = CoroutineLauncher.e0(stateListener, 4);
            if (nodeCoordinator2.P0() == ownerNode.a_5) {
                nodeCoordinator2 = nodeCoordinator2.m;
                Intrinsics.checkNotNull(nodeCoordinator2);
            }
            nodeCoordinator2.b1(drawCanvas, (wt2) scope.b.b);
        }
    }

    /**
     * Saves the allocator's density source, layout direction, canvas, size and layer, installs the
     * node's values, and restores all five in finally so a throwing callback leaves the scope as
     * it was; the canvas e() and q() calls bracket the callback in the same way.
     */
    public final void drawNodeWithLayer(vo0 canvas, long j, mx4 nodeCoordinator, StateListener node, wt2 layer) {
        StateListener stateListener = this.owner;
        // While onResult runs, owner points at this node, so a drawNodes call made from inside the
        // callback starts from it.
        this.owner = node;
        nr3 layoutDirection = nodeCoordinator.l.s;
        cp0 scope = this.canvas;
        Allocator allocator = scope.b;
        bp0 drawParams = ((cp0) allocator.c).a;
        Measurer measurer = drawParams.a;
        nr3 layoutDirection2 = drawParams.b;
        vo0 previousCanvas = allocator.k();
        Allocator allocator3 = scope.b;
        long j2 = allocator3.o();
        wt2 previousLayer = (wt2) allocator3.b;
        // allocator3 is the same object as allocator; the saved measurer was read through
        // allocator.c before these setters change anything.
        allocator3.F(nodeCoordinator);
        allocator3.G(layoutDirection);
        allocator3.E(canvas);
        allocator3.H(j);
        allocator3.b = layer;
        canvas.e();
        try {
            node.onResult(this);
        } finally {
            canvas.q();
            allocator3.F(measurer);
            allocator3.G(layoutDirection2);
            allocator3.E(previousCanvas);
            allocator3.H(j2);
            allocator3.b = previousLayer;
        }
        this.owner = stateListener;
    }

    @Override
    public final long c0() {
        return this.canvas.c0();
    }

    @Override
    public final long d() {
        return this.canvas.d();
    }

    @Override
    public final void d0(ia5 image, BrushStyle brushStyle, float f, CoroutineLauncher style, int i) {
        this.canvas.d0(image, brushStyle, f, style, i);
    }

    public final void drawRect(BrushStyle brushStyle, long offset, long j, float f, CoroutineLauncher coroutineLauncher) {
        cp0 scope = this.canvas;
        // The edges are g05.d(offset) and g05.e(offset) plus the high and low 32-bit halves of j,
        // read through PackedSize2.getHeight and getWidth; the paint is built by cp0.e from the
        // brush, the style and f.
        scope.a.c.l(g05.d(offset), g05.e(offset), g05.d(offset) + PackedSize2.getHeight(j), g05.e(offset) + PackedSize2.getWidth(j), cp0.e(scope, brushStyle, coroutineLauncher, f, null, 3));
    }

    public final void drawRoundRect(BrushStyle brushStyle, long offset, long j, long j2, float f, CoroutineLauncher coroutineLauncher) {
        cp0 scope = this.canvas;
        // Same edges as drawRect, with the two corner radii taken from j2 through nb1.b and nb1.c.
        scope.a.c.j(g05.d(offset), g05.e(offset), g05.d(offset) + PackedSize2.getHeight(j), g05.e(offset) + PackedSize2.getWidth(j), nb1.b(j2), nb1.c(j2), cp0.e(scope, brushStyle, coroutineLauncher, f, null, 3));
    }

    @Override
    public final long g0(long j) {
        return this.canvas.g0(j);
    }

    @Override
    public final nr3 getLayoutDirection() {
        // Read straight from the draw parameters in canvas.a rather than forwarded through a
        // method.
        return this.canvas.a.b;
    }

    @Override
    public final float i0(long j) {
        return this.canvas.i0(j);
    }

    @Override
    public final long k(float f) {
        return this.canvas.k(f);
    }

    @Override
    public final void k0(long j, long j2, long j3, float f, int i) {
        this.canvas.k0(j, j2, j3, f, i);
    }

    @Override
    public final long l(long j) {
        return this.canvas.l(j);
    }

    @Override
    public final void q0(long j, long j2, long j3, float f, int i, ma5 colorFilter) {
        this.canvas.q0(j, j2, j3, f, i, colorFilter);
    }

    @Override
    public final void t0(long j, float f, float f2, long j2, long j3, CoroutineLauncher coroutineLauncher) {
        this.canvas.t0(j, f, f2, j2, j3, coroutineLauncher);
    }

    @Override
    public final void u(ia5 image, long topLeft) {
        this.canvas.u(image, topLeft);
    }

    @Override
    public final float w(long j) {
        return this.canvas.w(j);
    }
}
