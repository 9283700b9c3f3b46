/*
 * Creates a FactoryResult from a FactoryInput and an annotation wrapper.
 */
package com.callevex.android.inner;

public interface ViewFactory {
    FactoryResult create(FactoryInput input, AnnotationWrapper annotationWrapper);
}
