/*
 * Mutable builder over a persistent hash trie. Edits go through the root's mutable* methods, each
 * of which receives this builder. Size and modCount change only through updateSize. build
 * publishes the current root as a new PersistentHashMap, or returns the previous snapshot when the
 * root is unchanged.
 */
package com.callevex.android.inner

@PublishedApi
internal class PersistentHashMapBuilder<K, V> constructor(private var snapshot: PersistentHashMap<K, V>) :
  AbstractMutableMap<K, V>(),
  PersistentMap.Builder<K, V> {
  var modCount = 0
  var ownership = Descriptor(6)
  var root: TrieNode<K, V> = snapshot.root
  override var size: Int = snapshot.size
    private set

  override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
    get() = MapCollectionView(0, this)

  override val keys: MutableSet<K>
    get() = MapCollectionView(1, this)

  override val values: MutableCollection<V>
    get() = MapValuesView(this, 1)

  /**
   * Holds the previous value for put and remove. It is reset to null before each trie call and
   * returned after it, so a missing key gives null.
   */
  var modified: V? = null
  /**
   * 放入集合
   */
  override fun put(key: K, v: V): V? {
    modified = null
    root = root.mutablePut(
      key.hashCode(),
      key,
      v,
      0,
      this
    )
    return this.modified
  }

  override fun putAll(from: Map<out K, V>) = when (from) {
    is PersistentHashMap -> putAllFromPersistentHashMap(from)
    is PersistentHashMapBuilder -> putAllFromPersistentHashMap(from.build())
    else -> super.putAll(from)
  }

  @Suppress("UNCHECKED_CAST")
  private fun putAllFromPersistentHashMap(from: PersistentHashMap<out K, V>) {
    val intersectionCounter = Counter()
    intersectionCounter.count = 0

    val oldSize = size
    root = root.mutablePutAll(
      from.root as TrieNode<K, V>,
      0,
      intersectionCounter,
      this
    )
    // Keys found in both maps are counted once. For example, 3 own keys, 4 incoming keys and 2
    // shared keys give 3 + 4 - 2 = 5.
    val newSize = oldSize + from.size - intersectionCounter.count
    if (oldSize != newSize) {
      updateSize(newSize)
    }
  }

  override fun clear() {
    // updateSize bumps modCount even when the map was already empty.
    root = TrieNode.EMPTY
    updateSize(0)
  }

  fun updateSize(newSize: Int) {
    size = newSize
    modCount++
  }

  override fun containsKey(key: K): Boolean {
    return root.containsKey(key.hashCode(), 0, key)
  }

  override fun remove(key: K): V? {
    modified = null
    root = root.mutableRemove(
      key.hashCode(),
      key,
      0,
      this
    ) ?: TrieNode.EMPTY
    return modified
  }

  override fun remove(key: K, value: V): Boolean {
    val oldSize = size
    root = root.mutableRemoveEntry(
      key.hashCode(),
      key,
      value,
      0,
      this
    ) ?: TrieNode.EMPTY
    // Unchanged size means nothing was removed; this relies on the trie call updating size through
    // this builder.
    return oldSize != size
  }

  override fun build(): PersistentHashMap<K, V> {
    val newSnapshot = if (root === snapshot.root) {
      snapshot
    } else {
      // A new ownership descriptor is made only when a new snapshot is published.
      ownership = Descriptor(6)

      PersistentHashMap(
        root,
        size
      )
    }
    this.snapshot = newSnapshot
    return newSnapshot
  }

  override fun get(key: K): V? {
    return root.get(key.hashCode(), 0, key)
  }

}
