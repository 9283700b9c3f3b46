/*
 * Callback that takes a Composer as its first argument and calls one of three composable functions
 * with the two stored Function0 values. mode picks the function: 0 for AppUtils.SearchBar, 1 for
 * BaseFragment3.content, and any other value for ViewExtensions.content. The second argument is
 * not read. Every call passes changed flags derived from 1 and returns Unit.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
public final class TwoArgAction implements TwoArgInvoker {
    public final int mode;
    public final Function0 first;
    public final Function0 second;

    public TwoArgAction(Function0 source, Function0 extra, int buildFlags, int mode) {
        this.mode = mode;
        this.first = source;
        this.second = extra;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) p0;
                AppUtils.SearchBar(this.first, this.second, composer, IntUtils.toChangedFlags(1));
                break;
            case 1:
                Composer c = (Composer) p0;
                BaseFragment3.content(this.first, this.second, c, IntUtils.toChangedFlags(1));
                break;
            default:
                Composer c2 = (Composer) p0;
                ViewExtensions.content(this.first, this.second, c2, IntUtils.toChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
