/*
 * A LayoutSpec whose applyEffect takes the Function0 stored in the selection's slot 0 and appends
 * it to the collector's item list. getName labels slot 0 as effect and leaves other slots to the
 * base class.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;

public final class EffectNode extends LayoutSpec {
    public EffectNode(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    public static final EffectNode DEFAULT = new EffectNode(0, 1, 1);

    @Override public final void applyEffect(SelectionInfo selection, ViewHolderState recomposer, SlotTable composition, EffectCollector diffResult) {
        Function0 value = (Function0) selection.objectAt(0);
        ((ArrayList) diffResult.items).add(value);
    }

    @Override
    public final String getName(int i) {
        return i == 0 ? "effect" : super.getName(i);
    }

}
