/*
 * Wraps a primary bf4, forwarding b, c, getHeight and getWidth to it unchanged in every mode. Only
 * a differs: it records this proxy's index in the ss3 owner, runs the secondary's a, and then has
 * the owner act on the change, with the mode deciding which owner field is written and which
 * follow-up runs.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class DelegatingProxy implements bf4 {

    public final int index;
    public final int mode;
    public final bf4 secondary;
    public final bf4 primary;
    public final ss3 owner;

    public DelegatingProxy(bf4 primary, ss3 owner, int index, bf4 secondary, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Mode 0 writes index to owner.e, then after secondary.a() passes owner.l's entries and a pj
     * built from the owner to ty0.G0 with true. Any other mode writes index to owner.d and then
     * calls owner.c with it. The index is written before secondary.a(), so anything it reads from
     * the owner already sees the new value.
     */
    @Override
    public final void a() {
        switch (this.mode) {
            case 0:
                this.owner.e = this.index;
                this.secondary.a();
                Iterable iterable = (Iterable) this.owner.l.entrySet();
                pj predicate = new pj(this.owner, 21);
                Intrinsics.checkNotNullParameter(iterable, "<this>");
                ty0.G0(iterable, predicate, true);
                return;
            default:
                this.owner.d = this.index;
                this.secondary.a();
                ss3 owner = this.owner;
                owner.c(owner.d);
                return;
        }
    }

    @Override
    public final Map b() {
        switch (this.mode) {
            case 0:
                return this.primary.b();
            default:
                return this.primary.b();
        }
    }

    @Override
    public final yn2 c() {
        switch (this.mode) {
            case 0:
                return this.primary.c();
            default:
                return this.primary.c();
        }
    }

    @Override
    public final int getHeight() {
        switch (this.mode) {
            case 0:
                return this.primary.getHeight();
            default:
                return this.primary.getHeight();
        }
    }

    @Override
    public final int getWidth() {
        switch (this.mode) {
            case 0:
                return this.primary.getWidth();
            default:
                return this.primary.getWidth();
        }
    }
}
