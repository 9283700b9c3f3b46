/*
 * Single-method interface that builds a KotlinType from a context, a suffix and two annotated
 * types.
 */
package com.callevex.android.inner;

public interface RequestFactory2 {
    KotlinType createRequest(RequestContext context, String suffix, AnnotatedType propertyMetadata, AnnotatedType contentMetadata);
}
