package com.brinotia.pieces.template.player.three.dimen.ui.player.performance

/**
 * Immutable Cinematic preview performance snapshot.
 *
 * @property prepareNanos Recorded prepare duration.
 * @property firstFrameNanos Recorded time to the first established frame.
 * @property averageFrameNanos Average measured frame update cost.
 * @property worstFrameNanos Worst measured frame update cost.
 * @property longFrameCount Number of frames above the budget.
 * @property boundaryCosts Named boundary costs recorded during preview.
 * @property transitionCosts Named transition costs recorded during preview.
 */
data class CinematicPreviewPerformanceSnapshot(
    val prepareNanos: Long,
    val firstFrameNanos: Long,
    val averageFrameNanos: Long,
    val worstFrameNanos: Long,
    val longFrameCount: Int,
    val boundaryCosts: List<CinematicBoundaryCost>,
    val transitionCosts: List<CinematicTransitionCost>,
)
