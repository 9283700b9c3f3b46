package com.callevex.android.inner;

import android.os.Bundle;

import java.util.List;

/**
 * String and list shorthands.
 */
public final class EnumNames {
    private EnumNames() {
    }

    /** Appends both parts and returns the whole text. */
    public static String appendTwo(StringBuilder builder, Object first, Object second) {
        return builder.append(first).append(second).toString();
    }

    /** The n-th element from the end (1 is the last); throws when the list is shorter. */
    public static Object getFromEnd(int n, List<?> list) {
        return ListUtil.getFromEnd(n, list);
    }

    /** Appends three parts and returns the whole text. */
    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    /** A Bundle holding one int under key. */
    public static Bundle bundleOfInt(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static Bundle intBundle(int value, String key) {
        return bundleOfInt(value, key);
    }
}
