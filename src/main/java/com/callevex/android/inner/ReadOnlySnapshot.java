/*
 * A snapshot that reports reads to its observer but rejects every state write. It calls the
 * parent's k() on creation and the parent's l() once, on disposal in c(). t() builds another
 * read-only child of the same parent, merging the given observer with this one.
 */
package com.callevex.android.inner;

public final class ReadOnlySnapshot extends iw6 {

    public final yn2 readObserver;

    public final iw6 parent;

    public ReadOnlySnapshot(int i, IdSet invalid, yn2 readObserver, iw6 snapshot) {
        super(i, invalid);
        this.readObserver = readObserver;
        this.parent = snapshot;

        snapshot.k();
    }

    @Override
    public final void c() {
        iw6 snapshot = this.parent;
        // Guarded so repeated disposal does nothing. The pinning index is released under the
        // registry lock and reset to -1, so it is released at most once.
        if (!c) {

            if (b != snapshot.d()) a();
            snapshot.l();
            c = true;
            synchronized (SnapshotRegistry.lock) {
                int i = d;
                if (i >= 0) {
                    SnapshotRegistry.releasePinning(i);
                    d = -1;
                }
            }
        }
    }

    @Override
    public final yn2 f() {
        return this.readObserver;
    }

    @Override
    public final boolean g() {
        return true;
    }

    @Override
    public final yn2 i() {
        return null;
    }

    @Override
    public final void k() {
        sx0.o0();
        throw null;
    }

    @Override
    public final void l() {
        sx0.o0();
        throw null;
    }

    @Override
    public final void m() {
    }

    @Override
    public final void n(Snapshotter state) {
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public final iw6 t(yn2 observer) {
        return new ReadOnlySnapshot(b, a, SnapshotRegistry.mergeObservers(observer, this.readObserver, true), this.parent);
    }

}
