/*
 * One Lambda class backs many zero-argument suppliers. Each shared instance carries an index, and
 * invoke switches on it to return a constant, a null, a random number or a new object, or to
 * report a missing composition local by name. Indices 2 to 7 and 21 and up never return a value.
 * Index 11 builds a frame-clock context tied to the main looper. Every instance is built with
 * arity 0, and instances with the same index behave alike.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.UUID;

public final class CompositionLocalDefault extends Lambda implements Function0 {
    /**
     * Indices 12, 13 and 14 all return Unit.INSTANCE, so these three suppliers are
     * interchangeable.
     */
    public static final CompositionLocalDefault unitSupplierOne = new CompositionLocalDefault(0,12);
    public static final CompositionLocalDefault unitSupplierTwo = new CompositionLocalDefault(0,13);
    public static final CompositionLocalDefault unitSupplierThree = new CompositionLocalDefault(0,14);
    public static final CompositionLocalDefault defaultTestTag = new CompositionLocalDefault(0,9);
    public static final CompositionLocalDefault mainLooperCheck = new CompositionLocalDefault(0,1);

    /**
     * Indices 2 through 7 report the matching missing local through CompositionErrors; indices 21
     * through 29 further down use LocalErrors instead.
     */
    public static final CompositionLocalDefault localConfigurationError = new CompositionLocalDefault(0,2);
    public static final CompositionLocalDefault localContextError = new CompositionLocalDefault(0,3);
    public static final CompositionLocalDefault localImageVectorCacheError = new CompositionLocalDefault(0,4);
    public static final CompositionLocalDefault localResourceIdCacheError = new CompositionLocalDefault(0,5);
    public static final CompositionLocalDefault localSavedStateRegistryOwnerError = new CompositionLocalDefault(0,6);

    public static final CompositionLocalDefault localViewError = new CompositionLocalDefault(0,7);
    public static final CompositionLocalDefault uniqueIdSupplier = new CompositionLocalDefault(0,10);
    /**
     * Declaration order has no effect; only the index passed to the constructor picks the branch
     * in invoke.
     */
    public static final CompositionLocalDefault randomIdProvider = new CompositionLocalDefault(0,0);
    public static final CompositionLocalDefault uuidSupplier = new CompositionLocalDefault(0,8);
    public static final CompositionLocalDefault choreographerProvider = new CompositionLocalDefault(0,11);
    public static final CompositionLocalDefault zeroValuesProvider = new CompositionLocalDefault(0,16);
    public static final CompositionLocalDefault trueSupplier = new CompositionLocalDefault(0,17);
    public static final CompositionLocalDefault newStateFactory = new CompositionLocalDefault(0,18);

    /**
     * Indices 15, 19 and 20 all return null.
     */
    public static final CompositionLocalDefault nullSupplier = new CompositionLocalDefault(0,15);
    public static final CompositionLocalDefault nullSupplierA = new CompositionLocalDefault(0,19);
    public static final CompositionLocalDefault nullSupplierB = new CompositionLocalDefault(0,20);

    public static final CompositionLocalDefault autofillTreeDefault = new CompositionLocalDefault(0,21);
    public static final CompositionLocalDefault clipboardManagerDefault = new CompositionLocalDefault(0,22);
    public static final CompositionLocalDefault densityDefault = new CompositionLocalDefault(0,23);
    public static final CompositionLocalDefault focusManagerDefault = new CompositionLocalDefault(0,24);
    public static final CompositionLocalDefault fontFamilyResolverDefault = new CompositionLocalDefault(0,25);
    public static final CompositionLocalDefault fontLoaderDefault = new CompositionLocalDefault(0,26);

    public static final CompositionLocalDefault graphicsContextDefault = new CompositionLocalDefault(0,27);
    public static final CompositionLocalDefault hapticFeedbackDefault = new CompositionLocalDefault(0,28);
    public static final CompositionLocalDefault inputManagerDefault = new CompositionLocalDefault(0,29);
    /**
     * Selects the branch in invoke; 29 and any value outside 0 to 28 fall through to the default
     * branch.
     */
    public final int index;

    /**
     * arity goes to Lambda, and every instance here passes 0.
     */
    public CompositionLocalDefault(int arity, int mode) {
        super(arity);
        this.index = mode;
    }

    @Override
    public final Object invoke() {
        int mode = this.index;
        Unit unit = Unit.INSTANCE;

        switch (mode) {
            case 0: {
                DefaultSource source = IntCollectionBase.INSTANCE;
                // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives a value from
                // 65536 up to exactly Integer.MAX_VALUE, with no overflow.
                return Integer.valueOf(IntCollectionBase.randomProvider.random().nextInt(2147418112) + 65536);
            }
            case 1:
                // Returns one of two singletons depending on whether the platform reports a main
                // looper, not a Boolean.
                return Looper.getMainLooper() != null ? MainLooperPresent.INSTANCE : MainLooperAbsent.INSTANCE;
            case 2:
                CompositionErrors.reportMissing("LocalConfiguration");
                // If reportMissing returns normally, throw null raises a NullPointerException, so
                // this branch never produces a value; the same holds for every reportMissing case
                // below.
                throw null;
            case 3:
                CompositionErrors.reportMissing("LocalContext");
                throw null;
            case 4:
                CompositionErrors.reportMissing("LocalImageVectorCache");
                throw null;
            case 5:
                CompositionErrors.reportMissing("LocalResourceIdCache");
                throw null;
            case 6:
                CompositionErrors.reportMissing("LocalSavedStateRegistryOwner");
                throw null;
            case 7:
                CompositionErrors.reportMissing("LocalView");
                throw null;
            case 8:
                // Each call yields a new random UUID; index 10 does the same.
                return UUID.randomUUID();
            case 9:
                return "DEFAULT_TEST_TAG";
            case 10:
                return UUID.randomUUID();
            case 11: {
                Object companion = FrameDispatcher.Companion;
                Choreographer choreographer;
                // Choreographer.getInstance() returns the choreographer of the calling thread's
                // looper, so it is called directly only on the main thread. Other threads block
                // until the coroutine run on the main dispatcher hands one back.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    choreographer = Choreographer.getInstance();
                } else {
                    // Off the main thread the choreographer is fetched on the main dispatcher
                    DefaultDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
                    choreographer = (Choreographer) BlockingRunner.awaitBlocking(MainDispatcherHolder.dispatcher, new FrameClockCoroutine(2, null, 0));
                }
                // Work is posted through an asynchronous Handler on the main looper, whichever
                // thread invoked the supplier.
                Handler handler = Handlers.createAsync(Looper.getMainLooper());
                FrameDispatcher dispatcher = new FrameDispatcher(choreographer, handler);
                // The result combines the dispatcher with its own frameClock, so both come from
                // one FrameDispatcher built around the same choreographer.
                return ContextCombiner.combine(dispatcher, dispatcher.frameClock);
            }
            case 12:
                return unit;
            case 13:

                return unit;
            case 14:
                return unit;
            case 15:
                return null;
            case 16:
                // Every long argument is 0L and the final int is -1.
                return ColorPalettes.withDefaults(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1);
            case 17:
                return Boolean.TRUE;
            case 18:
                // A new cs3 built with 2 is created on every call, so callers never share one.
                return new cs3(2);
            case 19:
                return null;
            case 20:

                return null;
            case 21:
                LocalErrors.reportMissing("LocalAutofillTree");
                throw null;
            case 22:
                LocalErrors.reportMissing("LocalClipboardManager");
                throw null;
            case 23:
                LocalErrors.reportMissing("LocalDensity");
                throw null;
            case 24:
                LocalErrors.reportMissing("LocalFocusManager");
                throw null;
            case 25:
                LocalErrors.reportMissing("LocalFontFamilyResolver");
                throw null;
            case 26:
                LocalErrors.reportMissing("LocalFontLoader");
                throw null;
            case 27:
                LocalErrors.reportMissing("LocalGraphicsContext");
                throw null;
            case 28:
                LocalErrors.reportMissing("LocalHapticFeedback");
                throw null;
            // Covers index 29 and any index not listed, so an unexpected index reports
            // LocalInputManager as missing.
            default:
                LocalErrors.reportMissing("LocalInputManager");
                throw null;
        }
    }
}
