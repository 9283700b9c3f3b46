/*
 * Abstract base giving each subclass one insertion-ordered LinkedHashMap of entries.
 */
package com.callevex.android.inner;

import java.util.LinkedHashMap;

public abstract class ExtrasMap {
    public final LinkedHashMap entries = new LinkedHashMap();
}
