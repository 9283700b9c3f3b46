package com.callevex.android.inner

import java.util.NoSuchElementException

/**
 * List iterator over the elements stored in the leaves of a trie of nested arrays.
 */
class ImmutableListTrieIterator<E>(
    tree: Array<Any?>,
    position: Int,
    endIndex: Int,
    private val depthCount: Int
) : TrieIteratorBase(position, endIndex) {

    /**
     * path[0] is the root and path[depthCount - 1] is the leaf that holds the current element.
     */
    val path: Array<Any?> = arrayOfNulls(depthCount)

    private var atEnd: Boolean

    init {
        path[0] = tree
        val isAtEndOrEmpty = position == endIndex
        atEnd = isAtEndOrEmpty
        // At the end, the path points to the last element's leaf, so previous() can return it
        // without refilling.
        fillPath(if (isAtEndOrEmpty) position - 1 else position, 1)
    }

    private fun currentValue(): E {
        // The low five bits select the element within the leaf
        val elementIndex = index and 0x1f
        return path[depthCount - 1].let {
            @Suppress("UNCHECKED_CAST")
            it as Array<Any?>
        }[elementIndex] as E
    }

    private fun fillPath(index: Int, start: Int) {
        // Level i is chosen by the five bits at shift (depthCount - i) * 5. For example, with
        // depthCount 3 and index 1000, path[1] = root[0], path[2] = path[1][31], and the element
        // is at slot 8.
        var shift = (depthCount - start) * 5
        for (i in start until depthCount) {
            val previousPath = path[i - 1]
            @Suppress("UNCHECKED_CAST")
            previousPath as Array<Any?>
            path[i] = previousPath[TrieUtils.indexSegment(index, shift)]
            shift -= 5
        }
    }

    // Refills the path below the lowest level whose index segment differs from [segment]
    private fun alignPath(segment: Int) {
        var shift = 0
        // Each low segment equal to [segment] is a level that wrapped. For example, at index 1024
        // the segments at shifts 0 and 5 are 0, so the path is refilled from level 1.
        while (TrieUtils.indexSegment(index, shift) == segment) {
            shift += 5
        }
        if (shift > 0) {
            val isNotEmptyTrie = (depthCount - 1) - shift / 5
            fillPath(index, isNotEmptyTrie + 1)
        }
    }

    override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val result = currentValue()
        index++
        // Past the last element the path is left as is; otherwise it moves on to the next leaf where needed
        if (index == size) {
            atEnd = true
        } else {
            alignPath(0)
        }
        return result
    }

    override fun previous(): E {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        if (atEnd) {
            atEnd = false
            index--
        } else {
            index--
            alignPath(31)
        }
        return currentValue()
    }
}
