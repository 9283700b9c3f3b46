/*
 * Walks a trie depth first and yields its entries. It keeps one cursor per level in nodes and an
 * index pointing at the level whose cursor has an entry ready. In each node the first limit slots
 * hold entries and the slots after them hold child nodes, so descendToLeaf moves into children
 * until it finds a level with entries left. advance runs after construction and after each next,
 * so hasNext only reads hasMore.
 */
package com.callevex.android.inner

import java.util.NoSuchElementException

abstract class TrieNodeIterator(
    node: TrieNode,
    val nodes: Array<NodeCursor>,
) : Iterator<Any?> {
    private var index: Int = 0
    private var hasMore = true

    init {
        // A dataMap with 3 bits set gives limit 6: slots 0..5 are entries, and slots from 6 on are
        // children.
        nodes[0].reset(node.buffer, node.dataMap.countOneBits() * 2, 0)
        index = 0
        advance()
    }

    fun advance() {
        nodes[index].let { cursor ->
            if (cursor.pos < cursor.limit) {
                return
            }
        }
        for (i in index downTo 0) {
            var nextClosestIndex = descendToLeaf(i)
            if (nextClosestIndex == -1) {
                nodes[i].let { cursor ->
                    // The child below is exhausted: step to the next child node and try again
                    if (cursor.pos < cursor.buffer.size) {
                        cursor.pos += 1
                        nextClosestIndex = descendToLeaf(i)
                    }
                }
            }
            if (nextClosestIndex != -1) {
                index = nextClosestIndex
                return
            }
            if (i > 0) {
                nodes[i - 1].let { parentCursor ->
                    parentCursor.pos += 1
                }
            }
            // An exhausted level is reset to an empty buffer before moving up, so later descents
            // start from a clean cursor.
            nodes[i].reset(TrieNode.EMPTY.buffer, 0, 0)
        }
        hasMore = false
    }

    fun descendToLeaf(i: Int): Int {
        nodes[i].let { cursor ->
            if (cursor.pos < cursor.limit) {
                return i
            }
            if (cursor.pos < cursor.buffer.size) {
                (cursor.buffer[cursor.pos] as TrieNode).let { node ->
                    // At the deepest level the whole buffer of the child holds entries
                    if (i == 6) {
                        nodes[7].reset(node.buffer, node.buffer.size, 0)
                    } else {
                        nodes[i + 1].reset(node.buffer, node.dataMap.countOneBits() * 2, 0)
                    }
                    return descendToLeaf(i + 1)
                }
            }
            return -1
        }
    }

    final override fun hasNext() = hasMore

    override fun next(): Any? {
        if (!hasMore) {
            throw NoSuchElementException()
        }
        val result = nodes[index].next()
        advance()
        return result
    }
}
