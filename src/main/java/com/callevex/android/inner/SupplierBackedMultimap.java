/*
 * Multimap whose value collections come from a Supplier2 factory and are cast to List. Views
 * returned by asMap and entrySet are chosen by the backing map's type. Custom serialization writes
 * the transient factory and then the map after the default fields. On reading it restores them in
 * the same order and rebuilds the cached total size.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;

public final class SupplierBackedMultimap extends com.callevex.android.inner.AbstractMultimap {
  /**
   * The factory is transient, so it is written by hand, and readObject must read the factory and
   * map in exactly this order.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    stream.defaultWriteObject();
    stream.writeObject(factory);
    stream.writeObject(map);
  }

  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    stream.defaultReadObject();
    Object readFactory = stream.readObject();
    Objects.requireNonNull(readFactory);
    factory = (Supplier2) readFactory;
    Object readMap = stream.readObject();
    Objects.requireNonNull(readMap);
    Map map = (Map) readMap;
    this.map = map;
    // totalSize is not serialized; it is recomputed as the sum of the value collections' sizes, so
    // a map with key lists of sizes 2 and 3 gives 5.
    this.totalSize = 0;
    for (Collection collection : (Collection<Collection>) map.values()) {
      // Every key must map to at least one value; an empty collection in the stream fails
      // deserialization.
      Preconditions.checkArgument(!collection.isEmpty());
      this.totalSize += collection.size();
    }
  }

  private static final long serialVersionUID = 0;
  public transient Supplier2 factory;

  @Override
  public final Map asMap() {
    // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap and
    // would otherwise get the less specific view.
    return map instanceof NavigableMap
        ? new NavigableAsMapView(this, (NavigableMap) map)
        : map instanceof SortedMap
            ? new OwnedSortedMap(this, (SortedMap) map)
            : new AsMapView(this, map);
  }

  @Override
  public final Set entrySet() {
    return map instanceof NavigableMap
        ? new NavigableEntrySetView(this, (NavigableMap) map)
        : map instanceof SortedMap
            ? new SortedKeySetView(this, (SortedMap) map)
            : new EntrySetView(this, map);
  }

  @Override
  public final Collection createCollection() {
    // The factory must supply List instances, or this cast throws ClassCastException when a key
    // first gets a collection.
    return (List) factory.get();
  }
  public SupplierBackedMultimap(Map map) {
    super(map);
  }
}
