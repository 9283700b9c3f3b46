package com.syneren.kotlin.collections

/**
 * In-place edits of mutable lists.
 */
object MutableListSupport {

    /**
     * Removes every item the tester accepts.
     */
    @JvmStatic
    fun <T> removeIfAccept(list: MutableList<T>, tester: (T) -> Boolean) {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            if (tester(iterator.next())) {
                iterator.remove()
            }
        }
    }

    /**
     * Replaces the first item the matcher pairs with item, or appends item when none matches.
     */
    @JvmStatic
    fun <T> replaceOrAdd(list: MutableList<T>, item: T, matcher: (T, T) -> Boolean) {
        val index = list.indexOfFirst { matcher(it, item) }
        if (index >= 0) {
            list[index] = item
        } else {
            list.add(item)
        }
    }
}
