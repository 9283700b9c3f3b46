/*
 * Reads and writes java.sql.Timestamp values by reusing a Date adapter, converting between the two
 * through epoch milliseconds.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

public final class TimestampAdapter extends ValueAdapter {
    public static final TimestampAdapterFactory FACTORY = new TimestampAdapterFactory();
    public final ValueAdapter dateAdapter;

    public TimestampAdapter(ValueAdapter dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public final Object read(JsonInput jsonReader) throws JsonReadException, MalformedURLException, UnknownHostException {
        Date date = (Date) this.dateAdapter.read(jsonReader);
        if (date != null) {
            // Only millisecond precision survives, because the Timestamp is built from
            // Date.getTime(); a null date reads as null.
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void write(JsonOutput jsonWriter, Object value) throws IOException {
        Timestamp timestamp = (Timestamp) value;
        // Timestamp extends Date, so the date adapter writes it directly; a value that is not a
        // Timestamp fails the cast first.
        this.dateAdapter.write(jsonWriter, timestamp);
    }
}
