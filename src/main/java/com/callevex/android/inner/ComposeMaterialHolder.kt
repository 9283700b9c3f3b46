/*
 * A RecyclerView holder whose item view is a ComposeView that shows MaterialTile from an
 * observable state. drawData maps a MaterialElement into a MaterialUiState and assigns it, which
 * makes the tile recompose. Any other kind of data leaves the tile unchanged. Bone elements with a
 * SpecBoneMaterialElement get the spec's name and icon and a computed badge. All other elements
 * use their value as the image field and get no badge.
 */
package com.callevex.android.inner

import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement

class ComposeMaterialHolder(viewGroup: ViewGroup, val listener: MaterialKind) : RecyclerView.ViewHolder(
    ComposeView(viewGroup.context)
) {

    /**
     * Because setContent reads uiState.value, each new assignment in drawData redraws the tile.
     */
    val uiState = mutableStateOf(MaterialUiState())

    init {
        (itemView as ComposeView).setContent { MaterialTile(uiState.value) }
    }

    fun drawData(data: Any) {
        val newData = (data as? MaterialElement) ?: return
        // Badge rules: a hidden element gets None, and issue_type 1 gets Check. Both buy_count and
        // price at or below 0 gives None, and anything else gives Vip. For example, isShow true,
        // issue_type 0, buy_count 0 and price 5 gives Vip.
        uiState.value = if (newData.type == MaterialElementType.BONE_DATA && newData is SpecBoneMaterialElement) MaterialUiState(
            newData.skin_spec.name,
            MaterialCategory.Color,
            newData.skin_spec.iconUrl,
            badge = if (!newData.isShow) BadgeType.None else if (newData.issue_type == 1) BadgeType.Check else if (newData.buy_count <= 0 && newData.price <= 0)
                BadgeType.None
            else
                BadgeType.Vip
        ) else MaterialUiState(
            if (newData.type == MaterialElementType.TEXT) newData.value else newData.name,
            when (newData.type) {
                // IMAGE and GIF share Image, and unlisted types give Empty. The next argument is
                // value parsed as Int: "12" gives 12, and non-numeric text gives 0.
                MaterialElementType.COLOR -> MaterialCategory.Color
                MaterialElementType.IMAGE, MaterialElementType.GIF -> MaterialCategory.Image
                MaterialElementType.DRAWABLE -> MaterialCategory.Drawable
                MaterialElementType.TEXT -> MaterialCategory.Text
                else -> MaterialCategory.Empty
            },
            newData.value,
            newData.value.toIntOrNull() ?: 0,
            listener == MaterialKind.Gif || newData.type == MaterialElementType.TEXT,
            BadgeType.None
        )
    }

}
