/*
 * Type comparator that decides equality and subtyping by unwrapping both KotlinTypes and
 * delegating to TypeRelations. Each call builds a fresh checker state over the shared TypePreparer
 * instance.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class SubtypeChecker implements TypeComparator {
    public final TypePreparer context;
    public final OverrideChecker stateCache;

    public SubtypeChecker() {
        TypePreparer preparer = TypePreparer.INSTANCE;
        this.context = preparer;
        this.stateCache = new OverrideChecker(OverrideChecker.DEFAULT_EQUALITY);
    }

    @Override
    public final boolean equalTypes(KotlinType a, KotlinType b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // The state here is created with false as its first argument, where isSubtypeOf passes
        // true; the other arguments are the same.
        return TypeRelations.equalTypes(CheckerStates.create(false, null, this.context, 6), a.unwrap(), b.unwrap());
    }

    @Override
    public final boolean isSubtypeOf(KotlinType subtype, KotlinType supertype) {
        Intrinsics.checkNotNullParameter(subtype, "subtype");
        Intrinsics.checkNotNullParameter(supertype, "supertype");
        CheckerState state = CheckerStates.create(true, null, this.context, 6);
        UnwrappedType sub = subtype.unwrap();
        UnwrappedType sup = supertype.unwrap();
        // The same unwrapped instance on both sides short-circuits to true without calling
        // TypeRelations, but only after the state has already been built.
        return sub != sup ? TypeRelations.isSubtypeOf(state, sub, sup) : true;
    }
}
