package com.callevex.android.inner;

import java.util.List;

/**
 * Supplies annotations of the owner: kind 0 builds the warning-level deprecation
 * annotation for members not fully supported, any other kind returns the default ones.
 */
public final class WarningSupplier implements BooleanProvider {


  public  WarningSupplier(final BuiltInsOwner owner,final int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    // Kind is fixed at construction. Kind 0 builds a new annotation list on every call; nothing is
    // cached.
    switch (kind) {
      case 0:
      DeprecationAnnotation annotation = AnnotationUtils.createDeprecatedAnnotation(this.owner.provider.builtIns,
          "This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version",
          "", "WARNING");
      AnnotationsCompanion companion = Annotations.Companion;
      List list = LuckDrawContent.listOf(annotation);
      return companion.create(list);
      default:
      // Returned as held by the owner's built-ins, without a new list.
      return owner.provider.builtIns.getAnnotations();
    }
}
   public  final int kind;
   public  final BuiltInsOwner owner;
}
