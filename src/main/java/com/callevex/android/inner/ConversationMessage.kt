package com.callevex.android.inner

/**
 * One bubble of the narration screen: its text, the narrator's icon, and whether it is the hint
 * bubble shown before any real sentence.
 */
data class ConversationMessage(
    val content: String,
    val iconUrl: String,
    val isFirst: Boolean = false,
)
