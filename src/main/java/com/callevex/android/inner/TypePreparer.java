/*
 * Rewrites types before use by rebuilding captured types and nullable intersection types.
 * prepareType rejects any marker that is not a zp3, unwraps it through y0(), and sends simple
 * types, or both bounds of a flexible type, through prepareSimpleType. The captured branch creates
 * a ww4 on the CapturedTypeHolder the first time and stores it there, so the first call changes
 * that holder and later calls reuse it. Any enhancement found on the unwrapped type is prepared
 * through prepareType again and reattached to the result.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class TypePreparer {
  public static final TypePreparer INSTANCE = new TypePreparer();

  public static AnnotatedType prepareSimpleType(AnnotatedType type) {
    ParameterizedDescriptor header = type.typeConstructor();
    UnwrappedType newType = null;

    if (header instanceof CapturedTypeHolder) {
      CapturedTypeHolder capturedTypeConstructor = (CapturedTypeHolder) header;

      ky7 typeProjection = capturedTypeConstructor.projection;

      // The projection's b() value feeds newType only when a() equals TypePosition.IN_VARIANCE;
      // otherwise newType stays null.
      ky7 inProjection = typeProjection.a() == TypePosition.IN_VARIANCE ? typeProjection : null;
      if (inProjection != null) {
        zp3 type2 = inProjection.b();
        if (type2 != null) {
          newType = type2.y0();
        }
      }

      ww4 capturedType = capturedTypeConstructor.captured;
      // Each supertype is mapped through y0() and the list is wrapped in a ListSupplier before the
      // ww4 is cached on the holder.
      if (capturedType == null) {

        Iterable supertypes1 = (Iterable) capturedTypeConstructor.supertypes();
        ArrayList newSupertypes = new ArrayList(ListUtilsKt.sizeOrDefault(supertypes1, 10));

        for (zp3 type3 : (Iterable<zp3>) supertypes1) {
          newSupertypes.add(type3.y0());
        }

        ListSupplier supertypesGenerator = new ListSupplier(newSupertypes, 1);
        capturedTypeConstructor.captured = new ww4(typeProjection, supertypesGenerator, null, 8);
      }

      CaptureMode typeKind = CaptureMode.FOR_SUBTYPING;
      capturedType = capturedTypeConstructor.captured;
      // The field was filled just above if it was empty, so this check cannot fail here.
      Intrinsics.checkNotNull(capturedType);

      return new CapturedTypeValue(
          typeKind,
          capturedType,
          newType,
          type.attributes(),
          type.isMarkedNullable(),
          32
      );
    } else if (header instanceof TypeIntersection && type.isMarkedNullable()) {
      TypeIntersection intersectionTypeConstructor = (TypeIntersection) header;
      Iterable allSupertypesSet = intersectionTypeConstructor.supertypes;

      ArrayList newSupertypes = new ArrayList(ListUtilsKt.sizeOrDefault(allSupertypesSet, 10));

      Iterator supertypeIterator = allSupertypesSet.iterator();
      boolean mapped = false;

      // Each supertype is made not-nullable; with no supertypes mapped stays false and the
      // original constructor is kept.
      while (supertypeIterator.hasNext()) {
        newSupertypes.add(CollectionsUtil.makeNotNullable((zp3) supertypeIterator.next()));
        mapped = true;
      }

      if (mapped) {
        zp3 alternativeType = intersectionTypeConstructor.alternative;
        if (alternativeType != null) {
          newType = CollectionsUtil.makeNotNullable(alternativeType);
        }

        newSupertypes.isEmpty();
        // Entries that compare equal after the nullability change collapse into one, keeping
        // first-seen order.
        LinkedHashSet supertypesSet = new LinkedHashSet(newSupertypes);
        supertypesSet.hashCode();
        TypeIntersection newIntersection = new TypeIntersection(supertypesSet);
        newIntersection.alternative = newType;
        intersectionTypeConstructor = newIntersection;
      }

      // The type is replaced by one built from the new constructor, or from the original when
      // nothing was mapped.
      type = intersectionTypeConstructor.createType();
    }

    return type;
  }

  public final UnwrappedType prepareType(KotlinTypeMarker type) {
    Intrinsics.checkNotNullParameter(type, "type");
    if (!(type instanceof zp3)) {
      // Any marker that is not a zp3 is rejected here.
      throw new IllegalArgumentException("Failed requirement.");
    }
    UnwrappedType unwrapped = ((zp3) type).y0();
    UnwrappedType prepared;
    if (unwrapped instanceof AnnotatedType) {
      prepared = prepareSimpleType((AnnotatedType) unwrapped);
    } else {
      if (!(unwrapped instanceof FlexibleBounds)) {
        // An unwrapped value that is neither an AnnotatedType nor FlexibleBounds throws
        // MissingBranchException.
        throw new MissingBranchException(0);
      }
      FlexibleBounds flexible = (FlexibleBounds) unwrapped;
      AnnotatedType upper = flexible.upperBound;
      AnnotatedType lower = flexible.lowerBound;
      AnnotatedType preparedLower = prepareSimpleType(lower);
      AnnotatedType preparedUpper = prepareSimpleType(upper);
      // Only build a new flexible type when one of the bounds changed.
      prepared = preparedLower == lower && preparedUpper == upper
          ? unwrapped
          : FlexibleTypes.create(preparedLower, preparedUpper);
    }
    // The function reference wraps prepareType itself, so invoking it prepares the enhancement by
    // recursion.
    TypeFunctionReference prepareReference = new TypeFunctionReference(1, this, TypePreparer.class, "prepareType",
        "prepareType(Lorg/jetbrains/kotlin/types/model/KotlinTypeMarker;)Lorg/jetbrains/kotlin/types/UnwrappedType;",
        0, 9);
    // The enhancement is looked up on the unwrapped, unprepared type; when there is none, null is
    // passed to withEnhancement.
    zp3 enhancement = EnhancementUtils.enhancementOf(unwrapped);
    return EnhancementUtils.withEnhancement(
        prepared, enhancement != null ? (zp3) prepareReference.invoke(enhancement) : null);
  }
}
