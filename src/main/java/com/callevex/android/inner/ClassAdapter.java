/*
 * Reflective adapter bound to a Class; its constructor can throw NoSuchMethodException.
 */
package com.callevex.android.inner;

public final class ClassAdapter extends ReflectiveAdapter {
    public static final ClassAdapterCompanion Companion = new ClassAdapterCompanion();

    public ClassAdapter(Class cls) throws NoSuchMethodException {
        super(cls);
    }
}
