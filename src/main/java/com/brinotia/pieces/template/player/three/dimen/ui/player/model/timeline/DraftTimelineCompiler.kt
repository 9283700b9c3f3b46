/*
 * Turns a Draft3D's cinema lenses into one DraftTimelinePlan on a single global clock. compile
 * walks the lenses in list order and keeps a running start time. That start gives each shot its
 * position and feeds the subtitle and animation compilers, which clamp each event into its shot.
 * One mutable diagnostics list collects every normalization along the way. Events are then sorted,
 * and boundaries and transition segments are derived. DraftTimelineValidator checks the assembled
 * plan before it is returned.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import kotlin.math.abs

object DraftTimelineCompiler {
    /**
     * Duration given to shots whose totalTime is zero or negative, so each shot still takes up
     * time.
     */
    private const val MIN_SHOT_DURATION_SECONDS = 0.1f
    /**
     * Tolerance for float time comparisons: differences up to 0.001 s raise no diagnostic.
     */
    private const val EPSILON_SECONDS = 0.001f

    fun compile(draft: Draft3D?): DraftTimelinePlan {
        val sourceShots = draft?.cinemaLensList ?: emptyList()
        if (sourceShots.isEmpty()) {
            return DraftTimelinePlan(
                shots = emptyList(),
                events = emptyList(),
                diagnostics = listOf(
                    DraftTimelineDiagnostic(
                        DraftTimelineDiagnosticCode.EMPTY_DRAFT,
                        "Draft has no cinema lens data."
                    )
                ),
                totalDurationSeconds = 0f
            )
        }

        val shots = mutableListOf<DraftTimelineShot>()
        val events = mutableListOf<DraftTimelineEvent>()
        val diagnostics = mutableListOf<DraftTimelineDiagnostic>()
        // The running sum of normalized durations, not each lens's own startTime, decides where
        // shots begin; its final value becomes the plan's total.
        var currentGlobalStart = 0f

        sourceShots.forEachIndexed { sourceIndex, lens ->
            val rawDuration = lens.totalTime
            // For example, a totalTime of 0 or -2 becomes 0.1 s and adds one
            // NON_POSITIVE_SHOT_DURATION diagnostic.
            val normalizedDuration = if (rawDuration > 0f) {
                rawDuration
            } else {
                diagnostics += DraftTimelineDiagnostic(
                    code = DraftTimelineDiagnosticCode.NON_POSITIVE_SHOT_DURATION,
                    message = "Shot duration was not positive and was clamped.",
                    shotIndex = sourceIndex
                )
                MIN_SHOT_DURATION_SECONDS
            }

            // This check only reports. With durations 2 and 3, the second shot starts at 2
            // whatever its lens says, so a startTime of 2.5 is flagged and ignored.
            if (lens.index != sourceIndex || abs(lens.startTime - currentGlobalStart) > EPSILON_SECONDS) {
                diagnostics += DraftTimelineDiagnostic(
                    code = DraftTimelineDiagnosticCode.START_TIME_NORMALIZED,
                    message = "Shot index or start time was normalized for continuous playback.",
                    shotIndex = sourceIndex
                )
            }

            // index is the list position, while sourceIndex keeps the lens's own index, which may
            // differ.
            shots += DraftTimelineShot(
                index = sourceIndex,
                sourceIndex = lens.index,
                globalStartSeconds = currentGlobalStart,
                durationSeconds = normalizedDuration,
                boundaryPolicy = lens.boundaryPolicy()
            )

            // Events are compiled before the clock advances, because they use this shot's start as
            // their offset.
            events += compileSubtitleEvents(
                lens = lens,
                shotIndex = sourceIndex,
                shotGlobalStartSeconds = currentGlobalStart,
                shotDurationSeconds = normalizedDuration,
                diagnostics = diagnostics
            )
            events += compileRoleAnimationEvents(
                lens = lens,
                shotIndex = sourceIndex,
                shotGlobalStartSeconds = currentGlobalStart,
                shotDurationSeconds = normalizedDuration,
                diagnostics = diagnostics
            )

            currentGlobalStart += normalizedDuration
        }

        // Only reports a mismatch; the plan's total is always the sum of the normalized durations.
        if (draft != null && abs(draft.totalTime - currentGlobalStart) > EPSILON_SECONDS) {
            diagnostics += DraftTimelineDiagnostic(
                code = DraftTimelineDiagnosticCode.TOTAL_DURATION_NORMALIZED,
                message = "Draft total duration did not match the normalized shot timeline."
            )
        }

        // Equal starts are ordered by the declaration order of DraftTimelineEventKind, then by
        // name, with a missing name counted as empty.
        val sortedEvents = events.sortedWith(
            compareBy(
                { it.globalStartSeconds },
                { it.kind.ordinal },
                { it.sourceName.orEmpty() }
            )
        )
        // Both read the raw lenses for type, roles, scene and camera; transition segments take
        // their timing from the normalized shots.
        val boundaries = compileBoundaries(sourceShots)
        val transitions = compileTransitionSegments(sourceShots, shots)
        val plan = DraftTimelinePlan(
            shots = shots,
            events = sortedEvents,
            diagnostics = diagnostics,
            totalDurationSeconds = currentGlobalStart,
            boundaries = boundaries,
            transitions = transitions
        )
        // The validator inspects the assembled plan before its own findings are appended, and the
        // plan returned below is built afterwards.
        diagnostics += DraftTimelineValidator.validate(plan)

        return DraftTimelinePlan(
            shots = shots,
            events = sortedEvents,
            diagnostics = diagnostics,
            totalDurationSeconds = currentGlobalStart,
            boundaries = boundaries,
            transitions = transitions
        )
    }

    private fun compileBoundaries(sourceShots: List<CinemaLens>): List<DraftTimelineBoundary> {
        // Each lens is paired with the next, transition lenses included, so n lenses give n - 1
        // boundaries.
        if (sourceShots.size < 2) return emptyList()
        val inputs = sourceShots.mapIndexed { index, lens -> lens.toBoundaryInput(index) }
        return inputs.zipWithNext { from, to -> DraftTimelineBoundarySelector.select(from, to) }
    }

    /**
     * Scene and camera are reduced to joined strings, so the selector compares them by plain
     * equality. Any difference in rotation, distance or focus therefore counts as a camera change.
     * A missing scene or camera gives a null key, and two nulls count as unchanged.
     */
    private fun CinemaLens.toBoundaryInput(shotIndex: Int): DraftTimelineBoundaryInput {
        return DraftTimelineBoundaryInput(
            shotIndex = shotIndex,
            roleNames = addedRoleMap.orEmpty().keys.toSet(),
            sceneKey = scene3D
                ?.let { scene -> listOf(scene.id, scene.roleName, scene.modelPath).joinToString(":") },
            cameraKey = cameraData
                ?.let { camera ->
                    listOf(
                        camera.verticalRotation,
                        camera.horizontalRotation,
                        camera.distance,
                        camera.focus?.x,
                        camera.focus?.y,
                        camera.focus?.z
                    ).joinToString(":")
                },
            transitionRequested = type == CinemaLens.TYPE.Transition || transition != null
        )
    }

    private fun CinemaLens.boundaryPolicy(): DraftTimelineBoundaryPolicy {
        return if (type == CinemaLens.TYPE.Transition || transition != null) {
            DraftTimelineBoundaryPolicy.TRANSITION
        } else {
            DraftTimelineBoundaryPolicy.HARD_CUT
        }
    }

    /**
     * voiceTime counts as audio length only when positive; otherwise the audio check is skipped.
     */
    private fun compileSubtitleEvents(
        lens: CinemaLens,
        shotIndex: Int,
        shotGlobalStartSeconds: Float,
        shotDurationSeconds: Float,
        diagnostics: MutableList<DraftTimelineDiagnostic>
    ): List<DraftTimelineEvent> {
        // Events clamped to zero length come back null and are dropped here, but their diagnostics
        // remain.
        return lens.subTitlesList.orEmpty().mapIndexedNotNull { index, subtitle ->
            compileBoundedEvent(
                kind = DraftTimelineEventKind.SUBTITLE,
                shotIndex = shotIndex,
                sourceName = subtitle.sourceName(index),
                requestedStartSeconds = subtitle.startTime,
                requestedDurationSeconds = subtitle.time,
                mediaDurationSeconds = subtitle.voiceTime.takeIf { it > 0f },
                shotGlobalStartSeconds = shotGlobalStartSeconds,
                shotDurationSeconds = shotDurationSeconds,
                diagnostics = diagnostics
            )
        }
    }

    private fun compileRoleAnimationEvents(
        lens: CinemaLens,
        shotIndex: Int,
        shotGlobalStartSeconds: Float,
        shotDurationSeconds: Float,
        diagnostics: MutableList<DraftTimelineDiagnostic>
    ): List<DraftTimelineEvent> {
        // Flattens every role's animations in map iteration order; no media duration is passed, so
        // animations never get the audio check.
        return lens.addedRoleMap.orEmpty().flatMap { (roleName, role) ->
            role.addedAnims.orEmpty().mapNotNull { anim ->
                compileBoundedEvent(
                    kind = DraftTimelineEventKind.ROLE_ANIMATION,
                    shotIndex = shotIndex,
                    sourceName = anim.sourceName(roleName),
                    requestedStartSeconds = anim.animStartTime,
                    requestedDurationSeconds = anim.animTime,
                    mediaDurationSeconds = null,
                    shotGlobalStartSeconds = shotGlobalStartSeconds,
                    shotDurationSeconds = shotDurationSeconds,
                    diagnostics = diagnostics
                )
            }
        }
    }

    /**
     * Clamps an event requested in shot-local seconds into the range from 0 to the shot duration.
     * It records a diagnostic for each change and returns null when nothing of the event is left.
     */
    private fun compileBoundedEvent(
        kind: DraftTimelineEventKind,
        shotIndex: Int,
        sourceName: String,
        requestedStartSeconds: Float,
        requestedDurationSeconds: Float,
        mediaDurationSeconds: Float?,
        shotGlobalStartSeconds: Float,
        shotDurationSeconds: Float,
        diagnostics: MutableList<DraftTimelineDiagnostic>
    ): DraftTimelineEvent? {
        // In a 5 s shot, a start of -1 becomes 0 and a start of 6 becomes 5.
        val localStart = requestedStartSeconds.coerceAtMost(shotDurationSeconds).coerceAtLeast(0f)
        if (abs(localStart - requestedStartSeconds) > EPSILON_SECONDS) {
            diagnostics += DraftTimelineDiagnostic(
                code = DraftTimelineDiagnosticCode.EVENT_START_CLAMPED,
                message = "Event start time was clamped to the shot range.",
                shotIndex = shotIndex,
                eventKind = kind,
                sourceName = sourceName
            )
        }
        // The end is measured from the requested start, so a negative start shortens the event.
        val localEnd = (requestedStartSeconds + requestedDurationSeconds.coerceAtLeast(0f))
            .coerceAtMost(shotDurationSeconds)
            .coerceAtLeast(localStart)
        // In a 5 s shot, start 4 with length 3 becomes 4 to 5, a length of 1. Start 6 with length
        // 2 becomes 5 to 5, a length of 0.
        val durationSeconds = localEnd - localStart
        // The result is compared with the requested length, so a negative request, treated as 0
        // above, is also reported.
        if (abs(durationSeconds - requestedDurationSeconds) > EPSILON_SECONDS) {
            diagnostics += DraftTimelineDiagnostic(
                code = DraftTimelineDiagnosticCode.EVENT_DURATION_CLAMPED,
                message = "Event duration was clamped to the shot range.",
                shotIndex = shotIndex,
                eventKind = kind,
                sourceName = sourceName
            )
        }
        // Zero-length events are dropped only after their clamp diagnostics are recorded.
        if (durationSeconds <= 0f) {
            return null
        }
        // The audio length is compared with the display length after clamping. A voiceTime of 2.5
        // against a 2 s display is reported, but the event is kept.
        if (
            kind == DraftTimelineEventKind.SUBTITLE &&
            mediaDurationSeconds != null &&
            abs(mediaDurationSeconds - durationSeconds) > EPSILON_SECONDS
        ) {
            diagnostics += DraftTimelineDiagnostic(
                code = DraftTimelineDiagnosticCode.AUDIO_SUBTITLE_DURATION_MISMATCH,
                message = "Subtitle audio duration does not match the normalized subtitle display duration.",
                shotIndex = shotIndex,
                eventKind = kind,
                sourceName = sourceName
            )
        }

        // The global start is the shot's running start plus the clamped local start; it is the
        // first sort key.
        return DraftTimelineEvent(
            kind = kind,
            shotIndex = shotIndex,
            sourceName = sourceName,
            localStartSeconds = localStart,
            durationSeconds = durationSeconds,
            globalStartSeconds = shotGlobalStartSeconds + localStart,
            mediaDurationSeconds = mediaDurationSeconds
        )
    }

    private fun compileTransitionSegments(
        sourceShots: List<CinemaLens>,
        normalizedShots: List<DraftTimelineShot>
    ): List<DraftTimelineTransitionSegment> {
        // Emits one segment per transition lens, timed like its normalized shot.
        return sourceShots.mapIndexedNotNull { index, lens ->
            if (lens.type != CinemaLens.TYPE.Transition && lens.transition == null) {
                return@mapIndexedNotNull null
            }
            val normalizedShot = normalizedShots.getOrNull(index) ?: return@mapIndexedNotNull null
            // from or to is null when no ordinary lens exists on that side, as for a transition
            // lens first in the list. transitionType is null for a Transition-type lens with no
            // transition object.
            DraftTimelineTransitionSegment(
                fromShotIndex = sourceShots.previousNormalShotIndex(index),
                toShotIndex = sourceShots.nextNormalShotIndex(index),
                sourceIndex = index,
                globalStartSeconds = normalizedShot.globalStartSeconds,
                durationSeconds = normalizedShot.durationSeconds,
                transitionType = lens.transition?.type
            )
        }
    }

    /**
     * Scans backwards; at index 0 the range is empty and the result is null.
     */
    private fun List<CinemaLens>.previousNormalShotIndex(startIndex: Int): Int? {
        return (startIndex - 1 downTo 0).firstOrNull { index ->
            val lens = this[index]
            lens.type != CinemaLens.TYPE.Transition && lens.transition == null
        }
    }

    /**
     * For the last lens the range is empty and the result is null.
     */
    private fun List<CinemaLens>.nextNormalShotIndex(startIndex: Int): Int? {
        return ((startIndex + 1)..lastIndex).firstOrNull { index ->
            val lens = this[index]
            lens.type != CinemaLens.TYPE.Transition && lens.transition == null
        }
    }

    private fun SubTitles.sourceName(index: Int): String {
        // Blank or missing text falls back to the list position, as in subtitle-2; equal texts
        // give equal names.
        return text?.takeIf { it.isNotBlank() } ?: "subtitle-$index"
    }

    private fun Anim.sourceName(roleName: String): String {
        // Joins the non-blank parts: hero and wave give hero:wave, and a null animName gives hero.
        return listOf(roleName, animName)
            .filter { !it.isNullOrBlank() }
            .joinToString(":")
            .ifBlank { roleName }
    }
}
