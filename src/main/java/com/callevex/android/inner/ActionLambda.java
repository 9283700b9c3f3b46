/*
 * Renders one item state from an AiTemplateHolder in Compose, with kind choosing between drawing
 * directly and wrapping itself first. Kind 0 reads source.state and hands the value to vc3.a. Any
 * other kind builds a kind-0 ActionLambda over the same source, wraps it with
 * ViewExtensions.composableOf and draws that with ViewExtensions.drawComposable.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
public final class ActionLambda implements TwoArgInvoker {
    public final int kind;
    public final AiTemplateHolder source;

    public ActionLambda(AiTemplateHolder source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object value;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // The body is skipped through skipToGroupEnd only when the low two bits of the
                // changed flags equal 2 and the composer reports it is skipping; any other
                // combination reads the state afresh and draws.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    value = this.source.state.getValue();
                    vc3.a((AITemplateItemState) value, true, composer, 48);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposableLambda composableOf = ViewExtensions.composableOf(1361882759, new ActionLambda(this.source, 0), composer);
                    ViewExtensions.drawComposable(composableOf, composer, 6);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
