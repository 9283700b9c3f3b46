package com.brinotia.threedimen.holder

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.ContentContainer
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class CommomMaterialHolder(context: Context) : ActivityBoundViewHolder<Any>(threeDimenMaterialComposeView(context)) {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(CommomMaterialHolder::class.java)

        fun create(context: Context, mode: Int, activityProvider: ActivityProvider): CommomMaterialHolder {
            return CommomMaterialHolder(context).apply {
                bindActivityProvider(activityProvider)
                this.mode = mode
                useMode = true
            }
        }

        fun create(context: Context, activityProvider: ActivityProvider): CommomMaterialHolder {
            return CommomMaterialHolder(context).apply {
                bindActivityProvider(activityProvider)
                useMode = false
            }
        }
    }

    private var mode = 0
    private var useMode = true
    /**
     * Each assignment replaces the whole card state, and Compose redraws the card from it.
     */
    private var itemState by mutableStateOf(CommomMaterialCardState())

    /**
     * This cast relies on threeDimenMaterialComposeView supplying a ComposeView as the item view.
     */
    init {
        (itemView as ComposeView).setContent { ContentContainer { CommomMaterialCard(itemState) } }
    }

    // Badge for a paid material that has not been bought yet; modes 0 and 1 show the VIP badge to non-VIP users.
    private fun labelByMode(mode: Int, info: ThreeDimenMaterialInfoResp): Int? {
        return when {
            // Bought or free items get no badge whatever the mode, so these checks must stay
            // before the mode branch.
            info.buyCount > 0 -> null
            info.price <= 0 -> null
            mode == 0 || mode == 1 -> if (UserService.getInstance().isVip) null else R.drawable.ic_vip_export
            else -> R.mipmap.ic_mini_label_pay
        }
    }

    /**
     * Anything other than a ThreeDimenElementWrapper is ignored and leaves the previous card
     * shown.
     */
    override fun drawData(info: Any) {
        (info as? ThreeDimenElementWrapper)?.let { wrapper ->
            val threeDimenMaterialInfoResp = wrapper.threeDimen
            val name = threeDimenMaterialInfoResp.name
            val buyCount = threeDimenMaterialInfoResp.buyCount
            val price = threeDimenMaterialInfoResp.price
            logger.info("drawData name:$name buy count:$buyCount price:$price")

            // The placeholder item is detected by its name, not nameEn, so it is recognised in
            // every language.
            val isNone = threeDimenMaterialInfoResp.name == "无"
            val title = if ("en" == wrapper.language) threeDimenMaterialInfoResp.nameEn else threeDimenMaterialInfoResp.name
            val iconUrl = if (isNone) "" else threeDimenMaterialInfoResp.iconUrl
            val iconRes = if (isNone) R.drawable.ic_item_none else R.drawable.ic_launcher
            val selected = wrapper.isSelect
            val isDownloading = wrapper.status == ThreeDimenElementStatus.DOWNLOADING
            // A negative progress is shown as complete: -1 becomes 100, while 0 to 100 pass
            // through unchanged.
            val progress = if (wrapper.progress >= 0) wrapper.progress else 100
            // Holders built with a mode badge every item by that mode; otherwise each item's own
            // albumMode decides.
            val labelRes = labelByMode(if (useMode) mode else threeDimenMaterialInfoResp.albumMode, threeDimenMaterialInfoResp)

            itemState = CommomMaterialCardState(
                title = title,
                iconUrl = iconUrl,
                iconRes = iconRes,
                labelRes = labelRes,
                isSelected = selected,
                isDownloading = isDownloading,
                progress = progress,
                centerIcon = isNone,
            )
        }
    }

    fun drawNone(isSelect: Boolean) {
        itemState = CommomMaterialCardState(
            title = "无",
            iconUrl = "",
            iconRes = R.mipmap.ic_diy_prop_none,
            labelRes = null,
            isSelected = isSelect,
            isDownloading = false,
            progress = 0,
            centerIcon = true
        )
    }

    /**
     * Restyles the current card, so call it after drawData or drawNone; an unselected card gets no
     * border.
     */
    fun setEquipmentStyle(isSelected: Boolean, isNone: Boolean) {
        itemState = itemState.copy(
            iconUrl = if (isNone) "" else itemState.iconUrl,
            iconRes = if (isNone) R.drawable.ic_item_none else itemState.iconRes,
            isSelected = isSelected,
            centerIcon = isNone || itemState.centerIcon,
            selectedColor = Color(0xFFFFDA7A),
            unselectedColor = Color.Transparent,
            borderWidth = if (isSelected) 2 else 0
        )
    }
}
