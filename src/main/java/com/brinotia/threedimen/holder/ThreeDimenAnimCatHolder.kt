/*
 * Shows a second-level category as a Compose chip. The view's content is set once and reads a
 * Compose state field. drawData swaps that field, so the chip recomposes with the new name and
 * selection.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.element.SecondCatElementWrapper
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.BaseViewHolder
import com.callevex.android.inner.createComposeView

/**
 * 三维动画分类标签列表项，使用 Compose 内容绘制。
 *
 * @param context 上下文
 */
class ThreeDimenAnimCatHolder(context: Context) : BaseViewHolder<SecondCatElementWrapper>(createComposeView(context, -2), 0) {
    /**
     * This defaults to an empty, unselected state until the first drawData.
     */
    private var itemState by mutableStateOf(ThreeDimenAnimCatState())

    init {
        (itemView as ComposeView).setContent {
            AppTheme {
                ThreeDimenAnimCatChip(itemState)
            }
        }
    }

    /** 将二级分类元素转换为名称和选中状态。 */
    override fun drawData(t: SecondCatElementWrapper) {
        // A new state object is assigned instead of being changed in place. That assignment is
        // what Compose observes to trigger a redraw.
        itemState = ThreeDimenAnimCatState(t.name, t.isSelect)
    }

    companion object {
        /**
         * 创建三维动画分类标签列表项 Holder。
         */
        fun create(context: Context, activityProvider: ActivityProvider): ThreeDimenAnimCatHolder = ThreeDimenAnimCatHolder(context).apply { bindActivityProvider(activityProvider) }
    }
}
