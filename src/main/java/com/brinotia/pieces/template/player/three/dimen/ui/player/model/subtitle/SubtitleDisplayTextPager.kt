/*
 * displayDuration chooses the time span, progress through that span selects the page, and
 * revealIndex counts revealed characters across the whole text before clamping them into the
 * current page.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Splits text longer than the given capacity into pages and returns the page
 * that matches the current render progress; typing and fade-in animations
 * reveal the text character by character.
 */
object SubtitleDisplayTextPager {
    @JvmStatic
    fun displayText(
        text: String?,
        maxCapacity: Int,
        localRenderSeconds: Float,
        eventDurationSeconds: Float,
        voiceDurationSeconds: Float,
        textAnimType: SubTitles.TextAnimType?
    ): String {
        val text = text.orEmpty()
        if (text.isEmpty()) return ""
        // A non-positive capacity makes the whole text one page.
        val capacity = maxCapacity.takeIf { it > 0 } ?: text.length
        val displayDuration = displayDuration(eventDurationSeconds, voiceDurationSeconds)
        if (text.length <= capacity) {
            return if (textAnimType == SubTitles.TextAnimType.TYPING || textAnimType == SubTitles.TextAnimType.FADE_IN) {
                text.substring(0, revealIndex(text.length, localRenderSeconds, displayDuration))
            } else {
                text
            }
        }

        // Example: 25 characters with capacity 10 give 3 pages; at progress 0.5, floor(1.5) = 1
        // selects characters 10 to 20.
        val pageCount = ceil(text.length / capacity.toFloat()).toInt().coerceAtLeast(1)
        val progress = if (displayDuration <= 0f) {
            1f
        } else {
            (localRenderSeconds / displayDuration).coerceIn(0f, 1f)
        }
        // A progress of exactly 1 would give index pageCount, so it maps to the last page instead.
        val pageIndex = if (progress >= 1f) {
            pageCount - 1
        } else {
            floor(progress * pageCount).toInt().coerceIn(0, pageCount - 1)
        }
        val start = pageIndex * capacity
        val end = (start + capacity).coerceAtMost(text.length)
        if (textAnimType == SubTitles.TextAnimType.TYPING || textAnimType == SubTitles.TextAnimType.FADE_IN) {
            // With the example above, at progress 0.35 the page is 1 but ceil(8.75) = 9 is clamped
            // to 10, so the page shows empty text until the reveal reaches it.
            val revealed = revealIndex(text.length, localRenderSeconds, displayDuration).coerceIn(start, end)
            if (revealed <= start) return ""
            return text.substring(start, revealed)
        }
        return text.substring(start, end)
    }

    private fun displayDuration(
        eventDurationSeconds: Float,
        voiceDurationSeconds: Float
    ): Float {
        // Non-positive durations are ignored; when both are positive, the shorter one is used.
        val explicit = eventDurationSeconds.takeIf { it > 0f }
        val voice = voiceDurationSeconds.takeIf { it > 0f }
        return when {
            explicit != null && voice != null -> minOf(explicit, voice)
            explicit != null -> explicit
            voice != null -> voice
            else -> 0f
        }
    }

    private fun revealIndex(
        textLength: Int,
        localRenderSeconds: Float,
        durationSeconds: Float
    ): Int {
        // Without a duration, the text is shown in full at once.
        if (durationSeconds <= 0f) return textLength
        val progress = (localRenderSeconds / durationSeconds).coerceIn(0f, 1f)
        return ceil(progress * textLength).toInt().coerceIn(0, textLength)
    }
}
