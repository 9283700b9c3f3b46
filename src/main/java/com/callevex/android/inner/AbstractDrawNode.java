/*
 * Base for a drawing node that queues touch events and replays them once per tick. onTick stores
 * the unpacked tick value and a stroke width, then drains pendingEvents through dispatchEvent, so
 * subclasses handle each event with the current size. onResult draws the target's nodes, then the
 * optional shadow in the source color, then the subclass content on top. onAttach starts a
 * PayTask2 job in the node's coroutine scope.
 */
package com.callevex.android.inner;

public abstract class AbstractDrawNode extends BaseEntry implements ContentDrawer, StateListener, PlaybackListener {
    public final EventFlow source;
    public final boolean useSpacing;
    public final float sizeDp;
    public final ColorSource colorSource;
    public final ShapeSource shapeSource;

    public OverlayPainter shadow;

    public long timeNanos;

    public float strokeWidth;

    public final EventBuffer pendingEvents;

    public boolean hasUpdate;

    public AbstractDrawNode(EventFlow eventFlow, boolean z, float f, ColorSource colorSource, ShapeSource shapeSource) {
        this.source = eventFlow;
        this.useSpacing = z;
        this.sizeDp = f;
        this.colorSource = colorSource;
        this.shapeSource = shapeSource;
        this.timeNanos = 0L;
        this.pendingEvents = new EventBuffer();
    }

    public abstract void drawContent(DrawTarget target);

    public abstract void drawOutline(TouchStart start, long j, float f);

    public abstract void applyEvent(TouchStart start);

    /**
     * A start is drawn as an outline; an end or a cancel passes back the TouchStart it belongs to.
     * Any other event type is dropped.
     */
    public final void dispatchEvent(TouchEvent event) {
        if (event instanceof TouchStart) {
            drawOutline((TouchStart) event, timeNanos, strokeWidth);
        } else if (event instanceof TouchEnd) {
            applyEvent(((TouchEnd) event).start);
        } else if (event instanceof TouchCancel) {
            applyEvent(((TouchCancel) event).start);
        }
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onResult(DrawTarget target) {
        target.drawNodes();
        OverlayPainter overlay = this.shadow;
        if (overlay != null) {
            overlay.draw(target, strokeWidth, colorSource.color());
        }
        drawContent(target);
    }

    @Override
    public final void onTick(long j) {
        hasUpdate = true;
        MatchLookup lookup = sx0.g0(this);
        Measurer measurer = lookup.measurer;
        timeNanos = OffsetUtils.unpackSize(j);
        float f = sizeDp;
        // A NaN sizeDp means there is no fixed size, so RadiusCalculator derives one from the
        // measurer, useSpacing and timeNanos; otherwise sizeDp is converted to pixels. The width
        // is set before the loop because drawOutline receives it.
        strokeWidth = Float.isNaN(f) ? RadiusCalculator.calculate(measurer, useSpacing, timeNanos) : measurer.toPx(f);
        EventBuffer buffer = pendingEvents;
        int i = buffer.size;
        for (int i2 = 0; i2 < i; i2++) {
            dispatchEvent((TouchEvent) buffer.items[i2]);
        }
        // Clearing the slots and zeroing size empties the buffer, so no event is replayed on the
        // next tick.
        ArrayFiller.clearRange(buffer.items, 0, buffer.size);
        buffer.size = 0;
    }

    @Override
    public final void onAttach() {
        sx0.R(coroutineScope(), null, new PayTask2(this, null, 19), 3);
    }
}
