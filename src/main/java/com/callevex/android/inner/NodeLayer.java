/*
 * Keeps one DragState per PressEvent in nodes and uses them to draw feedback each frame.
 * drawOutline starts a press: it requests release of every state already stored, stores a fresh
 * state for the new event, launches a DragCoroutine for it and invalidates drawing. applyEvent
 * requests release for one event, and clearNodes drops all states. drawContent walks every stored
 * state and passes its color, with alpha 0.1 scaled by the state's fade value, together with its
 * radius and center, to jy1.s0, inside the content bounds when the state is bounded.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class NodeLayer extends AbstractDrawNode {

    /**
     * Map from PressEvent to DragState; in this class, entries are added only by drawOutline,
     * which replaces any entry for the same event, and removed only by clearNodes.
     */
    public final NodeMap nodes;

    public NodeLayer(EventFlow coroutineScope, boolean isUnbounded, float rippleSize, ColorSource color, ShapeSource rippleAlpha) {
        super(coroutineScope, isUnbounded, rippleSize, color, rippleAlpha);
        this.nodes = new NodeMap();
    }

    @Override
    public final void applyEvent(PressEvent node) {
        // The state stays in nodes so the next draw still shows its release; release is then
        // signalled on that state.
        DragState p = (DragState) nodes.get(node);
        // An event with no stored state does nothing.
        if (p != null) {
            p.releaseRequested.setValue(Boolean.TRUE);
            CompletionJob sharedFlowBuffer = p.finishSignal;
            Object u;
            // Completes finishSignal with Unit, retrying with a fresh current state while
            // tryComplete returns retry; alreadyDone, waiting or any other result ends the loop.
            do {
                u = sharedFlowBuffer.tryComplete(sharedFlowBuffer.currentState(), Unit.INSTANCE);
                if (u == CollectionsUtil.alreadyDone) {
                    break;
                }
                if (u == CollectionsUtil.waiting) {
                    break;
                }
            }
            while (u == CollectionsUtil.retry);
        }
    }

    @Override
    public final void clearNodes() {
        nodes.clear();
    }

    @Override
    public final void drawContent(ContentDrawer contentDrawScope) {
        ContentDrawer contentDrawScope2 = contentDrawScope;
        CanvasDrawer contentDrawCallback = contentDrawScope2.canvasDrawer;
        alphaSource.invoke();
        if (0.1f != 0.0f) {
            NodeMap nodeMap = this.nodes;
            // Scans the map's backing arrays directly: each metadata long holds one byte per slot
            // for 8 slots, and groups run from index 0 to the array length minus 2.
            Object[] keys = nodeMap.keys;
            Object[] values = nodeMap.values;
            long[] metadataArray = nodeMap.metadata;
            int metadataCount = metadataArray.length - 2;
            if (metadataCount >= 0) {
                int outerIndex = 0;
                while (true) {
                    long metadata = metadataArray[outerIndex];
                    // A whole group is skipped when this mask test equals the constant, without
                    // its bytes being examined.
                    if ((((~metadata) << 7) & metadata & (-9187201950435737472L)) != -9187201950435737472L) {
                        // Slots in this group: 8, or fewer for the last group.
                        int maxBits = 8 - ((~(outerIndex - metadataCount)) >>> 31);
                        // For the last group, outerIndex minus metadataCount is 0, ~0 is -1, and
                        // -1 >>> 31 is 1, giving 7 slots; for earlier groups the difference is
                        // negative, its complement is non-negative and the shift gives 0, so 8.
                        for (int bitIndex = 0; bitIndex < maxBits; ++bitIndex) {
                            // A low byte below 128 marks a filled slot whose key and value sit at
                            // entryIndex, for example group 2, byte 3 is entry 19; the shift by 8
                            // below then brings the next slot's byte down.
                            if ((255 & metadata) < 128) {
                                int entryIndex = (outerIndex << 3) + bitIndex;
                                Object key = keys[entryIndex];
                                DragState state = (DragState) values[entryIndex];
                                PressEvent currentNode = (PressEvent) key;
                                long baseColor = Color2.copyWithAlpha(colorSource.value(), 0.1f);
                                AnimatedValue scale = state.centerProgress;
                                // The start radius is set once, on first draw, to 0.3 times the
                                // larger side; for example, a 200 by 100 area gives 60.
                                if (state.startRadius == null) {
                                    long intSize = contentDrawCallback.size();
                                    float gridSize = RippleConstants.radius;
                                    float heightValue = PackedSize2.height(intSize);
                                    float widthValue = PackedSize2.width(intSize);
                                    state.startRadius = Math.max(widthValue, heightValue) * 0.3f;
                                }
                                // States made without an origin, which drawOutline does when
                                // useSpacing is false, take the content center on first draw.
                                if (state.origin == null) {
                                    long theme = contentDrawCallback.center();
                                    state.origin = new g05(theme);
                                }
                                // The target center is fixed on first draw to half the width and
                                // half the height, for example (100, 50) for 200 by 100; later
                                // size changes do not move it.
                                if (state.targetCenter == null) {
                                    float halfWidth = PackedSize2.width(contentDrawCallback.size()) / 2.0f;
                                    float halfHeight = PackedSize2.height(contentDrawCallback.size()) / 2.0f;
                                    state.targetCenter = new g05(uc3.f(halfWidth, halfHeight));
                                }
                                float f;
                                // f is 1 while release is requested and fadedIn is still false;
                                // otherwise it follows alphaAnim.
                                if (((Boolean) state.releaseRequested.getValue()).booleanValue() && !((Boolean) state.fadedIn.getValue()).booleanValue()) {
                                    f = 1.0f;
                                } else {
                                    f = ((Number) state.alphaAnim.value()).floatValue();
                                }
                                Float radius = state.startRadius;
                                // The radius and both center coordinates come from le4.H, given a
                                // start value, a target value and the value of radiusProgress or
                                // centerProgress.
                                float currentRadius = le4.H(radius, state.targetRadius, ((Number) state.radiusProgress.value()).floatValue());
                                g05 center = state.origin;
                                float startX = g05.d(center.a);
                                g05 expectedOffset = state.targetCenter;
                                float endX = g05.d(expectedOffset.a);
                                float centerX = le4.H(startX, endX, ((Number) scale.value()).floatValue());
                                g05 startOffset = state.origin;
                                float startY = g05.e(startOffset.a);
                                g05 expectedOffset2 = state.targetCenter;
                                float endY = g05.e(expectedOffset2.a);
                                float centerY = le4.H(startY, endY, ((Number) scale.value()).floatValue());
                                long centerPoint = uc3.f(centerX, centerY);
                                // The final alpha is baseColor's alpha times f.
                                long alphaOverlay = Color2.copyWithAlpha(baseColor, Color2.alpha(baseColor) * f);
                                // Bounded states draw between paired calls on drawContext, with
                                // the region from 0,0 to the content size; finally restores the
                                // canvas and the saved size even if drawing throws.
                                if (state.bounded) {
                                    float clipWidth = PackedSize2.width(contentDrawCallback.size());
                                    float clipHeight = PackedSize2.height(contentDrawCallback.size());
                                    zk5 drawContext = contentDrawCallback.drawContext;
                                    long savedSize = drawContext.o();
                                    drawContext.k().e();
                                    try {
                                        ((zk5) ((RoleCallback) drawContext.a).target).k().n(0.0f, 0.0f, clipWidth, clipHeight, 1);
                                        jy1.s0(contentDrawScope2, alphaOverlay, currentRadius, centerPoint, null, 120);
                                    } finally {
                                        drawContext.k().q();
                                        drawContext.H(savedSize);
                                    }
                                } else {
                                    jy1.s0(contentDrawScope2, alphaOverlay, currentRadius, centerPoint, null, 120);
                                }
                            }
                            metadata >>= 8;
                        }
                        // Stops after a group with fewer than 8 slots, which can only be the last
                        // one.
                        if (maxBits != 8) {
                            break;
                        }
                    }
                    if (outerIndex == metadataCount) {
                        break;
                    } else {
                        outerIndex++;
                    }
                }
            }
        }
    }

    @Override
    public final void drawOutline(PressEvent node, long size, float animationIntensity) {
        // Before the new state is added, every stored state has release requested and its
        // finishSignal completed, in the same way as applyEvent.
        NodeMap nodeMap = this.nodes;
        Object[] keys = nodeMap.keys;
        Object[] values = nodeMap.values;
        long[] metadataArray = nodeMap.metadata;
        int metadataCount = metadataArray.length - 2;
        if (metadataCount >= 0) {
            int outerIndex = 0;
            while (true) {
                long metadata = metadataArray[outerIndex];
                if ((((~metadata) << 7) & metadata & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Slots in this group: 8, or fewer for the last group.
                    int maxBits = 8 - ((~(outerIndex - metadataCount)) >>> 31);
                    for (int bitIndex = 0; bitIndex < maxBits; ++bitIndex) {
                        if ((255 & metadata) < 128) {
                            int entryIndex = (outerIndex << 3) + bitIndex;
                            Object key = keys[entryIndex];
                            DragState state = (DragState) values[entryIndex];
                            PressEvent v = (PressEvent) key;
                            state.releaseRequested.setValue(Boolean.TRUE);
                            CompletionJob sharedFlowBuffer = state.finishSignal;
                            Object u;
                            do {
                                u = sharedFlowBuffer.tryComplete(sharedFlowBuffer.currentState(), Unit.INSTANCE);
                                if (u == CollectionsUtil.alreadyDone) {
                                    break;
                                }
                                if (u == CollectionsUtil.waiting) {
                                    break;
                                }
                            }
                            while (u == CollectionsUtil.retry);
                        }
                        metadata >>= 8;
                    }
                    if (maxBits != 8) {
                        break;
                    }
                }
                if (outerIndex == metadataCount) {
                    break;
                } else {
                    outerIndex++;
                }
            }
        }
        g05 origin;
        // The origin comes from the event position only when useSpacing is true; a null origin is
        // filled with the content center later in drawContent.
        if (this.useSpacing) {
            long position = node.position;
            origin = new g05(position);
        } else {
            origin = null;
        }
        DragState created = new DragState(origin, animationIntensity, this.useSpacing);
        // Storing replaces any state for the same event; the coroutine launch and invalidate
        // follow, so the next draw includes the new state.
        nodeMap.set(node, created);
        CoroutineLauncher.launch(scope(), null, new DragCoroutine(created, this, node, null, 6), 3);
        DrawInvalidator.invalidate(this);
    }
}
