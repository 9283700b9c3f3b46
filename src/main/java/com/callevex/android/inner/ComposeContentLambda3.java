/*
 * Builds one of two composable bodies, chosen by the variant passed to the constructor, and shares
 * a TypedHolder between them. Variant 0 emits a box node with a full-fill modifier and a
 * translucent black background. Inside the box it shows a loading dialog whose texts come from the
 * LightWorkShareActivity stored as the holder's owner. Any other variant wraps a new variant-0
 * instance over the same holder in ComposableLambdas.remember and renders it. Both branches build
 * their body only when the guard on the second argument and z() allows it; otherwise they call N()
 * on the composer.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity;
import com.brinotia.pieces.R;

public final class ComposeContentLambda3 implements TwoArgInvoker {
    public final int variant;
    public final TypedHolder observable;

    public ComposeContentLambda3(int i, TypedHolder typedHolder) {
        this.variant = i;
        this.observable = typedHolder;
    }

    @Override // com.callevex.android.inner.TwoArgInvoker
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                a41 composer = (a41) obj;
                // The body is built unless the low two bits of the int equal 2 and z() is true.
                // For example, 6 & 3 is 2, so the body then depends on z(); 1 & 3 is 1, so the
                // body is always built.
                if ((((Number) obj2).intValue() & 3) != 2 || !((g41) composer).z()) {
                    ModifierCompanion modifierCompanion = om4.Companion;
                    FillElement fillElement = androidx.compose.foundation.layout.c.c;
                    modifierCompanion.then(fillElement);
                    Color2.Companion.getClass();
                    om4 paddedModifier = androidx.compose.foundation.layout.a.k(28, 0.0F, 2,
                            androidx.compose.foundation.a.b(fillElement, Color2.copyWithAlpha(Color2.Black, 0.42F), BackgroundShapes.defaultShape));
                    TimeResolver.Companion.getClass();
                    // The holder's owner must be a LightWorkShareActivity, or this cast throws
                    // ClassCastException.
                    Context context = (LightWorkShareActivity) this.observable.owner;
                    af4 boxMeasurePolicy = MiscUtil.boxMeasurePolicy(AlignmentCompanion.contentAlignment, false);
                    g41 g1 = (g41) composer;
                    // P is read before the node is started so it can be compared with I() further
                    // down.
                    int i = g1.P;
                    ie5 currentCompositionLocalScope = g1.m();
                    om4 applyModifier = UiUtils.applyModifier(composer, paddedModifier);
                    ComposeConstants.Companion.getClass();
                    CompositionLocalDefault2 node = ComposeNodeFactories.nodeFactory;
                    g1.W();
                    // When O is set a node is created from nodeFactory; otherwise f0() is called
                    // instead.
                    if (g1.O) {
                        g1.l(node);
                    } else {
                        g1.f0();
                    }
                    kz7.Q(composer, ComposeNodeFactories.setMeasurePolicy, boxMeasurePolicy);
                    kz7.Q(composer, ComposeNodeFactories.setLocalMap, currentCompositionLocalScope);
                    bs setKeyHash = ComposeNodeFactories.setKeyHash;
                    // The key hash is written only when O is set or I() no longer equals the value
                    // read into i.
                    if (g1.O || !Intrinsics.areEqual(g1.I(), i)) {
                        ComposeKeyHash.update(i, g1, i, setKeyHash);
                    }
                    kz7.Q(composer, ComposeNodeFactories.setModifier, applyModifier);
                    // Only the title string is null-checked; the message string goes to the dialog
                    // unchecked.
                    String string = context.getString(R.string.publish_doing);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ComposeDialogs.showLoadingDialog(48, composer, null, string, context.getString(R.string.publish_loading_message));
                    // q(true) comes after all setters and the dialog, matching the W() call that
                    // opened the node.
                    g1.q(true);
                    break;
                } else {
                    ((g41) composer).N();
                    break;
                }
            default:
                a41 composer2 = (a41) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((g41) composer2).z()) {
                    // A new variant-0 lambda is created on each call, but it is remembered under a
                    // fixed key and reads the same holder.
                    ComposableLambdas.render(ComposableLambdas.remember(-1648563692, new ComposeContentLambda3(0, this.observable), composer2), composer2, 6);
                    break;
                } else {
                    ((g41) composer2).N();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
