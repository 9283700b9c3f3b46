/*
 * Resolves a type against a type-check state in one of three ways chosen by an integer kind, with
 * one shared instance per kind. Kind 0 yields the type and kind 1 rejects the call; any other kind
 * maps the type. Both working kinds go through the state's type context.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class StateTypeResolver extends ps8 {
    public static final StateTypeResolver yieldResolver;
    public static final StateTypeResolver unsupportedResolver;
    public static final StateTypeResolver mappingResolver;
    public final int kind;

    static {
        yieldResolver = new StateTypeResolver(0);
        unsupportedResolver = new StateTypeResolver(1);
        mappingResolver = new StateTypeResolver(2);
    }

    public StateTypeResolver(int i) {
        this.kind = i;
    }

    @Override
    public final ResolvedType W(TypeCheckState state, TypeRef type) {
        // Each branch checks both parameters for null first, so a null argument fails with the
        // parameter name even in the throwing branch.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(state, "state");
                Intrinsics.checkNotNullParameter(type, "type");
                return state.typeContext.yieldType(type);
            case 1:
                Intrinsics.checkNotNullParameter(state, "state");
                Intrinsics.checkNotNullParameter(type, "type");
                // This branch always throws, so the kind 1 instance must never be asked to
                // resolve.
                throw new UnsupportedOperationException("Should not be called");
            // A new instance with kind 3 or higher also lands here and maps the type.
            default:
                Intrinsics.checkNotNullParameter(state, "state");
                Intrinsics.checkNotNullParameter(type, "type");
                return state.typeContext.mapType(type);
        }
    }
}
