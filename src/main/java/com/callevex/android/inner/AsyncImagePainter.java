/*
 * Keeps a load state and paints the inner painter that this state yields, switching whenever
 * updateState receives a new state. Size, painter, alpha, colour filter, observed state and inputs
 * live in Compose state objects, so drawing reads their current values. onRemembered opens a
 * coroutine scope on the IO dispatcher and launches a coroutine built around this painter.
 * onForgotten and onAbandoned cancel that scope. All three pass the call on to the current inner
 * painter when that painter observes remembering. updateState transforms each state, picks the
 * painter to draw, moves remember callbacks from the old painter to the new one and notifies
 * onState.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class AsyncImagePainter extends Painter implements RememberObserver {
    public static final AsyncImagePainterCompanion Companion = new AsyncImagePainterCompanion();

    public ContextScope scope;
    public Painter painter;
    /**
     * Optional listener called at the end of updateState with the new, already transformed state.
     */
    public Function1 onState;
    /**
     * When true, onRemembered sets a LoadingState directly and launches no coroutine.
     */
    public boolean isPreview;
    /**
     * Holds the canvas size offered by drawPainter, packed into one long; it starts at zero.
     */
    public final StateFlowImpl drawSize;
    public final MutableState painterState;
    public final FloatState alpha;
    public final MutableState colorFilter;
    /**
     * Latest state as a plain field. observedState mirrors it for Compose readers, and updateState
     * writes both together.
     */
    public PanelProvider state;
    /**
     * Applied to every incoming state before it is stored, so the stored state may differ from the
     * argument passed to updateState.
     */
    public Function1 transform;
    public Scale scale;
    /**
     * Passed to the bitmap painter built in createPainter; it starts at 1.
     */
    public int filterQuality;
    public final MutableState observedState;
    public final MutableState iconStyle;
    public final MutableState imageLoader;

    public AsyncImagePainter(final IconStyle iconStyle, final ImageLoader imageLoader) {
        this.drawSize = ResultKt.createStateFlow(new PackedSize2(0L));
        final CommentRepository policy = CommentRepository.DEFAULT_POLICY;
        this.painterState = MathUtils.createState(null, policy);
        this.alpha = ViewExtensions.createFloatState(1.0f);
        this.colorFilter = MathUtils.createState(null, policy);
        final PanelProvider currentState = EmptyState.INSTANCE;
        this.state = currentState;
        this.transform = IndexedLambda.INDEX_16;
        this.scale = Singletons.wHelper;
        this.filterQuality = 1;
        this.observedState = MathUtils.createState(currentState, policy);
        this.iconStyle = MathUtils.createState(iconStyle, policy);
        this.imageLoader = MathUtils.createState(imageLoader, policy);
    }

    @Override
    public final void onForgotten() {
        // Cancelling and clearing the scope lets a later onRemembered build a fresh one, because
        // that method returns early while a scope exists.
        final ContextScope m = this.scope;
        if (m != null) {
            ActionControl.cancelScope(m, null);
        }
        this.scope = null;
        final Painter j = this.painter;
        Object o;
        if (j instanceof RememberObserver) {
            o = j;
        }
        else {
            o = null;
        }
        if (o != null) {
            ((RememberObserver)o).onForgotten();
        }
    }

    @Override
    public final void onAbandoned() {
        // Same teardown as onForgotten, but the inner painter is told it was abandoned rather than
        // forgotten.
        final ContextScope m = this.scope;
        if (m != null) {
            ActionControl.cancelScope(m, null);
        }
        this.scope = null;
        final Painter j = this.painter;
        Object o;
        if (j instanceof RememberObserver) {
            o = j;
        }
        else {
            o = null;
        }
        if (o != null) {
            ((RememberObserver)o).onAbandoned();
        }
    }

    @Override
    public final void onRemembered() {
        // A live scope means remembering already happened, so a repeated call neither makes a
        // second scope nor launches again.
        if (this.scope != null) {
            return;
        }
        final CoroutineJob job = LazyKt.createJob();
        final DefaultDispatcher defaultDispatcher = DispatcherRegistry.DEFAULT;
        // The scope combines a new job with the IO dispatcher. The coroutine launched below
        // therefore runs on that dispatcher and ends when onForgotten or onAbandoned cancels the
        // scope.
        final ContextScope a = this.scope = ActionControl.createScope(IntUtils.withDispatcher(job, IoDispatcher.INSTANCE.dispatcher));
        final Painter j = this.painter;
        Object o;
        if (j instanceof RememberObserver) {
            o = j;
        }
        else {
            o = null;
        }
        final RememberObserver rememberObserver = (RememberObserver)o;
        if (rememberObserver != null) {
            rememberObserver.onRemembered();
        }
        // Preview mode skips the launch and shows a LoadingState with a null argument straight
        // away.
        if (this.isPreview) {
            final ImageRequestBuilder a2 = IconStyle.newBuilder((IconStyle)this.iconStyle.getValue());
            a2.context = ((ImageLoader)this.imageLoader.getValue()).context;
            a2.resolver = null;
            a2.build().debugInfo.getClass();
            final ImageRequestOptions imageRequestOptions = ImageRequestDefaults.DEFAULT;
            this.updateState(new LoadingState(null));
            return;
        }
        CoroutineLauncher.launch(a, null, new ContinuationCoroutine(this, null, 0), 3);
    }

    @Override
    public final void applyAlpha(final float n) {
        this.alpha.setFloatValue(n);
    }

    @Override
    public final void applyColorFilter(final ColorFilter colorFilter) {
        this.colorFilter.setValue(colorFilter);
    }

    /**
     * Delegates to the painter held in painterState, so the reported size follows each painter
     * change made by updateState.
     */
    @Override
    public final long intrinsicSize() {
        final Painter painter = (Painter) this.painterState.getValue();
        if (painter != null) {
            return painter.intrinsicSize();
        }
        // no painter yet: fixed sentinel size
        return 9205357640488583168L;
    }

    @Override
    public final void drawPainter(final DelegatingDrawScope delegatingDrawScope) {
        // Offers the canvas size to drawSize, then draws the current inner painter at that size.
        // The alpha and colour filter are the ones set through applyAlpha and applyColorFilter.
        // With no painter, nothing is drawn.
        final DrawScope canvas = delegatingDrawScope.canvas;
        final long size = canvas.size();
        final PackedSize2 packedSize2 = new PackedSize2(size);
        final StateFlowImpl c = this.drawSize;
        c.compareAndSetValue(null, packedSize2);
        final Painter painter = (Painter) this.painterState.getValue();
        if (painter != null) {
            painter.draw(delegatingDrawScope, canvas.size(), this.alpha.getFloatValue(), (ColorFilter) this.colorFilter.getValue());
        }
    }

    /**
     * Bitmap drawables become a bitmap painter that uses filterQuality. Any other drawable goes to
     * a DrawablePainter over drawable.mutate(), which returns a drawable whose state changes are
     * not shared with other drawables built from the same constant state.
     */
    public final Painter createPainter(final Drawable drawable) {
        Painter crossfadePainter;
        if (drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            crossfadePainter = ViewExtensions.createBitmapPainter(new BitmapImage(bitmap), this.filterQuality);
        }
        else {
            crossfadePainter = new DrawablePainter(drawable.mutate());
        }
        return crossfadePainter;
    }

    /**
     * Example: going from a LoadingState to a SuccessState whose spec resolves to a ResolvedSize
     * gives a CrossfadePainter. It fades from the loading state's painter to the success state's
     * painter, using the current scale and the resolved sampleSize.
     */
    public final void updateState(final PanelProvider panelProvider) {
        final PanelProvider e = this.state;
        final PanelProvider e2 = (PanelProvider) this.transform.invoke(panelProvider);
        this.state = e2;
        this.observedState.setValue(e2);
        Painter painter = null;
        IconSpec iconSpec;
        if (e2 instanceof ErrorState) {
            iconSpec = ((ErrorState)e2).spec;
        }
        else if (e2 instanceof SuccessState) {
            iconSpec = ((SuccessState)e2).spec;
        }
        else {
            iconSpec = null;
        }
        // Only error and success states carry a spec. Without a spec, or when the lookup is not a
        // ResolvedSize, the new state's own painter is used unchanged.
        if (iconSpec != null) {
            final ImageLookup lookup = iconSpec.getStyle().loader.resolve(IntUtils.LOOKUP_KEY, iconSpec);
            if (lookup instanceof ResolvedSize) {
                final Painter panel = e.createPanel();
                Painter painter2;
                // The crossfade starts from the old painter only when the previous state was
                // loading; otherwise it starts from null.
                if (e instanceof LoadingState) {
                    painter2 = panel;
                }
                else {
                    painter2 = null;
                }
                final Painter panel2 = e2.createPanel();
                final Scale o = this.scale;
                final int n = ((ResolvedSize)lookup).sampleSize;
                final boolean b = iconSpec instanceof DrawableResult;
                // The last crossfade argument is false only for a DrawableResult with fromDisk
                // set, and true for every other spec.
                boolean fromDisk = true;
                if (b && ((DrawableResult)iconSpec).fromDisk) {
                    fromDisk = false;
                }
                painter = new CrossfadePainter(painter2, panel2, o, n, fromDisk);
            }
        }
        Painter panel3;
        if ((panel3 = painter) == null) {
            panel3 = e2.createPanel();
        }
        this.painter = panel3;
        this.painterState.setValue(panel3);
        // The swap runs only while a scope exists, that is between remembering and forgetting. It
        // also needs the two states to yield different painter instances. The old state's painter
        // is then abandoned and the new one remembered.
        if (this.scope != null && e.createPanel() != e2.createPanel()) {
            final Painter panel4 = e.createPanel();
            Object o2;
            if (panel4 instanceof RememberObserver) {
                o2 = panel4;
            }
            else {
                o2 = null;
            }
            final RememberObserver rememberObserver = (RememberObserver)o2;
            if (rememberObserver != null) {
                rememberObserver.onAbandoned();
            }
            final Painter panel5 = e2.createPanel();
            Object o3;
            if (panel5 instanceof RememberObserver) {
                o3 = panel5;
            }
            else {
                o3 = null;
            }
            final RememberObserver rememberObserver2 = (RememberObserver)o3;
            if (rememberObserver2 != null) {
                rememberObserver2.onRemembered();
            }
        }
        final Function1 g = this.onState;
        if (g != null) {
            g.invoke(e2);
        }
    }
}
