/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.callevex.android.inner;

public interface ExtraMarker {}
