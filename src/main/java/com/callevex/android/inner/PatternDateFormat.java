/*
 * SimpleDateFormat built from a pattern with the default locale, adding nothing.
 */
package com.callevex.android.inner;

import java.text.SimpleDateFormat;

public final class PatternDateFormat extends SimpleDateFormat {
    public PatternDateFormat(String pattern) {
        super(pattern);
    }
}
