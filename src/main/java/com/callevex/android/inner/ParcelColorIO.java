/*
 * Serializes a packed color to and from a parcel. The byte and optional float that writeColor
 * writes are read back by readColor, so the two methods must stay in step.
 */
package com.callevex.android.inner;

import android.os.Parcel;

public final class ParcelColorIO {

    public Parcel parcel;

    // A type byte (0, 1 or 2) comes first; the float value follows unless the type is 0.
    public long readColor() {
        Parcel parcel = this.parcel;
        byte space = parcel.readByte();

        long color;
        if (space == 1) {
            // Bytes 1 and 2 map back to the same type constants that writeColor turns into 1 and
            // 2, so a color that is written and then read keeps its type.
            color = 4294967296L;
        } else if (space == 2) {
            color = 8589934592L;
        } else {
            color = 0L;
        }
        // A type of zero, from byte 0 or any unknown byte, returns the unspecified color and reads
        // no float.
        if (ColorValue.isSame(color, 0L)) {
            return PackedColor.UNSPECIFIED;
        }
        return PackedColors.pack(color, parcel.readFloat());
    }

    public void writeFloat(float value) {
        parcel.writeFloat(value);
    }

    public void writeByte(byte value) {
        parcel.writeByte(value);
    }

    public void writeColor(long l) {
        long type = PackedColor.typeOf(l);
        byte b1 = 0;
        if (!ColorValue.isSame(type, 0L)) {
            if (ColorValue.isSame(type, 4294967296L)) {
                b1 = 1;
            } else if (ColorValue.isSame(type, 8589934592L)) {
                b1 = 2;
            }
        }
        writeByte(b1);
        // The float follows the type byte only when the color's type is non-zero.
        boolean hasValue = !ColorValue.isSame(PackedColor.typeOf(l), 0L);

        if (hasValue) {
            writeFloat(PackedColor.numberOf(l));
        }
    }
}
