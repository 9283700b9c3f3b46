/*
 * Formats a millisecond timestamp with the date pattern taken from a string resource. A new
 * SimpleDateFormat is built on each call, so the output uses the default locale and time zone.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.brinotia.pieces.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {
    public static String formatDate(long timestamp) {
        ResourceHelper.Companion.getClass();
        String pattern = ResourceHelper.getString(R.string.the_date_format);
        SimpleDateFormat dateFormatter = new SimpleDateFormat(pattern);
        String formattedDate = dateFormatter.format(new Date(timestamp));
        Intrinsics.checkNotNullExpressionValue(formattedDate, "format(...)");
        return formattedDate;
    }
}
