/*
 * Presents another declaration set restricted to the names a filter accepts. Lookups ask the
 * filter first and reach the delegate only when the name is accepted. Emptiness checks and
 * iteration scan the delegate's declarations instead. Declarations with no qualified name are
 * treated as filtered out. Nothing is cached, so each call runs the filter again against the
 * delegate's current content.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FilteredDeclarationSet implements DeclarationSet {
    public final DeclarationSet delegate;
    public final NameFilter filter;

    public FilteredDeclarationSet(DeclarationSet delegate, NameFilter filter) {
        this.delegate = delegate;
        this.filter = filter;
    }

    @Override
    public final boolean contains(QualifiedName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        if ((Boolean) this.filter.invoke(fqName)) {
            return this.delegate.contains(fqName);
        }
        // A rejected name reports absent even when the delegate holds it.
        return false;
    }

    @Override
    public final Declaration getByKey(QualifiedName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        if ((Boolean) this.filter.invoke(fqName)) {
            return this.delegate.getByKey(fqName);
        }
        return null;
    }

    // Yields false as soon as one element has a name accepted by the filter.
    @Override
    public final boolean isEmpty() {
        Iterable declarations = this.delegate;
        boolean z = true;
        // This shortcut skips iteration when the delegate is also a Collection that is empty.
        if ((declarations instanceof Collection) && ((Collection) declarations).isEmpty()) {
            return true;
        }
        Iterator iterator = declarations.iterator();
        QualifiedName fqName;
        do {
            if (!iterator.hasNext()) {
                return z;
            }
            fqName = ((Declaration) iterator.next()).getFqName();
        } while (fqName == null || !(Boolean) this.filter.invoke(fqName));
        return false;
    }

    @Override
    public final Iterator iterator() {
        // Builds a fresh list of the accepted elements. Changes to the delegate after this call do
        // not appear in the returned iterator.
        ArrayList result = new ArrayList<>();
        Iterator iterator = this.delegate.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            QualifiedName fqName = ((Declaration) element).getFqName();
            if (fqName != null && (Boolean) this.filter.invoke(fqName)) {
                result.add(element);
            }
        }
        return result.iterator();
    }
}
