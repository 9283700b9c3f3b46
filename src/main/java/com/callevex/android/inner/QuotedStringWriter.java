/*
 * Appends a key wrapped in double quotes to a StringBuilder. Line feed, carriage return and the
 * quote character are written as %0A, %0D and %22, and every other character is copied unchanged.
 * For example, a"b becomes "a%22b". A null key throws before anything is appended.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class QuotedStringWriter {
    public static void appendQuoted(StringBuilder sb, String key) {
        Intrinsics.checkNotNullParameter(key, "key");

        char quote = '"';
        sb.append(quote);
        int i = 0;
        int length = key.length();
        while (true) {
            if (i < length) {
                char c = key.charAt(i);

                if (c != '\n') {
                    if (c != '\r') {
                        if (c != quote) {
                            sb.append(c);
                        } else {
                            sb.append("%22");
                        }
                    } else {
                        sb.append("%0D");
                    }
                } else {
                    sb.append("%0A");
                }

                ++i;
                continue;
            }

            break;

        }
        sb.append(quote);
    }
}
