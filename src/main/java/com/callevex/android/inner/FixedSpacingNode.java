/*
 * Supplies the same shared spacing value to every node, built once from the number 20.
 */
package com.callevex.android.inner;

public final class FixedSpacingNode extends BaseEntry implements SpacingSource {
    public static final TabLayoutHelper defaultSpacing = new TabLayoutHelper(20);
    public boolean measured;

    @Override
    public final Object getSpacing() {
        return defaultSpacing;
    }
}
