/*
 * Package fragment for a module and qualified name. Its member scope is EmptyContainer.INSTANCE
 * for every kind.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class PackageFragmentView extends PackageFragmentBase {
    public final int kind;

    public PackageFragmentView(ModuleInfo moduleDescriptor, QualifiedName fqName, int kind) {
        super(moduleDescriptor, fqName);
        this.kind = kind;
        // When kind is 1, both argument checks are skipped. Otherwise they run after super has
        // already received the arguments.
        switch (kind) {
            case 1:
                return;
            default:
                Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
                Intrinsics.checkNotNullParameter(fqName, "fqName");
                return;
        }
    }

    @Override
    public final ContainerDescriptor memberScope() {
        switch (this.kind) {
            case 0:
                // Both branches return the same empty container, so kind does not change the
                // result.
                return EmptyContainer.INSTANCE;
            default:
                return EmptyContainer.INSTANCE;
        }
    }
}
