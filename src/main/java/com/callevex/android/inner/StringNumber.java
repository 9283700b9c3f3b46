/*
 * Presents decimal text as a Number, parsing the stored string again on every value call. In Java
 * serialization it writes the value that GlUtils.toBigDecimal builds from that text.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String value) {
        this.value = value;
    }

    private void readObject(ObjectInputStream in) throws IOException {
        // Reading this class directly from a stream always fails; written instances are replaced
        // through writeReplace, so streams hold the converted value instead.
        throw new InvalidObjectException("Deserialization is unsupported");
    }

    private Object writeReplace() throws ObjectStreamException {
        return GlUtils.toBigDecimal(this.value);
    }

    @Override // java.lang.Number
    public final double doubleValue() {
        return Double.parseDouble(this.value);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringNumber) {
            // Equality is by text, so '1' and '1.0' are unequal even though they hold the same
            // number.
            return this.value.equals(((StringNumber) obj).value);
        }
        return false;
    }

    @Override // java.lang.Number
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Number
    public final int intValue() {
        String text = this.value;
        try {
            // Tries int first, then long narrowed to its low 32 bits, and only then
            // GlUtils.toBigDecimal; '4294967297' fails as an int and yields 1 through the long
            // step.
            return Integer.parseInt(text);
        } catch (NumberFormatException unused) {
            try {
                return (int) Long.parseLong(text);
            } catch (NumberFormatException unused2) {
                return GlUtils.toBigDecimal(text).intValue();
            }
        }
    }

    @Override // java.lang.Number
    public final long longValue() {
        String text = this.value;
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException unused) {
            return GlUtils.toBigDecimal(text).longValue();
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.value;
    }
}
