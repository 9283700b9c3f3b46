/*
 * Adapts an int array to a three-argument callback: the second argument, unboxed from a Number,
 * picks the element that is returned as a boxed Integer. The first argument is cast to
 * MeasuredItem and the third is unboxed, but neither affects the result.
 */
package com.callevex.android.inner;

public final class ArrayElementLookup extends ComposableLambdaBase implements TernaryCallback {

    public final int[] values;
    public final int kind;

    public ArrayElementLookup(int[] iArr, int i) {
        super(3);
        this.kind = i;
        this.values = iArr;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        int[] iArr = this.values;
        // Both branches do the same lookup, so kind never changes the result; an index outside the
        // array throws ArrayIndexOutOfBoundsException.
        switch (i) {
            case 0:
                MeasuredItem item = (MeasuredItem) obj;
                int intValue = ((Number) obj2).intValue();
                ((Number) obj3).intValue();
                return Integer.valueOf(iArr[intValue]);
            default:
                MeasuredItem item2 = (MeasuredItem) obj;
                int intValue2 = ((Number) obj2).intValue();
                ((Number) obj3).intValue();
                return Integer.valueOf(iArr[intValue2]);
        }
    }
}
