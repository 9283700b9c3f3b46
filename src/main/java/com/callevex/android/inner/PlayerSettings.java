/*
 * Read-only contract exposing a count, a name and four boolean flags.
 */
package com.callevex.android.inner;

public interface PlayerSettings {
    Number getCount();

    String getName();

    boolean isEnabled();

    boolean isLooping();

    boolean isMuted();

    boolean isVisible();
}
