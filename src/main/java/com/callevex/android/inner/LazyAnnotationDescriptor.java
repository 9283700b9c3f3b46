/*
 * Describes an annotation whose argument map is produced through a LazyMapValue built on the
 * resolver's storage, and read through a delegated property reference.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class LazyAnnotationDescriptor extends AnnotationDescriptorBase {
    /**
     * Holds the single property reference for allValueArguments, passed to each lazy read as the
     * delegate key.
     */
    public static final PropertyRef[] delegatedProperties;
    public final LazyMapValue allValueArguments;

    static {
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(LazyAnnotationDescriptor.class, "allValueArguments", "getAllValueArguments()Ljava/util/Map;", 0);
        delegatedProperties = new PropertyRef[]{ImplLoader.IMPL.wrap(propertyReference1Impl)};
    }

    public LazyAnnotationDescriptor(DeclarationDescriptor declarationDescriptor, DialogViewHolder dialogViewHolder) {
        super(dialogViewHolder, declarationDescriptor, AnnotationsHolder.EMPTY);
        Intrinsics.checkNotNullParameter(dialogViewHolder, "c");
        // Requires the components' storage to be a ModuleResolver, or the cast throws
        // ClassCastException.
        ResolverStorage storage = ((ResolverComponents) dialogViewHolder.components).storage;
        ComputeMode computeMode = ComputeMode.DEFAULT_MODE;
        ModuleResolver moduleResolver = (ModuleResolver) storage;
        moduleResolver.getClass();
        this.allValueArguments = new LazyMapValue(moduleResolver, computeMode);
    }

    @Override
    public Map getAllValueArguments() {
        PropertyRef propertyRef = delegatedProperties[0];
        // Every read goes through the LazyMapValue with the property reference at index 0.
        return (Map) SlotTableUtils.getValue(this.allValueArguments, propertyRef);
    }
}
