/*
 * Holds a shared kk2 named "kotlin.suspend"; loading the class also constructs a QualifiedTypeId
 * for "suspend".
 */
package com.callevex.android.inner;

public abstract class CoroutineNames {
    public static final kk2 suspendName = new kk2("kotlin.suspend");

    static {
        new QualifiedTypeId(PackageNames.BASE, rs4.e("suspend"));
    }
}
