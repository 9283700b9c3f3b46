/*
 * Tagged holder: type records which constructor built the object, and so what the untyped payload
 * holds and what offset means. The payload may be a byte reader, an int-keyed map, a brand list, a
 * char array or item positions. Each method casts payload to one class, so a non-null payload of
 * another class makes the cast throw, and callers must pair methods with the matching constructor.
 * Depending on the kind, offset serves as a write cursor, a read count, a list index or a plain
 * value.
 */
package com.callevex.android.inner;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TypedPayload implements ViewFilter, EmptyMarker11 {
    public final int type;
    /**
     * Mutable because writeByte and readVarLong advance it as a cursor.
     */
    public int offset;
    public Object payload;

    public TypedPayload(int offset, int type, Object payload) {
        this.type = type;
        this.payload = payload;
        this.offset = offset;
    }

    /**
     * Kind 9 gets a ByteReader(8), which readVarLong needs, since it reads at most 8 bytes. Kind
     * 10 leaves offset 0 and payload null. Kind 7 sets offset 255. Any other kind gets offset 300
     * and a fresh IntKeyMap for putFloat.
     */
    public TypedPayload(int kind) {
        final int TYPE_A = 9;
        final int TYPE_B = 10;
        final int TYPE_C = 7;

        this.type = kind;
        switch (kind) {
            case TYPE_A: {
                this.payload = new ByteReader(8);
                break;
            }
            case TYPE_B: {
                break;
            }
            case TYPE_C: {
                this.offset = 255; // 2^8 - 1
                this.payload = null;
                break;
            }
            default: {
                this.offset = 300;
                IntKeyMap emptyMap = IntKeyMaps.EMPTY;
                this.payload = new IntKeyMap();
                break;
            }
        }
    }

    /**
     * Requires an ArrayList payload; true while offset is below its size.
     */
    public final boolean hasRemaining() {
        int index = this.offset;
        ArrayList deque = (ArrayList) this.payload;
        return index < deque.size();
    }

    public final boolean hasValue() {
        ShadowStyle shadowStyle = (ShadowStyle) this.payload;
        return shadowStyle != null;
    }

    /**
     * Type 6 folds the three flags into offset: 1 if any is true, otherwise 0.
     */
    public TypedPayload(boolean canTransform, boolean applyChildOpacity, boolean canInteract) {
        this.type = 6;
        if (!canTransform && !applyChildOpacity && !canInteract) {
            this.offset = 0;
        } else {
            this.offset = 1;
        }
    }

    /**
     * Sets position offset of the IndexBuffer payload to i and then advances, so successive calls
     * after the IndexBuffer constructor fill positions 0, 1, 2 and onward.
     */
    public final void writeByte(int i) {
        IndexBuffer byteBuffer = (IndexBuffer) this.payload;
        byteBuffer.set(this.offset, i);
        this.offset++;
    }

    /**
     * Reads a variable-length integer in which the leading zero bits of the first byte count the
     * extra bytes. For example, first byte 0x41 has one leading zero, so length is 1 and value
     * starts at 0x01; a following byte 0x23 gives 0x123, and offset grows by 2.
     */
    public final long readVarLong(BufferedExtractorInput buffer) {
        ByteReader byteReader = (ByteReader) this.payload;
        byte[] byteArray = byteReader.data;
        int length = 0;
        buffer.readFully(byteArray, 0, 1, false);
        int firstByte = byteReader.data[0] & 0xFF;
        // A zero first byte returns Long.MIN_VALUE without reading further or moving offset.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        // The loop stops at the first set bit, and that marker bit is cleared from the value
        // below; a non-zero byte keeps length at 7 or less.
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            length++;
        }
        long value = firstByte & ~mask;
        buffer.readFully(byteReader.data, 1, length, false);

        for (int i = 0; i < length; ++i) {
            value = (value << 8) + (byteReader.data[i + 1] & 0xFF);
        }
        this.offset += length + 1;
        return (long) value;
    }

    /**
     * Stores a new ValueEntry holding value and MotionSpecs.defaultSpec under key in the IntKeyMap
     * payload, and returns that same entry.
     */
    public final ValueEntry putFloat(int key, Float value) {
        ExtractorFactory spring = MotionSpecs.defaultSpec;
        Constants4.Companion.getClass();

        ValueEntry newNode = new ValueEntry(value, spring);
        IntKeyMap dequeMap = (IntKeyMap) this.payload;
        dequeMap.put(key, newNode);

        return newNode;
    }

    /**
     * Requires a BottomSheetBehavior payload, passes offset to its J method, and always reports
     * true.
     */
    @Override
    public final boolean perform(View view) {
        BottomSheetBehavior behavior = (BottomSheetBehavior) this.payload;
        behavior.J(this.offset);
        return true;
    }

    @Override
    public String toString() {
        switch (this.type) {
            // Type 10 treats payload as a char array whose first offset chars form the string;
            // offset 0 returns an empty string without touching the null payload of the kind-10
            // constructor.
            case 10: {
                int i = this.offset;
                if (i == 0) {
                    return "";
                }
                return String.valueOf((char[]) this.payload, 0, i);
            }
            // Type 12 runs offset and each list value through brandToString, giving
            // UnsupportedBrands{major=..., compatible=[...]}.
            case 12: {
                int major = this.offset;
                ImmutableIntList brands = (ImmutableIntList) this.payload;
                List compatible = new ArrayList(brands.size);
                int index = 0;
                int size;
                while (true) {
                    size = brands.size;
                    if (index >= size) {
                        break;
                    }
                    ArgChecks.checkElementIndex(index, size);
                    compatible.add(Constants.brandToString(brands.values[index]));
                    index++;
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("UnsupportedBrands{major=");
                stringBuilder.append(Constants.brandToString(major));
                stringBuilder.append(", compatible=");
                stringBuilder.append(compatible);
                stringBuilder.append("}");
                return stringBuilder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * The array is copied, so later writes to the caller's array do not reach the list; null or
     * empty input shares ImmutableIntList.EMPTY.
     */
    public TypedPayload(int offset, int[] allowedMajorVersions) {
        this.type = 12;
        this.offset = offset;
        ImmutableIntList brands;
        if (allowedMajorVersions != null) {

            ImmutableIntList empty = ImmutableIntList.EMPTY;

            // If array is empty, reuse empty instance
            brands = allowedMajorVersions.length == 0
                    ? empty
                    : new ImmutableIntList(Arrays.copyOf(allowedMajorVersions, allowedMajorVersions.length));
        } else {
            brands = ImmutableIntList.EMPTY;
        }
        this.payload = brands;
    }

    /**
     * Type 14 with one item; the two-item constructor also uses type 14 but fixes offset at 62.
     */
    public TypedPayload(int offset, ItemPosition item) {
        this.type = 14;
        this.offset = offset;
        this.payload = new ItemPosition[]{item};
    }

    /**
     * Type 8 leaves offset at 0, so hasRemaining starts at the first element.
     */
    public TypedPayload(ArrayList items) {
        this.type = 8;
        this.payload = items;
    }

    /**
     * Type 13 keeps the caller's array itself, not a copy.
     */
    public TypedPayload(int i, ItemPosition[] array) {
        this.type = 13;
        this.offset = i;
        this.payload = array;
    }

    public TypedPayload(ItemPosition compatibleBrand1, ItemPosition compatibleBrand2) {
        this.type = 14;
        this.offset = 62;
        this.payload = new ItemPosition[]{compatibleBrand1, compatibleBrand2};
    }

    /**
     * Type 4 starts the writeByte cursor at position 0.
     */
    public TypedPayload(IndexBuffer outputBuffer) {
        this.type = 4;
        this.offset = 0;
        this.payload = outputBuffer;
    }
}
