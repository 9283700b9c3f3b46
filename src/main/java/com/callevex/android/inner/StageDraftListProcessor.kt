package com.callevex.android.inner

import com.alnedex.android.direct.service.bean.StageDraftInfo

/**
 * Tidies the draft list read back at start: one entry per scriptId and mode (the rule upsertDraft
 * keeps), the later entry winning and taking the earlier one's place.
 */
object StageDraftListProcessor {

    @JvmStatic
    fun process(list: MutableList<StageDraftInfo>) {
        val seen = HashMap<Pair<Long, Int>, Int>()
        val result = ArrayList<StageDraftInfo>()
        for (draft in list) {
            val key = draft.scriptId to draft.mode
            val index = seen[key]
            if (index == null) {
                seen[key] = result.size
                result.add(draft)
            } else {
                result[index] = draft
            }
        }
        list.clear()
        list.addAll(result)
    }
}
