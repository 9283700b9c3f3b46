/*
 * Binds a list element to a Compose-backed row whose item view comes from
 * threeDimenFontComposeView and whose content reads itemState. drawData turns a CaptionFontWrapper
 * into a new ThreeDimenFontState, and assigning that observable state recomposes
 * ThreeDimenFontItem. Clicks go through onItemClick, which is read only when a click happens, so
 * bindItemClick works whether it is called before or after the content is set.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.BaseElementWrapper
import com.brinotia.threedimen.element.CaptionFontWrapper
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseViewHolder
import com.callevex.android.inner.ContentContainer

class ThreeDimenFontHolder(context: Context) : BaseViewHolder<BaseElementWrapper>(threeDimenFontComposeView(context)) {
    private var onItemClick: (() -> Unit)? = null

    companion object {
        /**
         * Builds the holder and binds the given activity provider before returning it.
         */
        fun create(
            context: Context,
            activityProvider: ActivityProvider
        ): ThreeDimenFontHolder {
            val holder = ThreeDimenFontHolder(context)
            holder.bindActivityProvider(activityProvider)
            return holder
        }
    }

    fun bindItemClick(listener: () -> Unit) {
        this.onItemClick = listener
    }

    /**
     * This is Compose snapshot state, so each assignment in drawData redraws the item.
     */
    private var itemState by mutableStateOf(ThreeDimenFontState())

    /**
     * The cast holds because the superclass receives the ComposeView built by
     * threeDimenFontComposeView.
     */
    init {
        (itemView as ComposeView).setContent {
            ContentContainer {
                ThreeDimenFontItem(itemState) { onItemClick?.invoke() }
            }
        }
    }

    override fun drawData(t: BaseElementWrapper) {
        // Other wrapper types are ignored, so the previous itemState stays on screen.
        if (t is CaptionFontWrapper) {
            val agentWrapper = t as CaptionFontWrapper
            // A null or blank unselected URL means there is no remote cover, so a local drawable
            // is used instead of any URL.
            val currentShowIcon = agentWrapper.font.unselect_url.isNullOrBlank()
            val currentTitle = agentWrapper.font.name
            val currentUrl =
                if (currentShowIcon) "" else if (agentWrapper.isSelect) agentWrapper.font.select_url else agentWrapper.font.unselect_url
            // The drawable is set only when there is no cover URL, and it matches the selection.
            val currentCoverRes =
                if (!currentShowIcon) null else if (agentWrapper.isSelect) R.drawable.ic_default_font_select else R.drawable.ic_default_font_unselect

            // An idle unselected font gets the download icon and a finished selected font gets the
            // selected icon; every other combination gets no icon.
            val currentStatusIconRes = when {
                agentWrapper.status == ThreeDimenElementStatus.DEFAULT && !agentWrapper.isSelect -> R.drawable.ic_can_be_downloaded
                agentWrapper.status == ThreeDimenElementStatus.OVER && agentWrapper.isSelect -> R.drawable.ic_selected_btn
                else -> null
            }
            val currentShowProgress = agentWrapper.status == ThreeDimenElementStatus.DOWNLOADING
            // 负的进度按 100 处理
            val currentProgress =
                if (agentWrapper.progress >= 0) agentWrapper.progress else 100
            // Progress matters only while downloading; values above 100 pass through here and are
            // clamped when drawn.
            itemState = ThreeDimenFontState(
                label = currentTitle,
                imageUrl = currentUrl,
                imageRes = currentCoverRes,
                statusIconRes = currentStatusIconRes,
                isDownloading = currentShowProgress,
                progress = currentProgress
            )
        }
    }
}
