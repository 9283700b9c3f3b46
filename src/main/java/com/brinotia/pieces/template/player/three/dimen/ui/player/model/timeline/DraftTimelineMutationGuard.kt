/*
 * Removes the items of a mutable list or map that match a predicate. It first collects all matches
 * and then deletes them, so the predicate never runs while the collection is changing. Each method
 * returns what it removed.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

/**
 * 集合变更保护器。
 *
 * 先复制候选再执行删除。
 */
object DraftTimelineMutationGuard {
    /**
     * 先读取完整候选，再从后往前删除匹配的列表项。
     *
     * @return 被删除的列表项，保持原有顺序。
     */
    fun <T> removeListItemsAfterSnapshot(
        target: MutableList<T>,
        shouldRemove: (T) -> Boolean
    ): List<T> {
        val candidates = target.mapIndexed { index, value ->
            IndexedValue(index, value)
        }.filter { shouldRemove(it.value) }
        // Deleting from the highest index down keeps the lower indices valid: going forward
        // through indices 1 and 3 would remove the wrong item.
        candidates.asReversed().forEach { removed ->
            target.removeAt(removed.index)
        }
        return candidates.map(IndexedValue<T>::value)
    }

    /**
     * 先读取完整候选，再逐个删除匹配的 map key。
     *
     * @return 被删除的 key 列表。
     */
    fun <K, V> removeMapEntriesAfterSnapshot(
        target: MutableMap<K, V>,
        shouldRemove: (K, V) -> Boolean
    ): List<K> {
        // The matches are filtered from a list built before any entry is removed.
        val entries = target.entries.toList().filter { shouldRemove(it.key, it.value) }
        entries.forEach { entry ->
            target.remove(entry.key)
        }
        return entries.map(Map.Entry<K, V>::key)
    }
}
