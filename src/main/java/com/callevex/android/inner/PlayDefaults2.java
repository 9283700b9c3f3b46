/*
 * Declares an interface whose only member is a Companion constant bound to
 * PlayDefaults2Companion.INSTANCE.
 */
package com.callevex.android.inner;

public interface PlayDefaults2 {

  PlayDefaults2Companion Companion = PlayDefaults2Companion.INSTANCE;
}
