/*
 * Item body for a lazy list. It gets three callbacks bound to two mutable states and hands them,
 * with the item lists, the flag and both providers, to the shared renderer. Each callback sits in
 * its own group under the same key and is created only when the value read from the composer is
 * the shared default marker; otherwise the read value is reused. When the changed mask and z()
 * both allow it, only N() runs and nothing is rebuilt.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class PagerItemContent implements Function3 {
    public final List items;
    public final List keys;
    public final boolean enabled;
    public final Function0 selectedProvider;
    public final Function0 enabledProvider;
    public final MutableState stateFirst;
    public final MutableState stateSecond;

    public PagerItemContent(
            List items,
            List keys,
            boolean enabled,
            Function0 selectedProvider,
            Function0 enabledProvider,
            MutableState stateFirst,
            MutableState stateSecond
    ) {
        this.items = items;
        this.keys = keys;
        this.enabled = enabled;
        this.selectedProvider = selectedProvider;
        this.enabledProvider = enabledProvider;
        this.stateFirst = stateFirst;
        this.stateSecond = stateSecond;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        LazyItemScope scope = (LazyItemScope)scopeArg;
        Composer composer = (Composer)composerArg;
        // (changed & 17) == 16 means bit 0 is clear and bit 4 is set; e.g. 16 matches, while 17
        // and 0 do not.
        int changed = ((Number)changedArg).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$item");
        ComposerImpl impl;
        if ((changed & 17) == 16 && (impl = (ComposerImpl)composer).z()) {
            impl.N();
        } else {
            impl = (ComposerImpl)composer;
            // Each of the three callback groups opens with S(5004770) and closes with q(false), in
            // the same order on every pass.
            impl.S(5004770);
            int groupKey = 5004770;
            Object cached = impl.I();
            Composer.Companion.getClass();
            CompositionStrategy empty = SharedDefaults.defaultDispatcher;
            Object remembered;
            // A value identical to the default marker means none is held yet, so a new callback
            // over stateFirst is built and passed to c0.
            if (cached == empty) {
                remembered = new CallbackWrapper(this.stateFirst, 3);
                impl.c0(remembered);
            } else {
                remembered = cached;
            }

            Function1 onValueChange = (Function1)remembered;
            impl.q(false);
            impl.S(groupKey);
            Object cachedFirst = impl.I();
            if (cachedFirst == empty) {
                // First setter is built over stateFirst with variant 0; the second, below, over
                // stateSecond with variant 1.
                remembered = new com.callevex.android.inner.LineStateSetter(this.stateFirst, 0);
                impl.c0(remembered);
            } else {
                remembered = cachedFirst;
            }

            Function2 firstSetter = (Function2)remembered;
            impl.q(false);
            impl.S(groupKey);
            Object cachedSecond = impl.I();
            if (cachedSecond == empty) {
                remembered = new com.callevex.android.inner.LineStateSetter(this.stateSecond, 1);
                impl.c0(remembered);
            } else {
                remembered = cachedSecond;
            }

            Function2 secondSetter = (Function2)remembered;
            impl.q(false);
            // Callbacks go to the renderer in the order value change, first setter, second setter,
            // followed by both providers.
            BaseFragment3.renderItems(this.items, this.keys, this.enabled, onValueChange, firstSetter, secondSetter, this.selectedProvider, this.enabledProvider, impl, 224256);
        }

        return Unit.INSTANCE;
    }
}
