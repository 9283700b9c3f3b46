/*
 * One-argument function whose kind, fixed at construction, picks one of four jobs over the stored
 * target. Kind 0 reads the type of the parameter at the target's index in the argument's value
 * parameters. Kind 1 computes an erased upper bound for a type parameter, using the target as
 * eraser. Kind 2 returns the target type for any module, and any other kind passes login user info
 * to the target UserService and returns null.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.bean.LoginUserInfo;
import com.alnedex.android.direct.service.service.user.UserService;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TypeFunction implements UnaryFunction {
   public final int kind;
   public final Object target;

   public TypeFunction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object arg) {
      switch (this.kind) {
         case 0: {
            ValueParameter parameter = (ValueParameter) this.target;
            ClassMember member = (FunctionMember) arg;
            Intrinsics.checkNotNullParameter(member, "it");
            // Takes the parameter at the same position as the target parameter's index; a member
            // with fewer parameters makes get throw.
            TypeModel type = ((TypedValue) (ValueParameter) member.getValueParameters().get(parameter.index)).getType();
            Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
            return type;
         }
         case 1: {
            UpperBoundEraser eraser = (UpperBoundEraser) this.target;
            ErasureKey key = (ErasureKey) arg;
            TypeParameter typeParameter = key.typeParameter;
            ErasureAttributes attributes = key.attributes;
            Set visited = attributes.visitedTypeParameters;
            TypeModel result;
            // When the visited set already holds the type parameter's owner, no further work is
            // done and the eraser's fallback type is the result.
            if (visited != null && visited.contains(typeParameter.getOwner())) {
               result = eraser.fallbackType(attributes);
            } else {
               AnnotatedType defaultType = typeParameter.getDefaultType();
               Intrinsics.checkNotNullExpressionValue(defaultType, "getDefaultType(...)");
               LinkedHashSet collected = new LinkedHashSet<>();
               // Gathers, in first-seen order, the type parameters reachable from the default
               // type.
               CoroutineLauncher.collectTypeParameters(defaultType, defaultType, collected, visited);
               int capacity = MapUtils.mapCapacity(CollectionsKt.collectionSizeOrDefault(collected, 10));
               // The substitution map is sized from the number of collected parameters, never
               // below 16.
               int initialCapacity = capacity < 16 ? 16 : capacity;
               Map substitutions = new LinkedHashMap<>(initialCapacity);
               for (TypeParameter parameter : (LinkedHashSet<TypeParameter>) collected) {
                  TypeArgument argument;
                  // Parameters already visited become star projections, so they are not erased
                  // again.
                  if (visited != null && visited.contains(parameter)) {
                     argument = TypeArguments.starProjection(parameter, attributes);
                  } else {
                     Set currentVisited = attributes.visitedTypeParameters;
                     // Other parameters get a projection from their erased upper bound. It is
                     // computed with typeParameter added to the visited set, or a set of only
                     // typeParameter when none exists yet.
                     argument = ViewHideHelper.computeProjection(parameter, attributes, eraser,
                           eraser.erasedUpperBound(parameter, ErasureAttributes.copyWith(attributes, null, false,
                                 currentVisited != null ? SetUtils.plus(currentVisited, typeParameter) : MathUtils.setOf(typeParameter), null, 47)));
                  }

                  substitutions.put(parameter.getTypeConstructor(), argument);
               }

               Substitution substitution = SubstitutionFactory.fromMap(ConstructorSubstitution.Companion, substitutions);
               Substitutor substitutor = new Substitutor(substitution);
               List upperBounds = typeParameter.getUpperBounds();
               Intrinsics.checkNotNullExpressionValue(upperBounds, "getUpperBounds(...)");
               BoundSet bounds = eraser.substituteUpperBounds(substitutor, upperBounds, attributes);
               if (!bounds.items.isEmpty()) {
                  // Exactly one substituted bound is returned as is. No bounds falls back to the
                  // eraser's fallback type, and two or more throw IllegalArgumentException.
                  if (bounds.items.size != 1) {
                     throw new IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds");
                  }

                  result = (TypeModel) CollectionsKt.first(bounds);
               } else {
                  result = eraser.fallbackType(attributes);
               }
            }

            return result;
         }
         case 2: {
            TypeModel type = (TypeModel) this.target;
            // The module argument must be non-null but is otherwise unused.
            Intrinsics.checkNotNullParameter((ModuleInfo) arg, "it");
            return type;
         }
         default: {
            LoginUserInfo info = (LoginUserInfo) arg;
            ((UserService) this.target).updateUserInfo(info);
            return null;
         }
      }
   }
}
