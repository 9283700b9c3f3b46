/*
 * Holds a fixed set made from two fully qualified Kotlin annotation names, built once at class
 * load.
 */
package com.callevex.android.inner;

import java.util.Set;

public abstract class AnnotationNames {

    public static final Set names;

    static {
        names = ArrayFiller.toSet(new FqName[]{new FqName("kotlin.internal.NoInfer"), new FqName("kotlin.internal.Exact")});
    }
}
