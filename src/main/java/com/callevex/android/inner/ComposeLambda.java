/*
 * Two composable bodies share this class and both read from one AiMaterialViewHolder; kind decides
 * which body runs on invoke. The non-zero kind never renders the card itself: it builds a kind-0
 * instance over the same holder and runs it as a remembered composable. Both bodies take a
 * Composer and an Integer change mask.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
/**
 * Compose 参数包装 lambda。
 * kind 0 绘制当前选中的素材；其他 kind 以 kind 0 为内容。
 */
public final class ComposeLambda implements TwoArgInvoker {

    public final int kind;
    public final AiMaterialViewHolder state;

    public ComposeLambda(AiMaterialViewHolder state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // The group is skipped only when the low two bits of the mask equal 2 and the
                // composer reports skipping. For example, mask 6 gives 6 & 3 = 2, while mask 5
                // gives 1 and always renders.
                boolean skip = ((((Number) p2).intValue() & 3) == 2) && ((ComposerImpl) composer).isSkipping();
                if (skip) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    AiMaterialCardState cardState = (AiMaterialCardState) this.state.selectedMaterial.getValue();
                    // A null selection emits nothing, so the group stays empty for this pass.
                    if (cardState != null) {
                        SlotTableUtils.applyState(cardState, composer, 0);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                boolean skip = ((((Number) p2).intValue() & 3) == 2) && ((ComposerImpl) composer).isSkipping();
                if (skip) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // A new inner lambda is created on every pass that is not skipped and handed
                    // to rememberComposableLambda under a fixed key before being invoked.
                    ViewExtensions.invokeComposable(
                            ViewExtensions.rememberComposableLambda(
                                    -561954925,
                                    new ComposeLambda(this.state, 0),
                                    composer),
                            composer, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
