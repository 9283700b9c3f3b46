/*
 * Shows one role-part image material as a Compose card in an activity-bound view holder, using the
 * same card composable and card state type as the prop holder. The card content is installed once
 * in init and observes itemState. drawData fills that state from the wrapper's mapImgInfo name and
 * icon plus its selection, download status and progress. drawNone swaps in a local photo icon with
 * a blank title and a centered icon. Unlike the prop card, no label resource is set, so the mode
 * fields play no part in what is drawn.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.CustomImgElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppTheme

class RolePartsMaterialHolder(context: Context) :
    ActivityBoundViewHolder<CustomImgElementWrapper>(threeDimenMaterialComposeView(context)) {

    private var mode = 0
    private var useMode = true

    /**
     * Compose-observed state; replacing it is how drawData and drawNone update the view.
     */
    private var itemState by mutableStateOf(ThreeDimenMaterialCardState())

    init {
        (itemView as ComposeView).setContent {
            AppTheme {
                ThreeDimenMaterialCard(state = itemState)
            }
        }
    }

    override fun drawData(t: CustomImgElementWrapper) {
        // Progress below zero is shown as 100, e.g. -1 becomes 100 while 30 stays 30;
        // isDownloading is true only for the DOWNLOADING status.
        itemState = ThreeDimenMaterialCardState(
            title          = t.mapImgInfo.name,
            iconUrl       = t.mapImgInfo.icon,
            isSelected    = t.isSelect,
            isDownloading = t.status == ThreeDimenElementStatus.DOWNLOADING,
            progress      = if (t.progress >= 0) t.progress else 100,
        )
    }

    /** 显示占位卡片（使用本地图标）。 */
    fun drawNone(isSelect: Boolean) {
        itemState = ThreeDimenMaterialCardState(
            title       = " ",
            iconRes       = R.drawable.ic_diy_local_photo,
            isSelected = isSelect,
            centerIcon     = true,
        )
    }

    companion object {
        /** 绑定 [activityProvider] 并记录 [mode]。 */
        fun create(
            context: Context,
            mode: Int,
            activityProvider: ActivityProvider,
        ) = RolePartsMaterialHolder(context).apply {
            bindActivityProvider(activityProvider)
            this.mode = mode
            this.useMode = true
        }

        /**
         * Binds the provider only; mode and useMode keep their defaults of 0 and true.
         */
        fun create(
            context: Context,
            activityProvider: ActivityProvider,
        ) = RolePartsMaterialHolder(context).apply {
            bindActivityProvider(activityProvider)
        }

    }
}
