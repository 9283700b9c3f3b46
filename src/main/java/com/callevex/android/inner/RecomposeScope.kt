/*
 * Tracks one recomposition scope: its owning context, a bit-flag word, an anchor and a recorded
 * derived-state value. release detaches the owner and drops these references, after which isValid
 * is false and getScopeIndex always returns 1.
 */
package com.callevex.android.inner

class RecomposeScope(
    internal var owner: ComposeCompositionContext?
) {
    companion object {
        /**
         * Bit 0x20 (32) of flags; setResuming sets or clears only this bit.
         */
        const val Resuming = 0x20

        /**
         * Compares the state's current value with the recorded one under the state's policy.
         */
        @JvmStatic
        fun isDerivedStateChanged(
            d: DerivedState<*>,
            r: DerivedStateRecord
        ): Boolean {
            @Suppress("UNCHECKED_CAST")
            val state = d as DerivedState<Any?>
            val policy = state.policy ?: EquivalencePolicies.defaultPolicy
            // Returns true when the values are not equivalent, falling back to the default policy
            // if the state has none.
            return !policy.equivalent(state.currentRecord().result, r.get(state))
        }
    }

    var flags: Int = 0
    var listener: Anchor? = null
    var block: RecomposeBlock? = null
    var scopeIndex: Int = 0
    var anchor: ScopeAnchor? = null
    var derivedState: DerivedStateRecord? = null

    val isValid: Boolean
        get() = owner != null && listener?.isValid() ?: false

    fun getScopeIndex(value: Any?): Int {
        owner?.let {
            val result = it.scopeIndexOf(this, value)
            // A zero result from the owner is treated the same as having no owner, and falls back
            // to 1.
            if (result != 0) {
                return result
            }
        }
        return 1
    }

    fun release() {
        owner?.released = true
        owner = null
        anchor = null
        derivedState = null
    }

    fun setResuming(value: Boolean) {
        flags = if (value)
            // Other bits are left untouched, e.g. flags 0x03 becomes 0x23 and then returns to
            // 0x03.
            flags or Resuming
        else flags and Resuming.inv()
    }
}
