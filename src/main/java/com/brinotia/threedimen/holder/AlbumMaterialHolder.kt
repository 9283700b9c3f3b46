/*
 * Shows one ThreeDimenElementWrapper as an album-mode Compose material card. init sets the view's
 * content once, and that content reads two Compose state fields. After that, drawData and
 * bindClick only assign new values to those fields, so the card recomposes and is never
 * re-created. The OS language is read once when the holder is built, so the choice of title
 * follows the language at that moment. create builds the holder and binds its ActivityProvider in
 * one step.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppTheme
import com.callevex.android.library.util.DeviceConfig

/**
 * 相册素材 holder。
 */
class AlbumMaterialHolder(context: Context) :
    ActivityBoundViewHolder<ThreeDimenElementWrapper>(threeDimenMaterialComposeView(context, false)) {
    /**
     * Read once per holder: "en" makes drawData use nameEn, and any other value uses name.
     */
    private val language: String = DeviceConfig.getOsLanguage(context)

    /**
     * Assigning a new state object here makes the card set in init recompose; it starts in Album
     * mode with default fields.
     */
    private var itemState by mutableStateOf(
        ThreeDimenMaterialCardState(
            mode = ThreeDimenMaterialCardMode.Album,
        ),
    )

    /**
     * Starts as a no-op, so a tap before bindClick does nothing.
     */
    private var clickAction by mutableStateOf<() -> Unit>({})

    init {
        (itemView as ComposeView).setContent {
            // The lambda reads itemState and clickAction, so later assignments redraw the card
            // without calling setContent again.
            AppTheme { ThreeDimenMaterialCard(itemState, clickAction) }
        }
    }

    /**
     * 绑定展示数据。
     */
    override fun drawData(t: ThreeDimenElementWrapper) {
        // The whole state is replaced on each bind. A negative progress shows as 100, so -1 gives
        // 100, and 40 stays 40.
        itemState = ThreeDimenMaterialCardState(
            title = if ("en" == language) t.threeDimen.nameEn else t.threeDimen.name,
            iconUrl = t.threeDimen.iconUrl,
            isSelected = t.isSelect,
            isDownloading = t.status == ThreeDimenElementStatus.DOWNLOADING,
            progress = if (t.progress >= 0) t.progress else 100,
            mode = ThreeDimenMaterialCardMode.Album,
        )
    }

    /**
     * 绑定点击动作。
     */
    fun bindClick(action: () -> Unit) {
        clickAction = action
    }

    companion object {
        /**
         * 创建 holder 并绑定页面宿主。
         */
        fun create(context: Context, activityProvider: ActivityProvider): AlbumMaterialHolder {
            // apply returns the holder after bindActivityProvider has run on it.
            return AlbumMaterialHolder(context).apply {
                bindActivityProvider(activityProvider)
            }
        }
    }
}
