/*
 * Shows one notice row in a list as Compose content: a pale column with an optional icon above a
 * line of text. The content is set once in init and reads uiState each time it composes. Binding
 * data goes through drawData to updateState, which replaces the state with the text and flag taken
 * from the new item.
 */
package com.callevex.android.inner

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brinotia.pieces.R
import com.callevex.android.library.util.DeviceConfig

class ComposeItemHolder(private val context: Context) :
    ActivityBoundViewHolder(ViewFactory.createView(context, ViewGroup.LayoutParams.WRAP_CONTENT), 0) {

    companion object

    /**
     * Before the first bind, the row shows no icon and empty text.
     */
    private val uiState = ComposeStateFactory.createState(
        ItemUiState("", false),
        policy = CommentRepository.equalityPolicy
    )

    init {
        (itemView as ComposeView).setContent {
            Column(
                modifier = Modifier
                    .background(Color(0xFFFFF4EC))
                    .padding(vertical = 6.dp, horizontal = 8.dp)
                    .fillMaxWidth()
            ) {
                if (uiState.value.flag) {
                    Image(
                        painter = painterResource(R.drawable.icon_login_msg),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .width(93.dp)
                            .height(36.dp)
                    )
                }
                Text(
                    text = uiState.value.text,
                    modifier = Modifier.padding(vertical = 4.dp),
                    style = adStyle()
                )
            }
        }
    }

    fun updateState(entry: NoticeItem) {
        // English systems show the English text, all others the default text
        val text = when(DeviceConfig.getOsLanguage(context)) {
            "en" -> entry.englishText
            else -> entry.defaultText
        }
        // A new ItemUiState is stored on every bind. Whether an equal state counts as a change is
        // decided by CommentRepository.equalityPolicy.
        val newState = ItemUiState(text, entry.flag)
        uiState.value = newState
    }

    override fun drawData(data: Any?) {
        // The data must be a NoticeItem; anything else, null included, makes the cast throw.
        updateState(data as NoticeItem)
    }

}
