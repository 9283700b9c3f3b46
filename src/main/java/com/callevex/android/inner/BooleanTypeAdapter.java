/*
 * Reads and writes nullable Boolean JSON values, and on input accepts a string token as well as a
 * boolean literal.
 */
package com.callevex.android.inner;

import java.io.IOException;

public class BooleanTypeAdapter extends ValueAdapter {
    @Override
    public final Object read(JsonTokenReader reader) {
        int peek = reader.peek();
        // Token 9 is consumed with nextNull and token 6 with nextString; every other token is read
        // with nextBoolean.
        if (peek != 9) {
            if (peek == 6) {
                // Boolean.parseBoolean yields true only for "true" in any letter case, so a string
                // such as "yes" reads as false.
                return Boolean.parseBoolean(reader.nextString());
            }
            return Boolean.valueOf(reader.nextBoolean());
        }
        reader.nextNull();
        return null;
    }

    @Override
    public final void write(JsonTokenWriter writer, Object value) throws IOException {
        Boolean bool = (Boolean) value;
        if (bool == null) {
            writer.nullValue();
        } else {
            // Any pending name and separator are written first, then the bare literal goes out
            // unquoted.
            writer.writeDeferredName();
            writer.beforeValue();
            writer.out.write(bool.booleanValue() ? "true" : "false");
        }
    }
}
