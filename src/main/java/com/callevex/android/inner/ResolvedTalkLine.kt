package com.callevex.android.inner

/**
 * One line of a generated dialogue after its speaker is resolved: the text without the leading
 * "Name:" and the index of the role (0 or 1) that says it.
 */
data class ResolvedTalkLine(val text: String, val roleIndex: Int)
