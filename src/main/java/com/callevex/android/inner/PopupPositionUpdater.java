package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class PopupPositionUpdater extends Lambda implements Function0
{
    public final LongHolder positionHolder;
    public final PopupWindowView popup;
    public final IntBounds anchorBounds;
    public final long containerSize;
    public final long windowSize;
    public PopupPositionUpdater(final LongHolder positionHolder, final PopupWindowView popup, final IntBounds anchorBounds, final long containerSize, final long windowSize)
    {
        super(0);
        this.positionHolder = positionHolder;
        this.popup = popup;
        this.anchorBounds = anchorBounds;
        this.containerSize = containerSize;
        this.windowSize = windowSize;
    }
    /**
     * Asks the popup's current position provider and layout direction on each call. The result
     * goes into positionHolder rather than being returned, and the return value is always
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke()
    {
        final long position = this.popup.getPositionProvider().calculatePosition(this.anchorBounds, this.containerSize, this.popup.getParentLayoutDirection(), this.windowSize);
        this.positionHolder.value = position;
        return Unit.INSTANCE;
    }
}
