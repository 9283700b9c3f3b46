/*
 * Stateless final class holding nothing beyond a public no-argument constructor.
 */
package com.callevex.android.inner;

public final class Placeholder11 {

    public Placeholder11() {
    }
}
