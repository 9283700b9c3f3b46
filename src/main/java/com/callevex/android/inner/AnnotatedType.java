/*
 * Abstract type node that routes the generic replaceAnnotations and markNullable calls to the
 * subclass's withAnnotations and withNullability, and renders itself as bracketed annotations,
 * then the constructor, then any type arguments in angle brackets, then a trailing ? when marked
 * nullable.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
public abstract class AnnotatedType extends KotlinTypeBase implements ResultCallback, Marker22 {

    public abstract AnnotatedType withNullability(boolean newnessRequired);

    public abstract AnnotatedType withAnnotations(AnnotationSet newAnnotations);

    @Override
    public KotlinTypeBase replaceAnnotations(AnnotationSet newAnnotations) {
        return withAnnotations(newAnnotations);
    }

    @Override
    public KotlinTypeBase markNullable(boolean newnessRequired) {
        return withNullability(newnessRequired);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Every annotation element must be a Declaration, because the cast below throws otherwise;
        // each rendered annotation is followed by a space.
        for (Object annotation : getAnnotations()) {

            sb.append("[");
            sb.append(AnnotationRenderer.defaultRenderer.renderAnnotation((Declaration) annotation, null));
            sb.append("] ");

        }
        sb.append(getConstructor());
        // Arguments are skipped entirely when the list is empty, so no bare <> is ever printed.
        if (!getArguments().isEmpty()) {
            CollectionsKt.joinTo(getArguments(), sb, ", ", "<", ">", null, 112);
        }
        if (isMarkedNullable()) {
            sb.append("?");
        }
        return sb.toString();
    }
}
