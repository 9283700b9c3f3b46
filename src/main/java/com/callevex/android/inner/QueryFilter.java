/*
 * Holds a query selector, either a single rs4 name or a collection of names, together with an at0
 * filter array and a yn2 predicate. The shorter constructors default the predicate to lu.h or
 * lu.j, copy the filter array and leave matchTarget null.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.Collection;

public final class QueryFilter {

    public final SearchConfig matchTarget;
    public final rs4 name;
    public final Collection nameList;

    public final at0[] filters;
    public final yn2 predicate;

    public QueryFilter(rs4 ident, SearchConfig target, Collection nameList, yn2 lambda, at0... order) {
        this.name = ident;
        this.matchTarget = target;
        this.nameList = nameList;
        this.predicate = lambda;
        this.filters = order;
    }

    public QueryFilter(rs4 ident, at0[] order) {
        this(ident, order, lu.h);
    }

    public QueryFilter(rs4 ident, at0[] order, yn2 lambda) {
        // The copy keeps later writes to the caller's array out of this filter; the null check
        // runs after the fields are assigned, because this(...) must come first.
        this(ident, null, null, lambda, Arrays.copyOf(order, order.length));
        Intrinsics.checkNotNullParameter(ident, "name");
    }

    public QueryFilter(Collection nameList, at0[] order) {
        this(nameList, order, lu.j);
    }

    public QueryFilter(Collection nameList, at0[] order, yn2 lambda) {
        this(null, null, nameList, lambda, Arrays.copyOf(order, order.length));
        Intrinsics.checkNotNullParameter(nameList, "nameList");
    }
}
