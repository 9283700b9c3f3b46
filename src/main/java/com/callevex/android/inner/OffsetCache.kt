/*
 * Works with one of two sources chosen by the constructor. For an OffsetProvider, accumulate adds
 * each result into total. For a TextLayoutSource, measureOffset computes horizontal positions and
 * caches one at a time, with total as the cached value and cacheKey as its key.
 */
package com.callevex.android.inner

internal class OffsetCache {
    private var cacheKey = 0

    private val source: Any

    private var total: Float = 0F

    constructor(
        cacheKey: Int,
        source: OffsetProvider,
    ) {
        this.cacheKey = cacheKey
        this.source = source
    }

    constructor(source: TextLayoutSource) {
        this.source = source
        // -1 matches no key computed for a non-negative offset, so the first lookup for such an
        // offset measures.
        cacheKey = -1
    }

    suspend fun accumulate(y: Float) {
        val delta = (source as OffsetProvider).invoke(y)
        total += delta
    }

    fun measureOffset(
        i: Int,
        upstream: Boolean,
        cache: Boolean,
        isX: Boolean,
    ): Float {
        val source = source as TextLayoutSource

        var atLineEdge = false
        // Line-edge detection runs only for upstream lookups; otherwise atLineEdge stays false.
        if (upstream) {
            val lineNum = GlUtils.lineForOffset(source.layout, i, upstream)
            val lineStart = source.layout.getLineStart(lineNum)
            val lineEnd = source.lineEnd(lineNum)
            atLineEdge = i == lineStart || i == lineEnd
        }
        // the cache key combines the offset with the kind of position and whether it sits on a line edge
        var more = 1
        if (isX) {
            if (atLineEdge) {
                more = 0
            }
        } else {
            more = if (atLineEdge) 2 else 3
        }
        // more is 0 to 3, so each offset has four keys; offset 5 with a secondary lookup off a
        // line edge gives 23.
        val mark = i * 4 + more
        if (cacheKey == mark) {
            return total
        }

        val result = if (isX) source.primaryHorizontal(
            i,
            upstream
        ) else source.secondaryHorizontal(i, upstream)

        // Only calls with cache set replace the stored key and value.
        if (cache) {
            cacheKey = mark
            total = result
        }

        return result
    }
}
