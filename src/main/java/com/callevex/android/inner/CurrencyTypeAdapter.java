/*
 * Maps java.util.Currency to and from its ISO 4217 code string, reading through
 * Currency.getInstance and writing getCurrencyCode.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.util.Currency;

public class CurrencyTypeAdapter extends jv7 {
    @Override
    public final Object b(vh3 reader) {
        String value = reader.V();
        try {
            return Currency.getInstance(value);
        } catch (IllegalArgumentException e) {
            // An unknown code makes getInstance throw; it is rethrown as xh3 naming the bad value
            // and the reader's path, with the original as cause.
            throw new xh3(ArrayFactoryKt.concat("Failed parsing '", value, "' as Currency; at path ").append(reader.w(true)).toString(), e);
        }
    }

    @Override
    public final void c(di3 writer, Object obj) throws IOException {
        writer.R(((Currency) obj).getCurrencyCode());
    }
}
