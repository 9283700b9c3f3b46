/*
 * Selection state for the skin list, which the view holder reads when binding and updates when a
 * cell is tapped.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin

import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement

interface BoneSkinWorker {
    /*
    * 是否选中
    *
    * */
    fun isSelect(boneActionItem: BoneSkinMaterialElement): Boolean

    /*
    * 更换选中
    *
    * */
    fun changeSelect(boneActionItem: BoneSkinMaterialElement)
}
