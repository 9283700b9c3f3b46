/*
 * Shows a sticker element in a list cell through a Compose card hosted in a ComposeView. The card
 * reads itemState, which is set up once in init. Each drawData call maps a
 * StickerPartElementItem's material element, selection, status and progress into a new
 * StickerPartElementCardState, and replacing that state makes the card recompose.
 */
package com.brinotia.threedimen.fragment.background

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.BaseViewHolder
import com.callevex.android.inner.ItemLayoutParams

/**
 * sticker 3d element in ViewHolder.
 */
class StickerPartElementHolder(
    layoutInflater: LayoutInflater
) : BaseViewHolder<Any?>(
    ComposeView(layoutInflater.context).apply {
        layoutParams = ItemLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        /**
         * The composition is disposed only when the view tree's lifecycle is destroyed, not each
         * time the view detaches.
         */
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    },
    0
) {
    internal var itemState by mutableStateOf(StickerPartElementCardState())
        private set

    init {
        (itemView as ComposeView).setContent {
            AppTheme {
                StickerPartElementCard(state = itemState)
            }
        }
    }

    // Callers must pass a non-null StickerPartElementItem, or the cast throws.
    override fun drawData(data: Any?) {
        val item = data as StickerPartElementItem
        drawData(item)
    }

    /**
     * draw [StickerPartElementItem] data.
     */
    fun drawData(t: StickerPartElementItem) {
        val materialElement: MaterialElement = t.imgInfo
        val title: String = materialElement.name
        // && binds tighter than ||, so IMAGE and GIF elements always use value as the URL, and the
        // name check only applies to raw type 3.
        val imgSrc: String = if (materialElement.type == MaterialElementType.IMAGE
            || materialElement.type == MaterialElementType.GIF
            || materialElement.name == "本地图库" && materialElement.type == 3
        ) {
            materialElement.value
        } else {
            ""
        }

        // the local gallery entry shows the upload icon
        val resId: Int = if (materialElement.name == "本地图库"
            && materialElement.type == 2
        ) {
            R.drawable.ic_upload_from_local
        } else if (materialElement.type == MaterialElementType.DRAWABLE) {
            // value should hold a drawable id; text such as "abc" fails toIntOrNull and falls back
            // to ic_launcher.
            materialElement.value.toIntOrNull() ?: R.drawable.ic_launcher
        } else {
            R.drawable.ic_launcher
        }

        // Only colour elements carry a colorValue; every other type leaves it null.
        val colorValue: String? = if (materialElement.type == MaterialElementType.COLOR) {
            materialElement.value
        } else {
            null
        }

        val isSelected = t.isSelect
        val isDownloading = t.status == ThreeDimenElementStatus.DOWNLOADING
        // Negative progress counts as complete: -1 becomes 100, while values from 0 up pass
        // through unchanged.
        val progress = if (t.progress >= 0) t.progress else 100

        // centerIcon and showTitle are fixed here, which overrides the state's defaults for every
        // item.
        this.itemState = StickerPartElementCardState(
            title = title,
            iconUrl = imgSrc,
            iconRes = resId,
            colorValue = colorValue,
            isSelected = isSelected,
            isDownloading = isDownloading,
            progress = progress,
            centerIcon = true,
            showTitle = false
        )
    }
}
