/*
 * Annotation collection whose list the supplied function produces on first read, through a
 * LazyValue bound to the storage manager; isEmpty and iterator read that list, while contains and
 * getByKey delegate to CharClassifier.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.List;

public class LazyAnnotations implements Annotations {
    /**
     * Single reflective descriptor for the annotations property, passed to SlotTableUtils.getValue
     * on every read of the list.
     */
    public static final PropertyInfo[] PROPERTIES;
    public final LazyValue annotationsLazy;

    static {
        ReflectiveProperty property = new ReflectiveProperty(LazyAnnotations.class, "annotations", "getAnnotations()Ljava/util/List;", 0);
        PROPERTIES = new PropertyInfo[]{ImplLoader.IMPL.property(property)};
    }

    public LazyAnnotations(StorageManager storageManager, Function0 compute) {
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        // The cast requires a LockBasedStorage; any other StorageManager throws ClassCastException
        // here.
        this.annotationsLazy = new LazyValue((LockBasedStorage) storageManager, compute);
    }

    @Override
    public final boolean contains(FqName fqName) {
        return CharClassifier.hasAnnotation(this, fqName);
    }

    @Override
    public final Declaration getByKey(FqName fqName) {
        return CharClassifier.findAnnotation(this, fqName);
    }

    @Override
    public boolean isEmpty() {
        PropertyInfo p0 = PROPERTIES[0];
        List list = (List) SlotTableUtils.getValue(this.annotationsLazy, p0);
        return list.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        PropertyInfo p0 = PROPERTIES[0];
        List list = (List) SlotTableUtils.getValue(this.annotationsLazy, p0);
        return list.iterator();
    }
}
