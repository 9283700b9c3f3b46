/*
 * Wraps one of six composable calls in a single two-argument callable: kind picks the call, arg0
 * and arg1 are its two values, and changedFlags is the flag word saved at creation. invoke
 * receives the Composer and the incoming changed value. Kinds 0, 1 and any other value pass both
 * through with the saved flags and return the callee's result. Kinds 2 to 4 ignore the incoming
 * value, set the lowest bit of the saved flags, pass them through updateChangedFlags, and return
 * Unit.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import com.alnedex.android.direct.service.api.trade.TradeRecordResp;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.light.LightPosition;
import com.brinotia.pieces.template.player.three.dimen.ui.player.render.LightEffectPreset;
import com.brinotia.threedimen.fragment.light.compose.LightEffectPanelKt;
import com.brinotia.threedimen.holder.ThreeDimenMaterialCardState;
import com.brinotia.threedimen.holder.ThreeDimenMaterialComposeKt;

public final class ComposeLambda3 implements TwoArgInvoker {

    /**
     * Values 0 to 4 each choose a fixed call; every other value falls to the material card branch.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                // Each branch casts arg0 and arg1 to its own types, so the values given at
                // construction must match the kind, or invoke throws ClassCastException.
                LightEffectPreset effect = (LightEffectPreset) this.arg0;
                Function1 onChange = (Function1) this.arg1;
                return LightEffectPanelKt.presetItem(effect, onChange, this.changedFlags, (Composer) composer, (Integer) changed);
            }
            case 1: {
                LightPosition pos = (LightPosition) this.arg0;
                Function1 onChange = (Function1) this.arg1;
                return LightEffectPanelKt.positionItem(pos, onChange, this.changedFlags, (Composer) composer, (Integer) changed);
            }
            case 2: {
                PropGroup item = (PropGroup) this.arg0;
                TwoArgInvoker onClicked = (TwoArgInvoker) this.arg1;
                // The incoming changed argument is not used in this branch; only the saved flags
                // with bit 1 set are passed on.
                GlUtils.propGroupItem(item, onClicked, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                TradeRecordResp record = (TradeRecordResp) this.arg0;
                String timeText = (String) this.arg1;
                TradeRecordUi.recordItem(record, timeText, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                String title1 = (String) this.arg0;
                String title2 = (String) this.arg1;
                TradeRecordUi.textRow(title1, title2, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                ThreeDimenMaterialCardState cardState = (ThreeDimenMaterialCardState) this.arg0;
                Modifier modifier = (Modifier) this.arg1;
                return ThreeDimenMaterialComposeKt.materialCard(cardState, modifier, this.changedFlags, (Composer) composer, (Integer) changed);
            }
        }
    }

    /**
     * kind comes last and intArg0 becomes changedFlags, so callers pass the two values, then the
     * flag word, then the branch number.
     */
    public ComposeLambda3(Object arg0, Object arg1, int intArg0, int kind) {
        super();
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.changedFlags = intArg0;
    }
}
