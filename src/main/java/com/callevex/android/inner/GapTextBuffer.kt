package com.callevex.android.inner

/**
 * Edits a String through a char buffer that holds only the text range [gapStart, gapEnd) around
 * recent edits. The rest stays in text.
 */
class GapTextBuffer {

    companion object {
        private const val GAP_INITIAL_SIZE = 255
        private const val GAP_BACK_SIZE = 64 // Initial space for backward.
        private const val GAP_FORWARD_SIZE = 64 // Initial space for forward.
        private const val GAP_MOVE_THRESHOLD = 128 // Overhead for editing buffer not to move gap.
    }

    // Gap buffer implementation
    // - The text range [gapStart, gapEnd) is held in a gap buffer.
    // - This gap is used for faster insertion.
    lateinit var text: String
    @JvmField
    var gap: SelectionInfo? = null
    @JvmField
    var gapStart: Int = 0 // Inclusive
    @JvmField
    var gapEnd: Int = 0 // Exclusive.

    val length: Int
        get() {
            return gap?.let {
                text.length - (gapEnd - gapStart) + (it.rangeStart - it.size())
            } ?: text.length
        }

    /**
     * The first call needs text set and end no larger than text.length, or the copies below throw.
     */
    fun replace(start: Int, end: Int, tbuf: String) {
        require(start <= end) { "start index must be less than or equal to end index: $start > $end" }
        require(start >= 0) { "start must be non-negative, but was $start" }

        val gap = gap
        if (gap == null) {
            // The gap is not initialized.
            val gaplen = Math.max(GAP_INITIAL_SIZE, tbuf.length + GAP_MOVE_THRESHOLD)

            val newBuffer = CharArray(gaplen)

            val newGapStart = Math.min(GAP_BACK_SIZE, start)
            // Up to 64 chars on each side of [start, end) are copied into the buffer. For example,
            // text length 1000 with replace(500, 510, "abc") copies text[436,500) to buffer[0,64)
            // and text[510,574) to buffer[191,255). The buffer then covers [436,574) and the
            // cursor sits at 67.
            val newGapEnd = Math.min(text.length - end, GAP_FORWARD_SIZE)

            // Copy existing buffer string before gap.
            val copyStart1 = start - newGapStart
            text.toCharArray(newBuffer, 0, copyStart1, start)

            // Copy existing buffer string after gap
            val copyStart2 = gaplen - newGapEnd
            val copyEnd2 = end + newGapEnd
            text.toCharArray(newBuffer, copyStart2, end, copyEnd2)

            // Now, initialize gap info
            val newGapCursor = newGapStart + tbuf.length

            val gapBuffer = SelectionInfo(1)
            gapBuffer.rangeStart = gaplen
            gapBuffer.data = newBuffer
            gapBuffer.rangeEnd = newGapCursor
            gapBuffer.prevOffset = copyStart2

            this.gap = gapBuffer
            this.gapStart = copyStart1
            this.gapEnd = copyEnd2

            tbuf.toCharArray(newBuffer, newGapStart, 0, tbuf.length)
            return
        }
        val newStart = start - gapStart // Relative offset from gapStart
        val newEnd = end - gapStart // Relative offset from gapStart
        // An edit outside the buffered range flattens everything into text and rebuilds the buffer
        // around the new edit through one recursive call.
        if (newStart < 0 || newEnd > (gap.rangeStart - gap.size())) {
            // The requested replace operation is out of bounds. Keep the
            // editing buffer as normal string and reconstruct gap buffer.
            text = toString()

            // The -1 values never survive, because the recursive call assigns both fields again.
            this.gap = null
            this.gapStart = -1
            this.gapEnd = -1
            replace(start, end, tbuf)
            return
        }

        val gapSizeChange = tbuf.length - (newEnd - newStart)
        if (gapSizeChange > gap.size()) {
            val finalSize = gapSizeChange - gap.size()
            var newGapStart = gap.rangeStart
            var newGapEnd: Int

            // Double the capacity until the extra space fits.
            while (true) {
                newGapStart = newGapStart * 2
                newGapEnd = newGapStart - gap.rangeStart
                if (newGapEnd >= finalSize)
                    break
            }

            val newBuffer = CharArray(newGapStart)

            // Move text before gap to new buffer
            f10.m0(gap.data as CharArray, newBuffer, 0, 0, gap.rangeEnd)

            // Move text after gap to new buffer
            val newGapCursor = newGapStart - (gap.rangeStart - gap.prevOffset)
            // The post-gap tail keeps its length and moves to the end of the larger buffer.
            f10.m0(gap.data as CharArray, newBuffer, newGapCursor, gap.prevOffset, gap.prevOffset + (gap.rangeStart - gap.prevOffset))

            gap.data = newBuffer
            gap.rangeStart = newGapStart
            gap.prevOffset = newGapCursor
        }

        // Before tbuf is written, the branches move buffer contents so that rangeEnd marks where
        // tbuf goes. In the first two branches that is newStart.
        if (newStart < gap.rangeEnd && newEnd <= gap.rangeEnd) {
            val bytesAfter = gap.rangeEnd - newEnd
            f10.m0(gap.data as CharArray, gap.data as CharArray, gap.prevOffset - bytesAfter, newEnd, newEnd + bytesAfter)
            gap.rangeEnd = newStart
            gap.prevOffset -= bytesAfter
        } else if (newStart < gap.rangeEnd && newEnd >= gap.rangeEnd) {
            gap.prevOffset = gap.size() + newEnd // Move gap area entirely.
            gap.rangeEnd = newStart
        } else { // newStart >= gap.rangeEnd
            val rstart = gap.size() + newStart // Relative offset from G.S.
            val rend = gap.size() + newEnd // Relative offset from G.S.
            val bytesAfter = rstart - gap.prevOffset
            f10.m0(gap.data as CharArray, gap.data  as CharArray, gap.rangeEnd, gap.prevOffset, gap.prevOffset + bytesAfter)
            gap.rangeEnd += bytesAfter // Fill new gap area.
            gap.prevOffset = rend // Move gap area entirely.
        }
        val tbegin = gap.rangeEnd
        val tend = tbegin + tbuf.length
        // Written at rangeEnd, and then rangeEnd advances past the inserted text.
        tbuf.toCharArray(gap.data as CharArray, tbegin, 0, tbuf.length)
        gap.rangeEnd = tend
    }

    /**
     * Joins the text before gapStart, buffer [0, rangeEnd), buffer [prevOffset, rangeStart) and
     * the text after gapEnd. With no buffer it is just text.
     */
    override fun toString(): String {
        return gap?.let {
            StringBuilder().apply {
                append(text, 0, gapStart) // Append pre-gap
                append(it.data as CharArray, 0, it.rangeEnd) // Append in-gap
                append(it.data as CharArray, it.prevOffset, it.rangeStart - it.prevOffset) // Append post-gap
                append(text, gapEnd, text.length) // Append post-gap
            }.toString()
        } ?: text
    }
}
