/*
 * Wraps a CommomMaterial card state and a kind; invoke treats its argument as a Context for kind 0
 * and as an ImageView for any other kind.
 */
package com.brinotia.threedimen.holder;

import android.content.Context;
import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

// Creates (kind 0) or loads (other kinds) the thumb view of a CommomMaterial card
public final class CommomMaterialBinder implements Function1 {
    public final int    kind;
    public final CommomMaterialCardState s;
    public CommomMaterialBinder(CommomMaterialCardState s, int variant) {
        this.kind = variant;
        this.s    = s;
    }
    @Override
    public final Object invoke(Object raw) {
        // An argument of the wrong type for the kind throws ClassCastException at the cast.
        switch (kind) {
            case 0: return CommomMaterialHolderKt.createThumbView(s, (Context) raw);
            default: return CommomMaterialHolderKt.loadThumbIcon(s, (ImageView) raw);
        }
    }
}
