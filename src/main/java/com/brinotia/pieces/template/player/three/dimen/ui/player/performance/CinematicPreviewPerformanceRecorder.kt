package com.brinotia.pieces.template.player.three.dimen.ui.player.performance

/**
 * Records Cinematic preview timings against frame and transition budgets.
 */
class CinematicPreviewPerformanceRecorder(
    private val frameBudgetNanos: Long = DEFAULT_FRAME_BUDGET_NANOS,
    private val transitionBudgetNanos: Long = DEFAULT_TRANSITION_BUDGET_NANOS,
) {
    /**
     * Both lists keep entries in call order, allow duplicate labels, and are never cleared, so a
     * recorder spans one preview session.
     */
    private val boundaryCosts = mutableListOf<CinematicBoundaryCost>()
    private val transitionCosts = mutableListOf<CinematicTransitionCost>()
    /**
     * Prepare and first-frame values are overwritten by each call and stay 0 until recorded.
     */
    private var prepareNanos = 0L
    private var firstFrameNanos = 0L
    private var frameCount = 0
    private var frameTotalNanos = 0L
    private var worstFrameNanos = 0L
    private var longFrameCount = 0

    /**
     * Records a labeled boundary cost.
     *
     * @param label Stable boundary label.
     * @param elapsedNanos Elapsed duration in nanoseconds.
     */
    fun recordBoundary(label: String, elapsedNanos: Long) {
        boundaryCosts += CinematicBoundaryCost(
            label = label,
            elapsedNanos = elapsedNanos.coerceAtLeast(0L),
        )
    }

    /**
     * Records the prepare duration.
     *
     * @param elapsedNanos Elapsed duration in nanoseconds.
     */
    fun recordPrepare(elapsedNanos: Long) {
        prepareNanos = elapsedNanos.coerceAtLeast(0L)
    }

    /**
     * Records time to first established frame.
     *
     * @param elapsedNanos Elapsed duration in nanoseconds.
     */
    fun recordFirstFrame(elapsedNanos: Long) {
        firstFrameNanos = elapsedNanos.coerceAtLeast(0L)
    }

    /**
     * Records one Cinematic frame update cost.
     *
     * @param elapsedNanos Update duration in nanoseconds.
     */
    fun recordFrame(elapsedNanos: Long) {
        // Negative durations count as a zero-cost frame, so they still raise frameCount but never
        // lower the total or the worst frame.
        val safeValue = elapsedNanos.coerceAtLeast(0L)
        frameCount += 1
        frameTotalNanos += safeValue
        worstFrameNanos = maxOf(worstFrameNanos, safeValue)
        // Strictly greater: a frame exactly at the budget is not counted as long.
        if (safeValue > frameBudgetNanos) longFrameCount += 1
    }

    /**
     * Records a transition duration.
     *
     * @param name Stable transition name.
     * @param elapsedNanos Elapsed duration in nanoseconds.
     */
    fun recordTransition(name: String, elapsedNanos: Long) {
        val safeValue = elapsedNanos.coerceAtLeast(0L)
        transitionCosts += CinematicTransitionCost(
            name = name,
            elapsedNanos = safeValue,
            overBudget = safeValue > transitionBudgetNanos,
        )
    }

    /**
     * Returns an immutable measurement snapshot.
     *
     * @return Recorded Cinematic preview performance data.
     */
    fun snapshot(): CinematicPreviewPerformanceSnapshot {
        return CinematicPreviewPerformanceSnapshot(
            prepareNanos = prepareNanos,
            firstFrameNanos = firstFrameNanos,
            averageFrameNanos = if (frameCount == 0) 0L else frameTotalNanos / frameCount,
            worstFrameNanos = worstFrameNanos,
            longFrameCount = longFrameCount,
            boundaryCosts = boundaryCosts.toList(),
            transitionCosts = transitionCosts.toList(),
        )
    }

    companion object {
        /**
         * About one sixtieth of a second, rounded up to whole nanoseconds.
         */
        const val DEFAULT_FRAME_BUDGET_NANOS = 16_666_667L
        const val DEFAULT_TRANSITION_BUDGET_NANOS = 8_000_000L
    }
}
