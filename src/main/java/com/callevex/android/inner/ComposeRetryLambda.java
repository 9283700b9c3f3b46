/*
 * Recomposition callback that re-invokes one of two composables with arguments captured at
 * construction. The constructor used fixes the variant: one stores image arguments for
 * IntUtils.AsyncImage, the other stores list arguments for ComposeHelper.renderItems. On invoke
 * the generic slots first through fourth are cast back to the types that constructor stored, so
 * variant and slot contents must stay in step.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
/**
 * Compose 通用 2-arg lambda（按 variant 分发）。
 */
public final class ComposeRetryLambda extends Lambda implements TwoArgInvoker {

    /**
     * 0 comes from the image constructor and 1 from the list constructor; invoke treats every
     * non-zero value as the list case.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Modifier owner;
    public final Object third;
    public final Object fourth;
    /**
     * The caller's change mask; invoke ORs in 1 before passing it through updateChangedFlags.
     */
    public final int flags;

    /**
     * Slot order differs from parameter order: owner holds the modifier, first the painter, second
     * the description, third the alignment and fourth the scale.
     */
    public ComposeRetryLambda(Modifier owner,
                              AsyncImagePainter painter,
                              String contentDescription,
                              TimeResolver alignment,
                              Scale contentScale,
                              int changed) {
        super(2);
        this.variant = 0;
        this.owner = owner;
        this.first = painter;
        this.second = contentDescription;
        this.third = alignment;
        this.fourth = contentScale;
        this.flags = changed;
    }

    /**
     * Here first holds the items, second the panel callback, third the list state and fourth the
     * item provider.
     */
    public ComposeRetryLambda(ListContent items,
                              Function0 panelHost,
                              Modifier owner,
                              ListState state,
                              ItemProvider itemProvider,
                              int changed) {
        super(2);
        this.variant = 1;
        this.first = items;
        this.second = panelHost;
        this.owner = owner;
        this.third = state;
        this.fourth = itemProvider;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Bit 0 is set before either branch runs; for example, flags 6 becomes 7 before
        // updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        switch (this.variant) {
            case 0:
                AsyncImagePainter painter = (AsyncImagePainter) this.first;
                String contentDescription = (String) this.second;
                TimeResolver alignment = (TimeResolver) this.third;
                Scale contentScale = (Scale) this.fourth;
                IntUtils.AsyncImage(
                        this.owner,
                        painter, contentDescription, alignment, contentScale,
                        (Composer) p1, changed);
                return Unit.INSTANCE;
            default:
                ListContent items = (ListContent) this.first;
                Function0 panelHost = (Function0) this.second;
                ListState state = (ListState) this.third;
                ItemProvider itemProvider = (ItemProvider) this.fourth;
                ComposeHelper.renderItems(items, panelHost, this.owner,
                        state, itemProvider, (Composer) p1, changed);
                return Unit.INSTANCE;
        }
    }
}
