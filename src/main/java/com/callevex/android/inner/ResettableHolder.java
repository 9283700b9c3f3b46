/*
 * Holder whose reset, d(), empties its int-keyed store in place so that the same backing array can
 * be reused.
 */
package com.callevex.android.inner;

public class ResettableHolder extends CloseableHolder {
    public static final HolderFactory FACTORY = new HolderFactory(1);
    public final IntKeyedArray store = new IntKeyedArray(0);

    @Override
    public final void d() {
        IntKeyedArray items = this.store;

        if (items.count() > 0) {
            items.valueAt(0).getClass();
            throw new ClassCastException();
        }
        int size = items.size;
        Object[] array = items.values;
        int i = 0;
        // Nulls each used slot before zeroing size so the backing array stops referencing old
        // values; slots past size are left untouched.
        while (i < size) {
            array[i] = null;
            i++;
        }
        items.size = 0;
        items.dirty = false;
    }
}
