/*
 * Keeps an overlay positioned relative to an anchor. measureLambda gives a target offset for the
 * current density, a lazily built derived state gives the anchor, and their difference is pushed
 * to the overlay. Whenever the overlay's size changes, that size is published to the owner's
 * offsetState. onReset creates a channel that is signalled after each draw and starts a coroutine,
 * pointer events are stored in pointerState, and onDetach releases the overlay.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import android.view.View;

public final class SizeModifierNode extends BaseEntry implements ValueListener, StateListener, GestureHandler, Refreshable2 {
    /**
     * Null until onReset runs, so draws before then signal nothing.
     */
    public Channel drawChannel;
    public long offset;
    public MeasureFunction measureLambda;
    public OwnerInfo owner;
    public OverlayFactory overlayFactory;
    public OverlayHandle overlay;
    public final MutableState pointerState;
    /**
     * Built on the first getAnchorOffset call and reused afterwards.
     */
    public DerivedState sizeState;
    /**
     * view and density are each looked up once and then cached; the lookup runs again only while
     * the field is null.
     */
    public Measurer density = null;
    /**
     * Null means no size has been published yet, so the first updateLayout with an overlay always
     * publishes.
     */
    public PackedIntSize lastSize = null;
    public View view = null;

    public SizeModifierNode(MeasureFunction measureFunction, OwnerInfo ownerInfo, OverlayFactory overlayFactory) {
        this.measureLambda = measureFunction;
        this.owner = ownerInfo;
        this.overlayFactory = overlayFactory;
        this.pointerState = MathUtils.mutableStateOf(null, PolicyHolder.NEVER_EQUAL);
        // unspecified offset
        this.offset = 9205357640488583168L;
    }

    public final long getAnchorOffset() {
        if (this.sizeState == null) {
            // The derived state comes from LambdaGetter mode 0 and is created only once.
            this.sizeState = MathUtils.derivedStateOf(new LambdaGetter(this, 0));
        }
        DerivedState state = this.sizeState;
        if (state != null) {
            return ((Offset) state.getValue()).packedValue;
        }
        return 9205357640488583168L;
    }

    public final void attachOverlay() {
        // Any existing overlay is detached before the replacement is created, so this method
        // leaves only the new handle attached.
        OverlayHandle overlayHandle = this.overlay;
        if (overlayHandle != null) {
            ((OverlayHandleImpl) overlayHandle).detach();
        }
        View currentView = this.view;
        if (currentView == null) {
            currentView = ViewUtils.findView(this);
        }
        this.view = currentView;
        Measurer measurer = this.density;
        if (measurer == null) {
            measurer = CoroutineLauncher.findOwner(this).density;
        }
        this.density = measurer;
        this.overlay = this.overlayFactory.create(currentView, measurer);
        // Runs right after creation so the new overlay's size is published to the owner.
        updateLayout();
    }

    public final void updateOffset() {
        Measurer measurer = this.density;
        if (measurer == null) {
            measurer = CoroutineLauncher.findOwner(this).density;
            this.density = measurer;
        }
        long target = ((Offset) this.measureLambda.invoke(measurer)).packedValue;
        // The offset is only computed when both the target and the anchor are valid.
        if (OffsetChecks.isValid(target) && OffsetChecks.isValid(getAnchorOffset())) {
            this.offset = Offset.subtract(getAnchorOffset(), target);
            // An overlay is created only when none is held, so repeated valid updates reuse the
            // same handle.
            if (this.overlay == null) {
                attachOverlay();
            }
            OverlayHandle overlayHandle = this.overlay;
            if (overlayHandle != null) {
                overlayHandle.update(this.offset, 9205357640488583168L);
            }
            updateLayout();
        } else {
            // The handle is detached but kept in overlay, so a later valid pass updates it instead
            // of creating a new one.
            this.offset = 9205357640488583168L;
            OverlayHandle overlayHandle2 = this.overlay;
            if (overlayHandle2 != null) {
                ((OverlayHandleImpl) overlayHandle2).detach();
            }
        }
    }

    public final void updateLayout() {
        OverlayHandle overlayHandle = this.overlay;
        if (overlayHandle != null) {
            Measurer measurer = this.density;
            if (measurer != null) {
                OverlayHandleImpl overlayHandleImpl = (OverlayHandleImpl) overlayHandle;
                long size = overlayHandleImpl.getSize();
                PackedIntSize packedSize = this.lastSize;
                // publish the overlay size only when it changed
                if (packedSize == null || size != packedSize.packed) {
                    OwnerInfo ownerInfo = this.owner;
                    // The size is converted to dp with this node's measurer and then back to
                    // pixels with the owner's measurer, so the published value follows the owner's
                    // density.
                    long scaledSize = measurer.toDpSize(SizeMath.toSize(overlayHandleImpl.getSize()));
                    WritableState offsetState = ownerInfo.offsetState;
                    Measurer ownerMeasurer = ownerInfo.measurer;
                    long packed = SizeMath.packSize(ownerMeasurer.toPixels(DpSizes.width(scaledSize)), ownerMeasurer.toPixels(DpSizes.height(scaledSize)));
                    offsetState.setValue(new PackedIntSize(packed));
                    long currentSize = overlayHandleImpl.getSize();
                    // The size is read again and saved as the new baseline for the change check on
                    // the next call.
                    this.lastSize = new PackedIntSize(currentSize);
                }
            }
        }
    }

    @Override
    public final void refresh() {
        // Schedules LambdaGetter mode 2 as the refresh work instead of running it right away.
        ViewUtils.scheduleRefresh(this, new LambdaGetter(this, 2));
    }

    @Override
    public final void onResult(DelegatingDrawScope drawScope) {
        // Child nodes are drawn before the channel is signalled, so a listener wakes only after
        // the frame content is in place.
        drawScope.drawNodes();
        Closeable2 channel = this.drawChannel;
        if (channel != null) {
            channel.offer(Unit.INSTANCE);
        }
    }

    @Override
    public final void onPointerInput(PointerInputScope pointerInputScope) {
        Logger2 key = PointerKeys.KEY;
        LambdaGetter lambdaGetter = new LambdaGetter(this, 1);
        ((SemanticsConfig) pointerInputScope).set(key, lambdaGetter);
    }

    @Override
    public final void onEvent(PointerEvent pointerEvent) {
        // Each event replaces the previous one, so only the latest is kept.
        this.pointerState.setValue(pointerEvent);
    }

    @Override
    public final void onReset() {
        refresh();
        // The channel is replaced before the coroutine starts, so the coroutine sees the new
        // channel and not one left over from an earlier reset.
        this.drawChannel = GlUtils.createChannel(0, 0, 7);
        CoroutineLauncher.launch(getScope(), null, new ContinuationCoroutine(this, null, 5), 3);
    }

    @Override
    public final void onDetach() {
        OverlayHandle overlayHandle = this.overlay;
        if (overlayHandle != null) {
            ((OverlayHandleImpl) overlayHandle).detach();
        }
        // Clearing the handle makes the next valid updateOffset build a fresh overlay through
        // attachOverlay.
        this.overlay = null;
    }
}
