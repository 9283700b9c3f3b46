/*
 * Declares an iterable set of annotation descriptors that can be checked for emptiness or queried
 * by fully qualified name, with a shared Companion singleton.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface Annotations extends Iterable, KMappedMarker {
    AnnotationsCompanion Companion = AnnotationsCompanion.INSTANCE;

    boolean contains(FqName fqName);

    AnnotationDescriptor getByKey(FqName fqName);

    boolean isEmpty();
}
