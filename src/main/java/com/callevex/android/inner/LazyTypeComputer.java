/*
 * Computes one of three results for a ClassDescriptor on demand, chosen by kind, as a Function0.
 * Kind 0 touches the module resolver for classes that have a class id and returns null. Kind 1
 * resolves the Java class's declared type parameters, and any other kind returns
 * UiUtils.getAllTypeParameters.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import java.util.ArrayList;

public final class LazyTypeComputer implements Function0 {

    public final ClassDescriptor owner;
    public final int kind;

    @Override
    public final Object invoke() {
        int ordinal = this.kind;
        ClassDescriptor classDescriptor = this.owner;
        switch (ordinal) {
            case 0:
                if (DescriptorUtils.getClassId(classDescriptor) != null) {
                    ((JavaResolverComponents) classDescriptor.outerContext.components).moduleResolver.getClass();
                }
                return null;
            case 1:
                JavaClassInfo classDef = classDescriptor.javaClass;
                ArrayList typeParameters = classDef.getTypeParameters();
                // The result list is presized to the number of type parameters.
                ArrayList parameters = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeParameters, 10));
                for (JavaTypeParameterInfo typeParam : (ArrayList<JavaTypeParameterInfo>) typeParameters) {
                    final ResolvedTypeParameter resolved =
                            ((TypeParamResolver) classDescriptor.context.typeParameterResolver).resolveTypeParameter(typeParam);

                    // Every parameter of this class must resolve in its own context, so a null
                    // result is raised as an AssertionError naming the parameter and the class.
                    if (resolved == null) {
                        String message = "Parameter " + typeParam + " surely belongs to class " + classDef +
                                ", so it must be resolved";
                        throw new AssertionError(message);
                    }
                    parameters.add(resolved);
                }

                return parameters;
            default:
                return UiUtils.getAllTypeParameters(classDescriptor);
        }
    }

    public LazyTypeComputer(ClassDescriptor owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
