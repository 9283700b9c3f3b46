/*
 * Describes a type by its classifier, argument list and nullability mark, on top of annotation
 * data.
 */
package com.callevex.android.inner;

import java.util.List;

public interface KotlinTypeInfo extends AnnotatedInfo {
    List getArguments();

    StateHolder getClassifier();

    boolean isMarkedNullable();
}
