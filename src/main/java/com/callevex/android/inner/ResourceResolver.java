/*
 * Declares one resolve operation that turns a vr6 request into a qj6.
 */
package com.callevex.android.inner;

public interface ResourceResolver {
    rj6 Companion = rj6.a;

    qj6 resolve(vr6 request);
}
