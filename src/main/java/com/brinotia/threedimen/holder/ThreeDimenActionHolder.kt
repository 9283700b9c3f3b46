/*
 * Binds a BaseElementWrapper to a chip drawn with Compose. The constructor sets the content once.
 * After that, drawData and bindClick only replace two Compose state fields, and Compose redraws
 * from them. drawData always maps in Normal mode.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.element.BaseElementWrapper
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.BaseViewHolder

/**
 * 三维动作列表项，使用 Compose 内容绘制。
 *
 * @param context 上下文
 */
class ThreeDimenActionHolder(context: Context) : BaseViewHolder<BaseElementWrapper>(threeDimenActionComposeView(context)) {
    /**
     * This is Compose state, so each assignment in drawData recomposes the chip without calling
     * setContent again.
     */
    private var itemState by mutableStateOf(ThreeDimenActionChipState())
    /**
     * This starts as a no-op lambda until bindClick replaces it.
     */
    private var clickAction by mutableStateOf<() -> Unit>({})

    init {
        (itemView as ComposeView).setContent {
            AppTheme {
                ThreeDimenActionChip(itemState, clickAction)
            }
        }
    }

    /** 将元素转换为普通模式的列表项状态。 */
    override fun drawData(t: BaseElementWrapper) {
        itemState = t.toActionChipState(ThreeDimenActionChipMode.Normal)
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
         * 创建三维动作列表项 Holder。
         */
        fun create(context: Context, activityProvider: ActivityProvider): ThreeDimenActionHolder = ThreeDimenActionHolder(context).apply { bindActivityProvider(activityProvider) }
    }
}
