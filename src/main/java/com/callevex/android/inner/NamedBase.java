/*
 * Base type whose toString is the runtime class's simple name; subclasses supply an index.
 */
package com.callevex.android.inner;

public abstract class NamedBase {
    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }

    public abstract int getIndex();
}
