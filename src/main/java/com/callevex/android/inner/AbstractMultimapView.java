/*
 * Base for multimap-like views that build a map form on first use, cache it, and base equality,
 * hashing and text form on it. Subclasses supply createAsMap and createKeySet; this class does not
 * fill the keySet and values fields.
 */
package com.callevex.android.inner;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimapView {
    public transient Set keySet;
    public transient Map cachedAsMap;
    public transient Collection values;

    public AbstractMultimapView() {}

    public AbstractMultimapView(int i) {}

    // Lazily creates and caches the map view.
    public Map asMap() {
        Map result = cachedAsMap;
        return (result == null) ? cachedAsMap = createAsMap() : result;
    }

    public abstract Map createAsMap();

    public abstract Set createKeySet();

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof AbstractMultimapView) {
            final AbstractMultimapView that = (AbstractMultimapView) object;
            // Any two subclasses with equal map forms compare equal, which fits hashCode being
            // taken from the same map.
            return this.asMap().equals(that.asMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public final String toString() {
        return asMap().toString();
    }
}
