package com.callevex.android.inner;

/**
 * Iterable annotations queried by FqName; Companion is the shared AnnotationsCompanion.INSTANCE.
 */
public interface Annotations extends Iterable, MutableEntry {
    AnnotationsCompanion Companion = AnnotationsCompanion.INSTANCE;

    boolean contains(FqName fqName);

    AnnotationDescriptor getByKey(FqName fqName);

    boolean isEmpty();
}
