/*
 * Describes a value parameter whose default value comes from a supplied provider, wrapped in a
 * Kotlin Lazy so the provider runs at most once, on first access. Q0 builds a copy under a new
 * owner, name and index that keeps this parameter's annotations, type and default-value flag, has
 * no original and no source, and gets its default from a LazyValueProvider2 bound to this object.
 */
package com.callevex.android.inner;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
public final class DeserializedValueParameter extends ValueParameterDescriptor {
   public final Lazy lazyDefaultValue;

   public DeserializedValueParameter(ReflectCallable2 containingDeclaration, ValueParameterDescriptor original, int index, KeyedSet annotations, Name name, KotlinType type, boolean declaresDefaultValue, boolean isCrossinline, boolean isNoinline, KotlinType varargElementType, AnnotationSource source, Function0 defaultValueProvider) {
      super(containingDeclaration, original, index, annotations, name, type, declaresDefaultValue, isCrossinline, isNoinline, varargElementType, source);
      this.lazyDefaultValue = LazyKt.lazy(defaultValueProvider);
   }

   public ValueParameterDescriptor Q0(DeclarationDescriptor newOwner, Name newName, int newIndex) {
      KeyedSet annotations = this.getAnnotations();
      // The check throws with this message if getAnnotations returned null, before the copy is
      // built.
      Intrinsics.checkNotNullExpressionValue(annotations, "<get-annotations>(...)");
      KotlinType type = this.getType();
      Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
      boolean declaresDefault = this.R0();
      LazyValueProvider2 provider = new LazyValueProvider2(this, 0);
      // Passing null as the original and NO_SOURCE means the copy carries no link back to this
      // descriptor's source element.
      return new DeserializedValueParameter(newOwner, null, newIndex, annotations, newName, type, declaresDefault, this.i, j, k, AnnotationSource.NO_SOURCE, provider);
   }
}
