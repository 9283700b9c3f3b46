/*
 * Wraps an insertion-ordered map from names to JavaTypeQualifiers. It can build a copy in which
 * each qualifier's fourth constructor argument is true and its other three fields are carried over
 * unchanged.
 */
package com.callevex.android.inner;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ResolvedMap 
{
    public final LinkedHashMap entries;

    public ResolvedMap(LinkedHashMap entries) {
        this.entries = entries;
    }

    /**
     * Leaves this map untouched and returns a new ResolvedMap with the same keys in the same
     * order.
     */
    public final ResolvedMap copyResolved() {
        LinkedHashMap source = this.entries;
        // The result is sized up front from the source's entry count. A LinkedHashMap keeps the
        // source's iteration order.
        LinkedHashMap result = new LinkedHashMap(MapUtils.mapCapacity(source.size()));
        Iterator<Map.Entry> it = source.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = it.next();
            Object name = entry.getKey();
            // Each value must be a JavaTypeQualifiers, or the cast throws.
            JavaTypeQualifiers q = (JavaTypeQualifiers) entry.getValue();
            // copy q with the last flag forced to true
            JavaTypeQualifiers resolved = new JavaTypeQualifiers(
                    q.nullability,
                    q.mutability,
                    q.definitelyNotNull,
                    true
            );
            result.put(name, resolved);
        }
        return new ResolvedMap(result);
    }
}
