/*
 * Holds a frame labeled "GEOB" that carries a MIME type, filename, description and byte payload,
 * with equality and hashing over all four.
 */
package com.callevex.android.inner;

import java.util.Arrays;
import java.util.Objects;

public final class GeobFrame extends LabeledItem {
    public final byte[] data;
    public final String description;
    public final String filename;
    public final String mimeType;

    public GeobFrame(String str, String str2, String str3, byte[] bArr) {
        super("GEOB");
        this.mimeType = str;
        this.filename = str2;
        this.description = str3;
        this.data = bArr;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && GeobFrame.class == other.getClass()) {
            GeobFrame geobFrame = (GeobFrame) other;
            // Strings compare with null-safe Objects.equals and the payload by content, so two
            // frames with equal bytes in distinct arrays are equal.
            if (Objects.equals(this.mimeType, geobFrame.mimeType) && Objects.equals(this.filename, geobFrame.filename) && Objects.equals(this.description, geobFrame.description) && Arrays.equals(this.data, geobFrame.data)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The strings fold in with seed 527 and multiplier 31, then the payload's array hash is
        // added. Example: all fields null gives ((527*31)*31)*31 + 0 = 15699857.
        return Arrays.hashCode(this.data) + (((((((this.mimeType != null ? this.mimeType.hashCode() : 0) + 527) * 31) + (this.filename != null ? this.filename.hashCode() : 0)) * 31) + (this.description != null ? this.description.hashCode() : 0)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The byte payload is left out of this text.
        return this.label + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }
}
