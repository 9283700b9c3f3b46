/*
 * Abstract type bounded by a non-null lower and upper AnnotatedType. Container, arguments,
 * attributes, descriptor and nullability are all read from whichever delegate a subclass returns.
 * toString renders through the default renderer.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public abstract class FlexibleType extends AbstractType implements FlexibleTypeMarker {
    public final AnnotatedType lowerBound;
    public final AnnotatedType upperBound;

    public FlexibleType(AnnotatedType lowerBound, AnnotatedType upperBound) {
        super();
        Intrinsics.checkNotNullParameter(lowerBound, "lowerBound");
        Intrinsics.checkNotNullParameter(upperBound, "upperBound");
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    /**
     * Subclasses choose the type that the query methods below forward to. A null bound never
     * reaches here, because the constructor checks both bounds.
     */
    public abstract AnnotatedType getDelegate();

    @Override
    public ContainerDescriptor getContainer() {
        return getDelegate().getContainer();
    }

    @Override
    public final List getArguments() {
        return getDelegate().getArguments();
    }

    @Override
    public final AttributeSet2 getAttributes() {
        return getDelegate().getAttributes();
    }

    @Override
    public final ParameterizedDescriptor getDescriptor() {
        return getDelegate().getDescriptor();
    }

    @Override
    public final boolean isMarkedNullable() {
        return getDelegate().isMarkedNullable();
    }

    public abstract String renderType(Renderer renderer, Renderer secondRenderer);

    @Override
    public String toString() {
        return DescriptorRenderer.DEFAULT.render(this);
    }
}
