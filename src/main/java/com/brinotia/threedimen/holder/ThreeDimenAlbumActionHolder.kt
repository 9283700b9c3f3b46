/*
 * Album-mode version of the action chip holder. It builds state with the shared toActionChipState
 * mapping in Album mode and then replaces only the title. The content is set once at construction.
 * Compose state fields carry each rebind and the click callback.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.element.ActionElementWrapper
import com.brinotia.threedimen.element.BaseElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.BaseViewHolder
import com.callevex.android.library.util.DeviceConfig

/**
 * 三维动作列表项（相册模式），使用 Compose 内容绘制。
 *
 * @param context 上下文
 */
class ThreeDimenAlbumActionHolder(private val context: Context) : BaseViewHolder<BaseElementWrapper>(threeDimenActionComposeView(context)) {
    /**
     * This starts in Album mode, so the chip draws in that mode even before the first drawData.
     */
    private var itemState by mutableStateOf(ThreeDimenActionChipState(mode = ThreeDimenActionChipMode.Album))
    private var clickAction by mutableStateOf<() -> Unit>({})

    init {
        (itemView as ComposeView).setContent {
            AppTheme {
                ThreeDimenActionChip(itemState, clickAction)
            }
        }
    }

    /** 将元素转换为相册模式状态，三维元素按系统语言选择名称。 */
    override fun drawData(t: BaseElementWrapper) {
        val state = t.toActionChipState(ThreeDimenActionChipMode.Album)
        val title = if (t is ThreeDimenElementWrapper) {
            // Only the exact value "en" selects nameEn. Any other returned language uses name.
            if ("en" == DeviceConfig.getOsLanguage(context)) t.threeDimen.nameEn else t.threeDimen.name
        } else if (t is ActionElementWrapper) {
            t.anim.animName
        } else {
            // Other subtypes keep the already-mapped title, such as a caption font's font name.
            state.title
        }
        // The !! throws if the chosen name is null. copy keeps progress, selection, download flag
        // and font path from the mapped state.
        itemState = state.copy(title = title!!)
    }

    /**
     * 绑定点击事件。
     *
     * @param action 点击回调
     */
    fun bindClick(action: () -> Unit) {
        clickAction = action
    }

    companion object {
        /**
         * 创建三维动作列表项（相册模式）Holder。
         */
        fun create(context: Context, activityProvider: ActivityProvider): ThreeDimenAlbumActionHolder = ThreeDimenAlbumActionHolder(context).apply { bindActivityProvider(activityProvider) }
    }
}
