/*
 * A Function0 whose mode, fixed at construction, picks one of two ways to produce a value from the
 * same owner.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
public final class LazyValueProvider implements Function0 {
    public final int mode;
    public final LazyTypeOwner viewModel;

    public LazyValueProvider(LazyTypeOwner lazyTypeOwner, int i) {
        this.mode = i;
        this.viewModel = lazyTypeOwner;
    }

    @Override // com.callevex.android.inner.Producer
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                TypeOwner owner = this.viewModel;
                ResolvedType resolvedType = owner.r().m().b();
                // If b() on the owner's source gives null, a value is built instead from that
                // source and Company.b, so mode 0 never returns the null from b().
                if (resolvedType == null) {
                    TypeSource typeSource = owner.r().m();
                    resolvedType = BaseFragment3.U(typeSource, Company.b);
                }
                return resolvedType;
            // Any mode other than 0 takes this branch.
            default:
                return StaticHelpers.h(this.viewModel, true);
        }
    }
}
