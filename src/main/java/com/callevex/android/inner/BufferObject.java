/*
 * A pooled buffer object built on SetupBase: it reports BufferMode.Buffer as its spec, clones
 * itself with the same id, and hands itself back to the ObjectPool2 passed to deleteObject.
 * resetObject sets id to -1 and flags that an update is needed.
 */
package com.callevex.android.inner;

public final class BufferObject extends SetupBase {
    public BufferObject() {
    }

    public BufferObject(int i) {
        super(i);
    }

    @Override
    public final BufferMode createSpec() {
        return BufferMode.Buffer;
    }

    @Override
    public final Destructible createDestructableClone() {
        return new BufferObject(id);
    }

    @Override
    public final void deleteObject(Object obj) {
        ((ObjectPool2) obj).release(this);
    }

    @Override
    public final long getUniqueId() {
        return id | 0x600000000L;
    }

    @Override
    public final void resetObject() {
        id = -1;
        setUpdateNeeded();
    }
}
