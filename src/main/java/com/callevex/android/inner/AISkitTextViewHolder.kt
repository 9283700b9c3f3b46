/*
 * List item holder whose view is a ComposeView rendering AISkitTextContent; binding a RoleInfo
 * with its index replaces the Compose state that this content reads.
 */
package com.callevex.android.inner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.ComposeView
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity

class AISkitTextViewHolder(context: AISkitTextActivity) : BaseViewHolder(
        ViewFactory.createComposeView(context, layoutParams = ItemLayoutParams(-2, -2)), 0) {

    var roleCallback: RoleCallback? = null

    /**
     * Structural equality means assigning an equal state triggers no recomposition.
     */
    val state: MutableState<AISkitTextState> = mutableStateOf(AISkitTextState(null,
        "", ""),
        structuralEqualityPolicy())

    init {
        (this.itemView as ComposeView).setContent(
            g21(1850813461, AISkitTextContent(this, 1), true)
        )
    }

    override fun drawData(t: Any) {
        // Only casts: anything but a RoleInfo throws ClassCastException, and the state stays
        // unchanged.
        t as RoleInfo
    }

    override fun drawDataWithIndex(t: Any, index: Int) {
        t as RoleInfo
        val stateValue = AISkitTextState(index, t.name, t.description)
        state.value = stateValue
    }
}
