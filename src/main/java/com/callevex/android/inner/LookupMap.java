/*
 * Subclasses the raw HashMap type without adding any fields or methods.
 */
package com.callevex.android.inner;

import java.util.HashMap;

public final class LookupMap extends HashMap {}
