/*
 * No-argument function whose result depends on kind. Kind 0 looks up descriptors in the owner
 * scope with the default name and the all-kinds filter. Any other kind returns the supertypes of
 * the owner's class descriptor. Nothing is cached, so each invoke repeats the work.
 */
package com.callevex.android.inner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;

public final class LazyDescriptorProvider implements Function0 {
    public final LazyClassScope owner;
    public final int kind;

    public LazyDescriptorProvider(final LazyClassScope owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
                final DescriptorName name = DescriptorName.DEFAULT_NAME;
                final KindFilter filter = KindFilter.ALL;
                final LookupOrigin origin = LookupOrigin.FROM_BUILTINS;
                result = this.owner.findDescriptors(name, filter);
                break;
            default:
                final TypeRefiner typeRefiner = this.owner.typeRefiner;
                final ScopeClassDescriptor classDescriptor = this.owner.classDescriptor;
                // Throws NullPointerException right away when the owner has no type refiner.
                typeRefiner.getClass();
                Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
                // The type constructor must be both an AbstractClassifierTypeConstructor and a
                // ParameterizedDescriptor, or this cast throws ClassCastException.
                final Collection supertypes = ((ParameterizedDescriptor) (AbstractClassifierTypeConstructor) classDescriptor.getTypeConstructor()).getSupertypes();
                Intrinsics.checkNotNullExpressionValue(supertypes, "getSupertypes(...)");
                result = supertypes;
                break;
        }

        return result;
    }
}
