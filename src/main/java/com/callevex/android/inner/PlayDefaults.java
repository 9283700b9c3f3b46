/*
 * Holds one shared default PlatformStyle, built with a null first argument and a fresh
 * DefaultParagraphStyle.
 */
package com.callevex.android.inner;

public abstract class PlayDefaults {
    public static final PlatformStyle defaultInstance = new PlatformStyle(null, new DefaultParagraphStyle());
}
