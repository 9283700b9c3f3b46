/*
 * A phantom reference to null with no queue, so it is never enqueued; NONE is simply the constant
 * 0.
 */
package com.callevex.android.inner;

import java.lang.ref.PhantomReference;

public abstract class EmptyPhantomRef extends PhantomReference {
    public static final int NONE = 0;

    protected EmptyPhantomRef() {
        super(null, null);
    }
}
