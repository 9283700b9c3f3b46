/*
 * Keeps modifier elements in a left-leaning chain. Each node holds one KeyedItem, and left holds
 * the rest of the chain, which ends in a non-CombinedContext. fold visits elements from the
 * innermost outward, and key lookups walk from the outer node inward. then(key) drops the element
 * that a key matches, and combine folds another modifier onto this one. For serialization the
 * chain is replaced by a SerializedContext holding an array of its elements.
 */
package com.callevex.android.inner

import java.io.Serializable

internal class CombinedContext(
    val element: KeyedItem,
    val left: ComposeModifier
) : ComposeModifier, Serializable {

    override fun <R> fold(initial: R, operation: TwoArgInvoker): R =
        operation(left.fold(initial, operation), element)

    @Suppress("UNCHECKED_CAST")
    override fun toNodeElement(key: PlayMarkerInterface): KeyedItem? {
        // Loops down the chain instead of recursing.
        var cur = this
        while (true) {
            cur.element.toNodeElement(key)?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next.toNodeElement(key)
            }
        }
    }

    override fun then(key: PlayMarkerInterface): ComposeModifier {
        // A match here drops this node's element by returning the rest of the chain.
        element.toNodeElement(key)?.let { return left }
        return left.then(key).let {
            // Reuses this node when nothing below changed, and returns the bare element once the
            // rest of the chain becomes empty.
            if (it === left) this
            else if (it === EmptyContext2.instance) element
            else CombinedContext(element, it)
        }
    }

    override fun combine(context: ComposeModifier): ComposeModifier =
        if (context === EmptyContext2.instance) this
        // 解构 context 并“逐元素 fold”到当前 this 上
        else context.fold(this, ActionDispatcher2(4))

    private fun writeReplace(): Any {
        val n = depth()
        val elements = arrayOfNulls<ComposeModifier>(n)
        val index = GlMatrixArray()
        // 逐个添加所有元素
        fold(Unit, DispatchLambda6(elements, 6, index))
        // fold must have filled exactly one slot per element; otherwise check throws
        // IllegalStateException.
        check(index.count == n)
        @Suppress("UNCHECKED_CAST")
        return SerializedContext(elements as Array<ComposeModifier>)
    }

    fun depth(): Int {
        // Starts at 2 to count this node's element plus the final non-chain left, so
        // CombinedContext(a, CombinedContext(b, c)) gives 3.
        var count = 2
        var cur = left
        while (cur is CombinedContext) {
            count++
            cur = cur.left
        }
        return count
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CombinedContext) {
            // Equal depth, plus a key lookup of each element in other, makes equality independent
            // of element order.
            if (other.depth() != depth()) {
                return false
            }
            var cur = this
            while (true) {
                val element = cur.element
                if (other.toNodeElement(element.key) != element) {
                    return false
                }
                val next = cur.left
                if (next !is CombinedContext) {
                    val last = next as KeyedItem
                    return other.toNodeElement(last.key) == last
                }
                cur = next
            }
        }
        return false
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("", ActionDispatcher2(3)) + "]"
}
