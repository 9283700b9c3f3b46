/*
 * Stores the arguments for PurchaseScreen and, when invoked with a Composer and an Integer,
 * renders that screen with them and returns Unit.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
public final class PairInvoker implements TwoArgInvoker {
    public final String title;
    public final String url;
    public final String path;
    public final boolean overwrite;
    public final Function0 onSuccess;
    public final Function0 onFailure;

    public PairInvoker(String title, String url, String path, boolean overwrite, Function0 onSuccess, Function0 onFailure, int changed) {
        this.title = title;
        this.url = url;
        this.path = path;
        this.overwrite = overwrite;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object co, Object i) {
        // Both arguments are cast unchecked, so a non-Composer first argument or a non-Integer
        // second throws ClassCastException.
        Composer co2 = (Composer) co;
        ((Integer) i).intValue();

        PurchaseComponentsKt.PurchaseScreen(title, url, path, overwrite, onSuccess, onFailure, co2, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }

}
