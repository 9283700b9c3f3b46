/*
 * Hosts a second-level role category chip in an activity-bound view holder. init installs
 * RoleSecondCateChip once, reading itemState. drawData rebuilds that state from the wrapper on
 * each bind, picking the label by device language, and Compose then redraws the chip.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.element.SecondCatElementWrapper
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.createComposeView
import com.callevex.android.library.util.DeviceConfig

/**
 * 角色二级分类项 —— 胶囊按钮风格。
 *
 * 业务适配函数 [drawData] 只读 [SecondCatElementWrapper.isSelect] 做分支，颜色与圆角由 [RoleSecondCateChip] 集中维护。
 */
class RoleSecondCateHolder(private val context: Context) :
    ActivityBoundViewHolder<SecondCatElementWrapper>(createComposeView(context, -2), 0) {

    private var itemState by mutableStateOf(RoleSecondCateState())

    init {
        (itemView as ComposeView).setContent {
            AppTheme {
                RoleSecondCateChip(state = itemState)
            }
        }
    }

    override fun drawData(t: SecondCatElementWrapper) {
        // Only an OS language of exactly "en" selects nameEn; any other returned value falls back
        // to name.
        itemState = RoleSecondCateState(
            name       = if (DeviceConfig.getOsLanguage(context) == "en") t.nameEn else t.name,
            isSelected = t.isSelect,
        )
    }

    companion object {
        /**
         * Binds the activity provider right after construction, before any drawData call can reach
         * the holder.
         */
        fun create(context: Context, activityProvider: ActivityProvider) =
            RoleSecondCateHolder(context).apply { bindActivityProvider(activityProvider) }
    }
}
