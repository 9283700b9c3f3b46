/*
 * Pairs a Class with a ClassLoaderRef for use as a lookup key. equals and hashCode depend only on
 * the class, so two keys for the same class with different loaders are equal and hash alike.
 * classFilePath passes the class name through StringHelper.replaceChars with '.' and '/' and
 * appends .class.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class ClassResourceKey {
    public final ClassLoaderRef loader;
    public final Class type;

    public ClassResourceKey(Class cls, ClassLoaderRef classLoaderRef) {
        this.type = cls;
        this.loader = classLoaderRef;
    }

    public final String classFilePath() {
        String name = this.type.getName();
        return StringHelper.replaceChars(name, '.', '/') + ".class";
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        boolean areEqual;
        if (obj instanceof ClassResourceKey) {
            Class cls = this.type;
            ClassResourceKey classResourceKey = (ClassResourceKey) obj;
            areEqual = Intrinsics.areEqual(cls, classResourceKey.type);
        } else {
            areEqual = false;
        }
        return areEqual;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        String name = ClassResourceKey.class.getName();
        return name + ": " + this.type;
    }
}
