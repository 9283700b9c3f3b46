/*
 * Marker interface extending Marker10 and adding no members.
 */
package com.callevex.android.inner;

public interface ResultCallback extends Marker10 {
}
