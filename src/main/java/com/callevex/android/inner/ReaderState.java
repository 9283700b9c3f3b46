/*
 * Holds reader state: an asset map, an ArrayHolder built with 0, and an initialized flag that
 * starts false.
 */
package com.callevex.android.inner;

import java.util.HashMap;

public final class ReaderState {
    public final HashMap assets;
    public final ArrayHolder initializing;
    public boolean initialized = false;

    public ReaderState() {
        this.initializing = new ArrayHolder(0);
        this.assets = new HashMap();
    }
}
