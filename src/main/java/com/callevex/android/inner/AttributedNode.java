/*
 * Wraps an annotated type together with a non-null attribute set; changing the type yields a new
 * node that keeps the same attributes and leaves this one unchanged.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class AttributedNode extends Node3 {
    public final AttributeSet2 attributes;

    public AttributedNode(AnnotatedType annotatedType, AttributeSet2 attributeSet2) {
        super(annotatedType);
        // A null attribute set fails here, at construction.
        Intrinsics.checkNotNullParameter(attributeSet2, "attributes");
        this.attributes = attributeSet2;
    }

    @Override
    public final Nodes withType(AnnotatedType annotatedType) {
        return new AttributedNode(annotatedType, this.attributes);
    }

    @Override
    public final AttributeSet2 getAttributes() {
        return this.attributes;
    }
}
