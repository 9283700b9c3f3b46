/*
 * A queue task that asks the owner's writer to write an update for the stored offset and size,
 * passing true to QueueTask. An I/O failure goes to owner.fail instead of propagating.
 */
package com.callevex.android.inner;

import java.io.IOException;

public final class SeekTask extends QueueTask {
    public final SeekOwner owner;
    public final int offset;
    public final long size;

    public SeekTask(String name, SeekOwner owner, int offset, long size) {
        super(name, true);
        this.owner = owner;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final long execute() {
        SeekOwner owner = this.owner;
        try {
            owner.writer.writeUpdate(offset, size);
        } catch (IOException ex) {
            // A failed write is reported back to the owner.
            owner.fail(2, 2, ex);
        }
        return -1L;
    }
}
