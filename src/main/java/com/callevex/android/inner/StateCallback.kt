/*
 * A one-argument callback whose behaviour depends on kind. Kinds 0 and 1 store the node in result,
 * and kind 2 keeps only the first eligible candidate and returns true. Any other kind appends each
 * node's prefetch state to a list, creating the list on first use, and skips that node's subtree.
 */
package com.callevex.android.inner

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class StateCallback(val result: Ref.ObjectRef<Any?>, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(c: Any?): Any? {
        when (kind) {
            0 -> { val node = c as CapturedNode; result.element = node; return Unit }
            1 -> { val node = c as CapturedNode; result.element = node; return Unit }
            2 -> { val mm = c as TraversableCandidate; val h: Any? = result.element; if (h == null && mm.isEligible) { result.element = mm }; return true }
            else -> { val bt = c as TraversalNode; val n = (bt as PrefetchStateNode).prefetchState; @Suppress("UNCHECKED_CAST") var a = result.element as MutableList<Any?>?; if (a != null) { a.add(n) } else { a = mutableListOf(n) }; result.element = a; return TraversalResult.SkipSubtreeAndContinueTraversal }
        }
    }
}
