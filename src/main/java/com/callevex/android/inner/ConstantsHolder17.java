/*
 * Holds a static companion and one shared AudioPlayer, both created at class initialization.
 */
package com.callevex.android.inner;

public abstract class ConstantsHolder17 {
    public static final ConstantsHolder17Companion Companion = new ConstantsHolder17Companion();
    public static final AudioPlayer sharedHelper = new AudioPlayer();
}
