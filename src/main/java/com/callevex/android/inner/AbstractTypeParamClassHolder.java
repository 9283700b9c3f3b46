/*
 * Builds one abstract public class descriptor with a single type parameter during class
 * initialization, and publishes it through the static field. The static block creates a package
 * view from shared registries, sets the modality and source, attaches the type parameter once, and
 * then derives the default type from the parameters, supertypes and type set. The descriptor is
 * assigned to the field only after all of these steps finish.
 */
package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class AbstractTypeParamClassHolder {
    /**
     * Assigned only as the last step of the static block, so any reader sees the descriptor fully
     * configured.
     */
    public static final ClassDescriptorImpl classDescriptor;

    static {
        ContainerHolder holder = ContainerHolder.instance;
        SourceRegistry sourceRegistry = ContainerHolder.sourceRegistry;
        FqName packageName = ResourceRegistry2.packageName;
        PackageFragmentView packageView = new PackageFragmentView(sourceRegistry, packageName, 0);
        ClassKind kind = ClassKind.CLASS;
        Name name = ResourceRegistry2.descriptorIndex.fullName.getIdentifier();
        Visibility visibility = Visibilities.PUBLIC;
        ClassDescriptorImpl descriptor = new ClassDescriptorImpl(packageView, name, visibility);
        descriptor.modality = Modality.ABSTRACT;
        SourceElementType sourceElementType = SourceElements.NO_SOURCE;
        if (sourceElementType == null) {
            ClassDescriptorImpl.throwNullArgument(9);
            throw null;
        }
        descriptor.source = sourceElementType;
        Annotations.Companion.getClass();
        List typeParameterList = AnimationRunner.asList(
                TypeParameterFactory.createTypeParameter(descriptor, TypePosition.IN_VARIANCE, Name.identifier("T"), 0, visibility));
        // Type parameters can be set only once; a second attempt throws IllegalStateException
        // rather than replacing the existing list.
        if (descriptor.typeParameters != null) {
            String message = "Type parameters are already set for " + descriptor.getName();
            throw new IllegalStateException(message);
        }
        ArrayList typeParameters = descriptor.typeParameters = new ArrayList<>(typeParameterList);
        ArrayList supertypes = descriptor.supertypes;
        TypeSet typeSet = descriptor.typeSet;
        // The default type must be built after the type parameters because it captures the list
        // just stored in the descriptor.
        descriptor.defaultType = new DefaultType(descriptor, typeParameters, supertypes, typeSet);
        Set emptySet = Collections.EMPTY_SET;
        if (emptySet == null) {
            ClassDescriptorImpl.throwNullArgument(13);
            throw null;
        }
        Iterator iterator = emptySet.iterator();
        while (iterator.hasNext()) {
            ((ClassTypeConstructor) ((ParameterValueFactory) iterator.next())).typeConstructor = descriptor.computeSupertypes();
        }
        classDescriptor = descriptor;
    }
}
