/*
 * JSON adapter that reads a string into a StringBuilder and writes one back as a string.
 */
package com.callevex.android.inner;

import java.io.IOException;

public class StringBuilderAdapter extends ValueAdapter {
    @Override
    public final Object read(JsonSource reader) {
        // Token 9 marks a JSON null.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        return new StringBuilder(reader.nextString());
    }

    @Override
    public final void write(JsonSink writer, Object value) throws IOException {
        StringBuilder sb = (StringBuilder) value;
        String str = null;
        // A null builder is written as a JSON null, which mirrors how read handles null.
        if (sb != null) {
            str = sb.toString();
        }
        writer.value(str);
    }
}
