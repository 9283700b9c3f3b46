/*
 * Mutable holder with one public field that stores a Class reference.
 */
package com.callevex.android.inner;

public final class ClassHolder {
    public Class modelClass;
}
