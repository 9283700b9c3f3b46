/*
 * Hash key that pairs an int kind with a reflective Method, and makes the method accessible when
 * constructed.
 */
package com.callevex.android.inner;

import java.lang.reflect.Method;

public final class MethodKey {

    public final int kind;

    public final Method method;

    public MethodKey(int kind, Method method) {
        this.kind = kind;
        this.method = method;
        method.setAccessible(true);
    }

    /**
     * Equality compares only the kind and the method name, so two overloads that share a name and
     * a kind are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MethodKey)) {
                return false;
            }
            MethodKey other = (MethodKey) obj;
            if (this.kind != other.kind || !this.method.getName().equals(other.method.getName())) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals by hashing only the name and the kind; for example, kind 2 adds 62 to
        // the name's hash.
        return this.method.getName().hashCode() + (this.kind * 31);
    }
}
