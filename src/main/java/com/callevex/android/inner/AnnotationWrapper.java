/*
 * Holds a Java annotation instance so it can be passed on as a SourceElement.
 */
package com.callevex.android.inner;

import java.lang.annotation.Annotation;

public final class AnnotationWrapper implements SourceElement {
    public final Annotation annotation;

    public AnnotationWrapper(Annotation annotation) {
        this.annotation = annotation;
    }
}
