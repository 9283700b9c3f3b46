/*
 * Gson adapter that converts java.sql.Date to and from strings in the pattern MMM d, yyyy. Its
 * factory supplies a new adapter only when the requested raw type is exactly java.sql.Date.
 * SimpleDateFormat keeps mutable state, so read and write lock on the adapter instance while they
 * use it.
 */
package com.callevex.android.inner;

import com.google.gson.Gson;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            // The comparison is exact, so java.util.Date and other types get null, which lets Gson
            // look to other factories.
            if (typeToken.rawType == Date.class) {
                return new SqlDateTypeAdapter(0);
            }
            return null;
        }
    };
    /**
     * The single-argument constructor uses the default locale, so month names follow the device
     * locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    public SqlDateTypeAdapter(int i) {
        this();
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        // token kind 9 is a JSON null
        if (jsonReader.peek() == 9) {
            // The null token is consumed so the reader stays positioned for the next value.
            jsonReader.nextNull();
            return null;
        }
        String strNextString = jsonReader.nextString();
        Date date;
        synchronized (this) {
            // The time zone is saved here and restored in finally, so a parse cannot leave the
            // shared formatter in a changed zone.
            TimeZone timeZone = this.format.getTimeZone();
            try {
                java.util.Date parsed = this.format.parse(strNextString);
                // The parsed instant is carried over through its millisecond value.
                date = new Date(parsed.getTime());
            } catch (ParseException e) {
                // A ParseException is wrapped with the raw text and the reader path, so the error
                // points to the bad value.
                throw new JsonSyntaxException("Failed parsing '" + strNextString + "' as SQL Date; at path " + jsonReader.getPath(true), e);
            } finally {
                this.format.setTimeZone(timeZone);
            }
        }
        return date;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Date date = (Date) obj;
        // A null date is written as JSON null, which read turns back into null.
        if (date == null) {
            jsonWriter.nullValue();
            return;
        }
        String formatted;
        synchronized (this) {
            formatted = this.format.format(date);
        }
        jsonWriter.value(formatted);
    }

    private SqlDateTypeAdapter() {
    }
}
