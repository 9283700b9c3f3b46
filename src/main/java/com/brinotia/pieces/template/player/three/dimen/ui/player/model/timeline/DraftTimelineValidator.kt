/*
 * Checks a normalized timeline plan and returns diagnostics rather than throwing; an empty list
 * means every check passed. The first pass walks shots in list order and adds up their durations
 * to check each start. The second pass looks up each event's owning shot by index and checks its
 * range. Finally the declared total is compared with the summed durations.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

import kotlin.math.abs

object DraftTimelineValidator {
    /**
     * Tolerance for float comparisons, so drift under one millisecond passes.
     */
    private const val EPSILON_SECONDS = 0.001f

    fun validate(plan: DraftTimelinePlan): List<DraftTimelineDiagnostic> {
        val diagnostics = mutableListOf<DraftTimelineDiagnostic>()

        var expectedStart = 0f
        plan.shots.forEach { shot ->
            if (shot.durationSeconds <= 0f) {
                diagnostics += DraftTimelineDiagnostic(
                    code = DraftTimelineDiagnosticCode.PLAN_SHOT_DURATION_INVALID,
                    message = "Normalized shot duration must be positive.",
                    shotIndex = shot.index,
                )
            }

            if (abs(shot.globalStartSeconds - expectedStart) > EPSILON_SECONDS) {
                diagnostics += DraftTimelineDiagnostic(
                    code = DraftTimelineDiagnosticCode.PLAN_SHOT_CONTINUITY_INVALID,
                    message = "Normalized shot start time is not continuous.",
                    shotIndex = shot.index,
                )
            }

            // Negative durations add zero, so one bad shot does not shift every later start; with
            // durations 2 and -1, the third shot is still expected at 2.
            expectedStart += shot.durationSeconds.coerceAtLeast(0f)
        }

        // If two shots share an index, the last one wins.
        val shotDurations = plan.shots.associateBy(DraftTimelineShot::index)
        plan.events.forEach { event ->
            val shot = shotDurations[event.shotIndex]
            val eventRangeEnd = event.localStartSeconds + event.durationSeconds
            val expectedGlobalStart = (shot?.globalStartSeconds ?: 0f) + event.localStartSeconds
            // Stops at a null shot, so later terms can use it safely. Example: a shot starts at 4s
            // and lasts 3s, and an event starts at local 1s and lasts 2s. The event must start
            // globally at 5s and end locally by 3s.
            val eventOutsideShot = shot == null ||
                event.localStartSeconds < -EPSILON_SECONDS ||
                event.durationSeconds <= 0f ||
                eventRangeEnd - shot.durationSeconds > EPSILON_SECONDS ||
                abs(event.globalStartSeconds - expectedGlobalStart) > EPSILON_SECONDS

            if (eventOutsideShot) {
                diagnostics += DraftTimelineDiagnostic(
                    code = DraftTimelineDiagnosticCode.PLAN_EVENT_RANGE_INVALID,
                    message = "Normalized event range must stay inside its owning shot and use the expected global start.",
                    shotIndex = event.shotIndex,
                    eventKind = event.kind,
                    sourceName = event.sourceName,
                )
            }
        }

        // Compares against the clamped sum, so negative shot durations are never subtracted.
        if (abs(plan.totalDurationSeconds - expectedStart) > EPSILON_SECONDS) {
            diagnostics += DraftTimelineDiagnostic(
                code = DraftTimelineDiagnosticCode.PLAN_TOTAL_DURATION_INVALID,
                message = "Normalized total duration must match the sum of normalized shot durations.",
            )
        }

        return diagnostics
    }
}
