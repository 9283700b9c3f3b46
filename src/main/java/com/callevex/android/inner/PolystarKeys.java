/*
 * Holds one shared ClassWriter built once from six short property key strings.
 */
package com.callevex.android.inner;

public abstract class PolystarKeys {
    public static final ClassWriter PROPERTY_KEYS = ClassWriter.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
