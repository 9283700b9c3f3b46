/*
 * Builds a type substitution from a descriptor's type parameters and a list of arguments. When the
 * last parameter is captured from an outer scope, each parameter's type constructor is mapped to
 * the argument at the same position. In every other case, the parameter and argument arrays are
 * paired by index. The static Companion helper wraps a ready-made map the same way.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TypeFactory {

    public final TypeMapper createType(ParameterizedDescriptor descriptor, List parameters) {
        Intrinsics.checkNotNullParameter(descriptor, "typeConstructor");
        Intrinsics.checkNotNullParameter(parameters, "arguments");
        List originalParameters = descriptor.getParameters();
        Intrinsics.checkNotNullExpressionValue(originalParameters, "getParameters(...)");

        TypeParameter lastParameter = (TypeParameter) CollectionsKt.lastOrNull(originalParameters);
        // An empty parameter list gives a null lastParameter, which leads to the index-based
        // substitution.
        if (lastParameter != null && lastParameter.isCapturedFromOuter()) {
            Iterable parameterDescriptors = descriptor.getParameters();
            Intrinsics.checkNotNullExpressionValue(parameterDescriptors, "getParameters(...)");
            
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameterDescriptors, 10));
            for (TypeParameter parameterDescr : (Iterable<TypeParameter>)parameterDescriptors) {
                list.add(parameterDescr.getTypeConstructor());
            }

            // zip stops at the shorter list. With three parameters and two arguments, the third
            // type constructor gets no entry.
            Map l = MapUtils.toMap(CollectionsKt.zip(list, parameters));
            return new MapSubstitution(l, 1);
        }

        // Every element of parameters must be a ky7, or toArray throws ArrayStoreException.
        return new IndexedSubstitution((TypeParameter[]) originalParameters.toArray(new TypeParameter[0]), (ky7[]) parameters.toArray(new ky7[0]), false);
    }

    /**
     * Skips the descriptor lookup and wraps the given map directly. typeFactory only gets a null
     * check, through getClass.
     */
    public static MapSubstitution Companion(TypeFactory typeFactory, Map mapOfTypeParameterAndTypeProjections) {
        typeFactory.getClass();
        return new MapSubstitution(mapOfTypeParameterAndTypeProjections, 1);
    }
    
}
