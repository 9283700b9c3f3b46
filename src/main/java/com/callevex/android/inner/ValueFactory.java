/*
 * Acts as a zero-argument Kotlin function whose invoke returns a value chosen by factoryIndex, so
 * one class serves as many default-value suppliers. Fifteen shared constants cover indexes 0 to
 * 14. Indexes 15 to 17, and any other value, are reached only by calling the constructor directly.
 * Some branches return a shared singleton or null; others build a new object on each call.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import java.util.LinkedHashMap;

public final class ValueFactory extends Lambda implements Function0 {

    /**
     * Each constant passes arity 0, matching Function0, and the constants differ only in
     * factoryIndex.
     */
    public static final ValueFactory NULL_VALUE = new ValueFactory(0, 0);
    public static final ValueFactory STATE_BOX = new ValueFactory(0, 1);
    public static final ValueFactory FALSE_VALUE = new ValueFactory(0, 2);
    public static final ValueFactory EMPTY_VALUE_HOLDER = new ValueFactory(0, 3);
    public static final ValueFactory SAVEABLE_STATE_HOLDER = new ValueFactory(0, 4);
    public static final ValueFactory SECOND_NULL_VALUE = new ValueFactory(0, 5);
    public static final ValueFactory THIRD_NULL_VALUE = new ValueFactory(0, 6);
    public static final ValueFactory DEFAULT_CONFIG = new ValueFactory(0, 7);
    public static final ValueFactory COUNTER_STATE = new ValueFactory(0, 8);
    public static final ValueFactory DEFAULT_TEXT_STYLE = new ValueFactory(0, 9);
    public static final ValueFactory FLAG_HOLDER = new ValueFactory(0, 10);
    public static final ValueFactory SNAPSHOT_HOLDER = new ValueFactory(0, 11);
    public static final ValueFactory TYPOGRAPHY = new ValueFactory(0, 12);
    public static final ValueFactory UNIT_VALUE = new ValueFactory(0, 13);
    public static final ValueFactory FALLBACK_STATE = new ValueFactory(0, 14);

    public final int factoryIndex;

    public ValueFactory(int arity, int factoryIndex) {
        super(arity);
        this.factoryIndex = factoryIndex;
    }

    @Override
    public Object invoke() {
        switch (factoryIndex) {
            case 0:
                // Indexes 0, 5 and 6 all return null.
                return null;
            case 1:
                // Each call returns a new StateBox, so callers never share one through this
                // supplier.
                return new StateBox(); // StateBox container
            case 2:
                return Boolean.FALSE;
            case 3:
                // Returns the shared singleton, so every call gives back the same object.
                return EmptyValueHolder.INSTANCE; // EmptyValueHolder singleton
            case 4:
                // Each call gets its own new LinkedHashMap, so holders created here do not share
                // saved state.
                return new SaveableStateHolder(new LinkedHashMap()); // SaveableStateHolder with empty LinkedHashMap
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return new DefaultConfig(null, null, null, 31); // DefaultConfig with defaults
            case 8:
                return new CounterState(0); // CounterState with count 0
            case 9:
                return TextStyleHolder.defaultTextStyle; // DefaultTextStyle constant
            case 10:
                return FlagHolder.INSTANCE; // FlagHolder constant
            case 11: {
                // Create SnapshotHolder and register global write observer
                SnapshotHolder holder = new SnapshotHolder(NoOpHolder.INSTANCE);
                // Every call registers a new global write observer and keeps its handle on the new
                // holder, so repeated calls register one observer per holder.
                holder.writeObserverHandle = SnapshotKt.registerGlobalWriteObserver(holder.writeObserver);
                return holder;
            }
            case 12:
                return new Typography(null, null, null, null, null, null, null, null, 32767); // Typography with defaults
            case 13:
                return Unit.INSTANCE; // Unit.INSTANCE singleton
            case 14:
                return new FallbackState(); // FallbackState
            case 15:
                return new Delayer(0, 0); // Delayer with 0,0
            case 16:
                return new PairState(0, 0); // PairState with 0,0
            case 17:
                return new IntArrayPair(new int[]{0}, new int[]{0}); // IntArrayPair with new int[]{0}
            // Any index above 17 or below 0 ends up here and returns AnimatableValue(0).
            default:
                return new AnimatableValue(0); // AnimatableValue with 0
        }
    }
}
