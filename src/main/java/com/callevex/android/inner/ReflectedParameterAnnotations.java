/*
 * Describes one reflected parameter: its type, raw annotation array, optional name and vararg
 * flag. Annotation lookups go through AppUtils over the stored array, and toString builds a
 * readable signature.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.lang.annotation.Annotation;
import java.util.Collection;

public final class ReflectedParameterAnnotations extends ReflectElement implements ParameterElement {
   public final Annotation[] annotations;
   public final String name;
   public final boolean isVararg;
   public final ReflectAnnotationOwner type;

   public ReflectedParameterAnnotations(ReflectAnnotationOwner type, Annotation[] reflectAnnotations, String name, boolean isVararg) {
      super();
      // The annotation array is required; name may be null, and toString then prints it as null.
      Intrinsics.checkNotNullParameter(reflectAnnotations, "reflectAnnotations");
      this.type = type;
      this.annotations = reflectAnnotations;
      this.name = name;
      this.isVararg = isVararg;
   }

   @Override
   public final ReflectAnnotation findAnnotation(FqName fqName) {
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      return AppUtils.findAnnotation(annotations, fqName);
   }

   @Override
   public final Collection getAnnotations() {
      return AppUtils.wrapAnnotations(annotations);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder().append(ReflectedParameterAnnotations.class.getName()).append(": ").append(isVararg ? "vararg " : "");
      String name = this.name;
      // A named parameter prints as the class name, a colon, the name passed through Name.d, a
      // colon and the type. A vararg parameter adds vararg after the first colon.
      return builder.append(name != null ? Name.d(name) : null).append(": ").append(type).toString();
   }
}
