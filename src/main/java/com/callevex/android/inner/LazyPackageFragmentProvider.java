/*
 * Supplies package fragments by fully qualified name, building them on request and keeping them in
 * a cache. The constructor derives a child resolver context from the given context and builds a
 * cache backed by a ConcurrentHashMap. getPackageFragment is the path through which both a and n
 * obtain fragments, so both share that cache. b reports false for any name. toString names the
 * module held by the resolver's context.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyPackageFragmentProvider implements j65 {
    public final DialogViewHolder javaResolver;
    public final n54 packageCache;

    public LazyPackageFragmentProvider(ve3 context) {
        l83 typeQualifiers = new l83(null);
        DialogViewHolder childContext = new DialogViewHolder(context, CompositionStrategy.k, typeQualifiers);
        this.javaResolver = childContext;
        t54 componentContext = (t54) context.a;
        componentContext.getClass();
        // Initial capacity 3, load factor 1.0 and concurrency level 2 size the map that backs the
        // cache built on the next lines.
        ConcurrentHashMap map = new ConcurrentHashMap(3, 1.0f, 2);
        fq6 storageManager = new fq6(20);
        n54 result = new n54(componentContext, map, storageManager, 0);
        this.packageCache = result;
    }

    @Override
    public final void a(kk2 fqName, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Adds exactly one fragment per call, the one that getPackageFragment returns for this
        // name.
        arrayList.add(getPackageFragment(fqName));
    }

    @Override
    public final Collection n(kk2 fqName, yn2 nameFilter) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // The fragment's l member is invoked to get its list. The name filter is not consulted in
        // this method.
        List list = (List) getPackageFragment(fqName).l.invoke();
        // A null list is replaced by c42.a, so this method does not return null.
        return list == null ? c42.a : list;
    }

    @Override
    public final boolean b(kk2 fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        ((ve3) javaResolver.b).b.getClass();
        return false;
    }

    @Override
    public final String toString() {
        return "LazyJavaPackageFragmentProvider of module " + ((ve3) javaResolver.b).o;
    }

    public final su3 getPackageFragment(kk2 fqName) {
        ((ve3) javaResolver.b).b.getClass();
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        w26 javaPackage = new w26(fqName);
        DispatchingInvoker dispatchingInvoker = new DispatchingInvoker(14, this, javaPackage, false);
        r54 orPut = packageCache;
        orPut.getClass();
        // The name and a factory for the fragment are handed to the cache together as one
        // KeyedEntry2. The factory is a DispatchingInvoker with mode 14 that holds this provider
        // and the wrapped package.
        Object compute = orPut.invoke(new KeyedEntry2(fqName, dispatchingInvoker));
        // A null result leads to n54.a(3) being called, followed by a thrown NullPointerException.
        // A non-null result is cast to su3.
        if (compute == null) {
            n54.a(3);
            throw null;
        }
        return (su3) compute;
    }
}
