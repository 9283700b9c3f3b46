package com.brinotia.threedimen.holder;

import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

// Binds an ImageView for a font state (kind 0) or a focus state (other kinds)
public final class ThreeDimenImageBinder implements Function1 {
    public final int    kind;
    public final Object s;
    /**
     * s is untyped. Kind 0 needs a ThreeDimenFontState and any other kind a ThreeDimenFocusState,
     * while raw must always be an ImageView.
     */
    public ThreeDimenImageBinder(Object s, int variant) {
        this.kind = variant;
        this.s    = s;
    }
    @Override
    public final Object invoke(Object raw) {
        switch (kind) {
            case 0: return ThreeDimenFontHolderKt.bindFontImage((ThreeDimenFontState) s, (ImageView) raw);
            default: return ThreeDimenHolderKt.loadFocusImage((ThreeDimenFocusState) s, (ImageView) raw);
        }
    }
}
