/*
 * Picks the Impl held in IMPL once, at class initialisation: a DefaultImpl made by reflection, or
 * a plain Impl if that fails.
 */
package com.callevex.android.inner;

public abstract class ImplLoader {
    public static final Impl IMPL;

    static {
        Impl impl = null;
        try {
            // lets the catch of ClassNotFoundException compile
            if (false) {
                throw (ClassNotFoundException) null;
            }
            impl = (Impl) DefaultImpl.class.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException
            | IllegalAccessException unused) {
        }

        // Each caught failure leaves impl null, and a null impl is what selects the plain Impl
        // fallback.
        IMPL = impl == null ? new Impl() : impl;
    }
}
