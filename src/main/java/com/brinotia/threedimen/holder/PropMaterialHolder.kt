/*
 * Shows one 3D prop material as a Compose card inside an activity-bound view holder. The Compose
 * tree is installed once at construction and reads itemState, so drawData and drawNone only swap
 * in a new ThreeDimenMaterialCardState and Compose redraws the card. drawData maps the wrapped
 * item's name, icon URL, selection, download status and progress onto the card, while drawNone
 * shows a local placeholder icon with a centered layout. The two create factories bind the
 * activity provider and fix how the label mode is chosen, and drawData reads that choice on every
 * bind.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppTheme
import org.slf4j.LoggerFactory

class PropMaterialHolder(context: Context) :
    ActivityBoundViewHolder<ThreeDimenElementWrapper>(threeDimenMaterialComposeView(context)) {
    /**
     * Set only by the create factories: when useMode is true, this mode is passed to labelByMode
     * for every item; otherwise each item's own albumMode is used.
     */
    private var mode = 0
    private var useMode = true

    /**
     * Backed by Compose state, so each reassignment recomposes the card set up in init; no other
     * view update is needed.
     */
    private var itemState by mutableStateOf(ThreeDimenMaterialCardState())

    init {
        (itemView as ComposeView).setContent {
            AppTheme {
                ThreeDimenMaterialCard(state = itemState)
            }
        }
    }

    override fun drawData(t: ThreeDimenElementWrapper) {
        logger.info("drawData name:${t.threeDimen.name} buy count:${t.threeDimen.buyCount} price:${t.threeDimen.price}")
        // A negative progress is shown as 100, so an item reporting -1 displays as complete while
        // 42 stays 42; isDownloading is true only for the DOWNLOADING status.
        itemState = ThreeDimenMaterialCardState(
            title         = t.threeDimen.name,
            iconUrl      = t.threeDimen.iconUrl,
            labelRes        = labelByMode(if (useMode) mode else t.threeDimen.albumMode, t.threeDimen),
            isSelected   = t.isSelect,
            isDownloading = t.status == ThreeDimenElementStatus.DOWNLOADING,
            progress     = if (t.progress >= 0) t.progress else 100,
        )
    }

    /** 展示"无"占位图标。 */
    fun drawNone(isSelect: Boolean) {
        itemState = ThreeDimenMaterialCardState(
            title       = "无",
            iconRes       = R.mipmap.ic_diy_prop_none,
            isSelected = isSelect,
            centerIcon     = true,
        )
    }

    private fun labelByMode(mode: Int, threeDimen: ThreeDimenMaterialInfoResp): Int? = null

    companion object {


        private val logger = LoggerFactory.getLogger(PropMaterialHolder::class.java)

        /** 有模式区分：使用传入的 [mode] 计算角标。 */
        fun create(
            context: Context,
            mode: Int,
            activityProvider: ActivityProvider,
        ) = PropMaterialHolder(context).apply {
            bindActivityProvider(activityProvider)
            this.mode = mode
            this.useMode = true
        }

        /**
         * 无模式区分：角标由每条数据自身的 `albumMode` 决定。
         */
        fun create(
            context: Context,
            activityProvider: ActivityProvider,
        ) = PropMaterialHolder(context).apply {
            bindActivityProvider(activityProvider)
            this.useMode = false
        }
    }
}
