/*
 * Binds a StickerPartElementItem to a card drawn with Compose. The holder creates one ComposeView
 * and sets PandaExpressionCard as its content once, reading a state field. Each drawData call
 * replaces that state, so Compose redraws the card without rebuilding the view. drawData picks a
 * remote image URL, a drawable resource id or a color string based on the element's type, and
 * handles a special "none" entry.
 */
package com.brinotia.threedimen.fragment.panda_expresion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.ItemLayoutParams

class StickerPartElementHolder(layoutInflater: LayoutInflater) :
    ActivityBoundViewHolder<StickerPartElementItem>(ComposeView(layoutInflater.context).apply {
        layoutParams = ItemLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }, 0) {

    // Backed by mutableStateOf, so assigning a new state in drawData triggers recomposition of the
    // card.
    private var itemState by mutableStateOf(PandaExpressionCardState())

    init {
        (itemView as ComposeView).setContent {
            AppTheme {
                PandaExpressionCard(itemState)
            }
        }
    }

    override fun drawData(t: StickerPartElementItem) {
        val itemInfo = t.itemInfo
        // The "none" entry is recognised only when both the name literal and id -1 match.
        val isNone = itemInfo.name == "无" && itemInfo.id == -1
        // Visual
        val thumbUrl = itemInfo.takeIf {
            !isNone && (it.type == MaterialElementType.IMAGE || it.type == MaterialElementType.GIF)
        }?.value ?: ""

        val localResId = if (isNone) {
            R.drawable.ic_diy_prop_none
        } else {
            if (itemInfo.type == MaterialElementType.DRAWABLE) {
                // For DRAWABLE elements the value holds a resource id as text; text that does not
                // parse falls back to ic_launcher.
                itemInfo.value.toIntOrNull() ?: R.drawable.ic_launcher
            } else {
                R.drawable.ic_launcher
            }
        }

        val colorValue = if (itemInfo.type == MaterialElementType.COLOR) itemInfo.value else null

        itemState = PandaExpressionCardState(
            title = itemInfo.name,
            isSelected = t.isSelect,
            isDownloading = !isNone  && t.status == ThreeDimenElementStatus.DOWNLOADING,
            progress = if (t.progress >= 0) t.progress else 100,
            iconUrl = thumbUrl,
            iconRes = localResId,
            colorValue = colorValue,
            centerIcon = true,
        )
    }
}
