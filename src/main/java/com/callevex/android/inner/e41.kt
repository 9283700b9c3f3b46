/*
 * An x41 that forwards dispatch, attach, detach, remove, isReady and owner to composer.b. reset
 * and onFinish move composer.z up and down. Children added through onConfigure stay in
 * abandonedStates until onError removes one or clearAbandoned removes all. Either way, each
 * child's c value is taken out of every set registered through setFlags. The constructor values
 * are exposed as size, flags and isClosed.
 */
package com.callevex.android.inner

class e41(
    val composer: ComposerImpl,
    val compoundHash: Int,
    val isSkippable: Boolean,
    val isObservable: Boolean,
    segment: DefaultSegment,
) : x41() {

    init {
        ComposeStateFactory.prepare()
    }

    val compositionLocalScopeState =
        ComposeStateFactory.mutableStateOf(
            ProviderScopes.EMPTY,
            Policies.NEVER_EQUAL,
        )

    override val compositionLocalScope: ProviderScope
        get() = compositionLocalScopeState.value as ProviderScope

    override fun dispatch(composition: ComposeCompositionContext, content: g21) {
        composer.b.dispatch(composition, content)
    }

    /**
     * Stays null until the first setFlags call, so onError and clearAbandoned skip the set cleanup
     * until then.
     */
    var trackedSets: HashSet<MutableSet<Any?>>? = null

    /**
     * Keeps insertion order, and adding the same child twice keeps a single entry.
     */
    val abandonedStates = LinkedHashSet<ComposerImpl>()


    override val size: Int = compoundHash

    override val isReady: Boolean
        get() = composer.b.isReady



    override val flags: Boolean = isSkippable

    override val isClosed: Boolean = isObservable

    override val owner: ComposeModifier?
        get() = composer.b.owner

    override fun attach(composition: ComposeCompositionContext) {
        // composer.g is attached before the given composition.
        composer.b.attach(composer.g)
        composer.b.attach(composition)
    }

    override fun setFlags(set: MutableSet<Any?>) {
        (trackedSets ?: HashSet<MutableSet<Any?>>().also { trackedSets = it }).add(set)
    }

    override fun onConfigure(child: ComposerImpl) {
        abandonedStates.add(child)
    }

    override fun detach(composition: ComposeCompositionContext) {
        composer.b.detach(composition)
    }

    override fun onFinish() {
        // Must be paired with reset; two resets and one onFinish leave z one higher than before.
        composer.z--
    }

    override fun onError(child: a41) {
        trackedSets?.forEach {
            it.remove((child as ComposerImpl).c)
        }
        abandonedStates.remove(child)
    }

    override fun remove(composition: ComposeCompositionContext) {
        composer.b.remove(composition)
    }

    override fun reset() {
        composer.z++
    }

    /**
     * Does nothing when no child is pending. Otherwise it removes every pending child's c value
     * from each tracked set, then empties the pending set.
     */
    fun clearAbandoned() {
        if (abandonedStates.isNotEmpty()) {
            trackedSets?.forEach { state ->
                abandonedStates.forEach { child ->
                    state.remove(child.c)
                }
            }
            abandonedStates.clear()
        }
    }
}
