/*
 * Wraps one ServiceHandle whose reference is fixed at construction.
 */
package com.callevex.android.inner;

public final class ServiceHolder {
    public final ServiceHandle service;

    public ServiceHolder(ServiceHandle service) {
        this.service = service;
    }
}
