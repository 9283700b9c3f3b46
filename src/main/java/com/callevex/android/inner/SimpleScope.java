/*
 * Adds nothing to DescriptorBase; its constructor passes all six arguments unchanged to the
 * superclass.
 */
package com.callevex.android.inner;

public final class SimpleScope extends DescriptorBase {
    public SimpleScope(ContainingDescriptor container, OwnerDescriptor owner, Annotations annotations, boolean flag, int index, AnnotationSource source) {
        super(container, owner, annotations, flag, index, source);
    }
}
