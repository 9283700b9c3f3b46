/*
 * A two-variant value. Variant 0, from the three-argument constructor, describes an atom whose
 * size is below the minimum header size and prints its type name, size and minimum. Variant 1,
 * from the no-argument constructor, carries no data and prints Object's default string.
 */
package com.callevex.android.inner;

public final class AtomSizeError implements EmptyMarker11 {
    public final int variant;
    public int minHeaderSize;
    public long size;
    public int type;

    public AtomSizeError() {
        this.variant = 1;
    }

    public AtomSizeError(int type, int minHeaderSize, long size) {
        this.variant = 0;
        this.type = type;
        this.size = size;
        this.minHeaderSize = minHeaderSize;
    }

    @Override
    public final String toString() {
        switch (this.variant) {
            case 0:
                // The atom type is shown through Constants.atomTypeName rather than as the raw
                // int.
                return ArrayFactoryKt.appendWithSuffix(new StringBuilder("AtomSizeTooSmall{type=").append(Constants.atomTypeName(this.type)).append(", size=").append(this.size).append(", minHeaderSize="), "}", this.minHeaderSize);
            default:
                return super.toString();
        }
    }
}
