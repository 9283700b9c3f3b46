/*
 * A one-argument callback on a qr4 owner whose kind picks the action: kind 0 only calls
 * owner.e(null), while every other kind first sets the owner's field behind qr4.h to null and then
 * calls owner.e(null).
 */
package com.callevex.android.inner;

import kotlin.Unit;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CancellationHandler extends oq3 implements yn2 {

    public final int kind;
    public final qr4 owner;

    public CancellationHandler(qr4 owner, pr4 token, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                this.owner.e(null);
                return Unit.INSTANCE;
            default:
                Throwable th2 = (Throwable) obj;
                AtomicReferenceFieldUpdater updater = qr4.h;
                qr4 owner = this.owner;
                updater.set(owner, null);
                owner.e(null);
                return Unit.INSTANCE;
        }
    }
}
