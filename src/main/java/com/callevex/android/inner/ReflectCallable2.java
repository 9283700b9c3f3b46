/*
 * Describes a callable declaration: its original and overridden forms, substitution, receiver and
 * value parameters, return type, type parameters and whether it is generated.
 */
package com.callevex.android.inner;

import java.util.Collection;
import java.util.List;

public interface ReflectCallable2 extends DeclarationNode, VisibilityAware, Substitutable {
   ReflectCallable2 getOriginal();

   Collection getOverriddenDescriptors();

   Object substitute(TypeSubstitutor substitutor);

   ReceiverParameter getDispatchReceiverType();

   ReceiverParameter getExtensionReceiverType();

   List getValueParameters();

   List getReceiverParameters();

   KotlinType getReturnType();

   List getTypeParameters();

   boolean isGenerated();
}
