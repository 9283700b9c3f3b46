/*
 * Holds one shared DateFormatter, which is created when the class is loaded.
 */
package com.callevex.android.inner;

public abstract class ConfigHolder6 {
    public static final DateFormatter Companion = new DateFormatter();
}
