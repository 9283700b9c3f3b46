/*
 * Supplies default values through shared zero-argument lambdas, one per kind, whose invoke picks a
 * case by that kind. Some cases throw because no default exists, some return fixed values such as
 * Boolean flags, null, Unit or a shared singleton, and others build a new object on every call.
 * Nothing is cached, so reading the same default twice from an allocating case gives two different
 * instances.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.UUID;

public final class CompositionLocalDefault2 extends Lambda implements Function0 {
    /**
     * The second constructor argument of each constant is the case it runs, 0 to 29 in declaration
     * order.
     */
    public static final CompositionLocalDefault2 layoutDirectionLocal = new CompositionLocalDefault2(0, 0);
    public static final CompositionLocalDefault2 optionalLocal = new CompositionLocalDefault2(0, 1);
    public static final CompositionLocalDefault2 disabledFlagLocal = new CompositionLocalDefault2(0, 2);
    public static final CompositionLocalDefault2 optionalLocal2 = new CompositionLocalDefault2(0, 3);
    public static final CompositionLocalDefault2 optionalLocal3 = new CompositionLocalDefault2(0, 4);
    public static final CompositionLocalDefault2 textToolbarLocal = new CompositionLocalDefault2(0, 5);
    public static final CompositionLocalDefault2 uriHandlerLocal = new CompositionLocalDefault2(0, 6);
    public static final CompositionLocalDefault2 viewConfigurationLocal = new CompositionLocalDefault2(0, 7);
    public static final CompositionLocalDefault2 windowInfoLocal = new CompositionLocalDefault2(0, 8);
    public static final CompositionLocalDefault2 unexpectedDefaultLocal = new CompositionLocalDefault2(0, 9);
    public static final CompositionLocalDefault2 colorLocal = new CompositionLocalDefault2(0, 10);
    public static final CompositionLocalDefault2 mapLocal = new CompositionLocalDefault2(0, 11);
    public static final CompositionLocalDefault2 trueLocal = new CompositionLocalDefault2(0, 12);
    public static final CompositionLocalDefault2 handlerLocal = new CompositionLocalDefault2(0, 13);
    public static final CompositionLocalDefault2 falseLocal = new CompositionLocalDefault2(0, 14);
    public static final CompositionLocalDefault2 unitLocal = new CompositionLocalDefault2(0, 15);
    public static final CompositionLocalDefault2 hapticLocal = new CompositionLocalDefault2(0, 16);
    public static final CompositionLocalDefault2 nullLocal = new CompositionLocalDefault2(0, 17);
    public static final CompositionLocalDefault2 sharedLocal = new CompositionLocalDefault2(0, 18);
    public static final CompositionLocalDefault2 falseLocal2 = new CompositionLocalDefault2(0, 19);
    public static final CompositionLocalDefault2 nullLocal2 = new CompositionLocalDefault2(0, 20);
    public static final CompositionLocalDefault2 trueLocal2 = new CompositionLocalDefault2(0, 21);
    public static final CompositionLocalDefault2 sizeLocal = new CompositionLocalDefault2(0, 22);
    public static final CompositionLocalDefault2 densityLocal = new CompositionLocalDefault2(0, 23);
    public static final CompositionLocalDefault2 lifecycleOwnerLocal = new CompositionLocalDefault2(0, 24);
    public static final CompositionLocalDefault2 falseLocal3 = new CompositionLocalDefault2(0, 25);
    public static final CompositionLocalDefault2 uuidLocal = new CompositionLocalDefault2(0, 26);
    public static final CompositionLocalDefault2 focusManagerLocal = new CompositionLocalDefault2(0, 27);
    public static final CompositionLocalDefault2 pathMeasureLocal = new CompositionLocalDefault2(0, 28);
    /**
     * Kind 29 has no case of its own, so fontLocal returns null through the default branch.
     */
    public static final CompositionLocalDefault2 fontLocal = new CompositionLocalDefault2(0, 29);
    public final int kind;

    public CompositionLocalDefault2(int arity, int kind) {
        // Every instance passes arity 0 to Lambda, matching the no-argument invoke.
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each call runs its case again; the instance holds nothing but kind.
        switch (this.kind) {
            case 0:
                LocalProviders.failMissingLocal("LocalLayoutDirection");
                // throw null lets the case end without a return value; if failMissingLocal
                // returned, it would raise NullPointerException instead.
                throw null;
            case 1:
                return null;
            case 2:
                return Boolean.FALSE;
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                LocalProviders.failMissingLocal("LocalTextToolbar");
                throw null;
            case 6:
                LocalProviders.failMissingLocal("LocalUriHandler");
                throw null;
            case 7:
                LocalProviders.failMissingLocal("LocalViewConfiguration");
                throw null;
            case 8:
                LocalProviders.failMissingLocal("LocalWindowInfo");
                throw null;
            case 9:
                ComposeUiHelpers.throwInternalErrorCopy("Unexpected call to default provider");
                // Same pattern: the helper call comes first and throw null covers a return.
                throw null;
            case 10:
                // Wraps the Color2.Black value in a fresh Color2 on each call.
                long select = Color2.Black;
                return new Color2(select);
            case 11:
                // A new empty LinkedHashMap per call, so no two reads share state.
                return new LinkedHashMap<>();
            case 12:
                return Boolean.TRUE;
            case 13:
                // Bound to the main looper whatever thread calls invoke.
                return new Handler(Looper.getMainLooper());
            case 14:
                return Boolean.FALSE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return new HapticFeedbackHolder();
            case 17:
                return null;
            case 18:
                return SharedDefault.INSTANCE;
            case 19:
                return Boolean.FALSE;
            case 20:
                return null;
            case 21:
                return Boolean.TRUE;
            case 22:
                return new SizeHolder(48);
            case 23:
                return new cs3(3);
            case 24:
                // Unlike cases 0 and 5 to 8, this case throws directly with a fixed message.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 25:
                return Boolean.FALSE;
            case 26:
                // A fresh random UUID on each call, so repeated reads of this default differ.
                return UUID.randomUUID();
            case 27:
                return new FocusManagerHolder();
            case 28:
                return new PathMeasureWrapper(new PathMeasure());
            // Reached by fontLocal and by any kind outside 0 to 28.
            default:
                return null;
        }
    }
}
