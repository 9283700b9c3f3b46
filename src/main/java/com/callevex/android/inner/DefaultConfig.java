/*
 * Holds one shared ConfigState built at class load from an empty int array, zero sizes and counts,
 * a default density and an empty item list.
 */
package com.callevex.android.inner;

public abstract class DefaultConfig {
    public static final ConfigState DEFAULT;

    static {
        int[] iArr = new int[0];
        IntFlag flag = new IntFlag(2);
        PackedSize.Companion.getClass();
        // The same zero-length array fills both halves of the pair and the first two ConfigState
        // arguments.
        IntArrayPair pair = new IntArrayPair(iArr, iArr);
        ValueWrapper wrapper = new ValueWrapper(new DefaultEntry(), 26);
        DensityImpl density = SlotTableUtils.defaultDensity();
        // prepare runs before the ConfigState constructor call.
        AlignmentFactory.prepare(EmptyContext2.instance);
        DEFAULT = new ConfigState(iArr, iArr, 0.0f, flag, false, false, false, pair, wrapper, density, 0, EmptyItems.INSTANCE, 0L, 0, 0, 0, 0, 0);
    }
}
