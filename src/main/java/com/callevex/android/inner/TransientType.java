/*
 * Wraps a delegate type and prints it after a {Transient} prefix.
 */
package com.callevex.android.inner;

public final class TransientType extends AnnotatedDescriptor {
    public TransientType(zp3 delegateType) {
        super(delegateType);
    }

    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }
}
