/*
 * Maps JSON numbers to Byte values and back, with a JSON null token read as null and a null value
 * written as JSON null.
 */
package com.callevex.android.inner;

import java.io.IOException;

/**
 * Reads and writes byte values; ints outside -128..255 are rejected.
 */
public class ByteTypeAdapter extends ValueAdapter {

    @Override 
    public final Object read(JsonTokenReader in) {
        // A null token yields null.
        if (in.peekToken() == 9) {
            in.readNull();
            return null;
        }

        int intValue;
        try {
            intValue = in.readInt();
        } catch (NumberFormatException e) {
            // A NumberFormatException from readInt, such as for a value that is not an integer, is
            // wrapped in AppException.
            throw new AppException(e);
        }
        // The range covers both signed and unsigned byte values. The cast keeps the low eight
        // bits, so 200 becomes -56 and 255 becomes -1.
        if (intValue > 255 || intValue < -128) {
            throw new AppException(
                    "Lossy conversion from " + intValue + " to byte; at path " + in.getPath(true));
        }
        return (byte) intValue;
    }

    @Override
    public final void write(JsonTokenWriter out, Object value) throws IOException {
        // Any Number is accepted here. byteValue keeps only the low eight bits, so 300 is written
        // as 44.
        Number number = (Number) value;
        if (number == null) {
            out.writeNull();
        } else {
            out.writeNumber(number.byteValue());
        }
    }
}
