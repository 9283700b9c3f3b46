package com.callevex.android.inner

// High bit of every byte in a metadata word.
private const val MSB_MASK = -0x7f7f7f7f7f7f7f80L

/**
 * 协程实现：O(n) 的 8 字节批量扫描
 */
class WordScanCoroutine(
    val input: ResultSink,
    val output: ScanCursor,
) {

    suspend fun SequenceScope<Any?>.invoke() {
        val target = input.metadata
        // The last word scanned is the second to last; fewer than two metadata words means nothing
        // to yield.
        val lastWI = target.size - 2
        if (lastWI < 0) {
            return
        }
        val src = output
        var wps = 0
        while (true) {
            var v = target[wps]
            // Skip words in which every slot is marked empty.
            if ((v.inv() shl 7 and v and MSB_MASK) != MSB_MASK) {
                // Only seven bytes of the last word are scanned.
                val limit = 8 - ((wps - lastWI).inv() ushr 31)
                var bps = 0
                while (bps < limit) {
                    // A byte below 128 has its high bit clear and marks a full slot.
                    if ((v and 0xFFL) < 128L) {
                        // Word 2, byte 3 gives element index 19.
                        val index = (wps shl 3) + bps
                        // The cursor is set before yielding so the consumer sees the yielded
                        // element's position.
                        src.current = index
                        yield(input.elements[index])
                    }
                    v = v shr 8
                    bps++
                }
                // Only the last word has a limit of seven, so the scan ends there.
                if (limit != 8) {
                    return
                }
            }
            if (wps == lastWI) {
                return
            }
            wps++
        }
    }
}
