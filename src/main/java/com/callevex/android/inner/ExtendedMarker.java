package com.callevex.android.inner;

import kotlin.Function;
/**
 * Declares nothing beyond what Function declares.
 */
public interface ExtendedMarker extends Function {
}
