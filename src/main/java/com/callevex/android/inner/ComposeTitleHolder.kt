/*
 * A RecyclerView holder whose ComposeView comes from UiExtensions.createComposeView. It keeps a
 * title state that starts with empty text and false, and sets TitleContent bound to this holder as
 * its content.
 */
package com.callevex.android.inner

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

class ComposeTitleHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(
    UiExtensions.createComposeView(viewGroup, ComposeViewOptions(), 4)
) {
    val state = ComposeStateFactory.createState(TitleState("", false, ActionSupplier(9)), CommentRepository.policy)

    init {
        (itemView as ComposeView).setContent(
            ComposableLambda(-1182972429, TitleContent(this, 1), true)
        )
    }

}
