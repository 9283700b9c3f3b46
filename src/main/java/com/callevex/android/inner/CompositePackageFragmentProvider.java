/*
 * Combines a list of PackageFragmentProvider delegates into one provider and answers each query by
 * asking the delegates in list order. Fragment collection appends into the caller's list. The
 * empty-package check reports non-empty as soon as any delegate has content. Subpackage lookups
 * merge the results of all delegates into a set. toString returns the debug name.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class CompositePackageFragmentProvider implements PackageFragmentProvider {
    public final List providers;
    public final String debugName;

    public CompositePackageFragmentProvider(List providers, String debugName) {
        // debugName must be non-null; providers is not checked at this point.
        Intrinsics.checkNotNullParameter(debugName, "debugName");
        this.providers = providers;
        this.debugName = debugName;
        providers.size();
        CollectionUtils.toSet(providers).size();
    }

    @Override // PackageFragmentProvider
    public final void collectPackageFragments(FqName fqName, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Iterator it = this.providers.iterator();
        while (it.hasNext()) {
            // Each delegate goes through the PackageFragmentProviders helper, and the results of
            // all delegates go into the same caller-supplied arrayList.
            PackageFragmentProviders.collectPackageFragments((PackageFragmentProvider) it.next(), fqName, arrayList);
        }
    }

    @Override // PackageFragmentProvider
    public final boolean isEmptyPackage(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        List list = this.providers;
        // With no providers, no package has content anywhere, so any name counts as empty.
        if (list != null && list.isEmpty()) {
            return true;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Stops at the first delegate that has content for fqName.
            if (!PackageFragmentProviders.isEmpty((PackageFragmentProvider) it.next(), fqName)) {
                return false;
            }
        }
        return true;
    }

    @Override // PackageFragmentProvider
    public final Collection getSubpackagesOf(FqName fqName, Function1 nameFilter) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // A HashSet drops a subpackage name that more than one delegate reports.
        AbstractCollection subpackages = new HashSet();
        Iterator it = this.providers.iterator();
        while (it.hasNext()) {
            subpackages.addAll(((PackageFragmentProvider) it.next()).getSubpackagesOf(fqName, nameFilter));
        }
        return subpackages;
    }

    public final String toString() {
        return this.debugName;
    }
}
