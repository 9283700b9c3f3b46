/*
 * Appends special skin operation entries to a list according to what a HuoChaiRenElement supports.
 * Each check that passes adds the matching entry from SpecialBoneSkinOperateItem.SPECIAL_MAP, in
 * the order change color, custom skin, magic brush.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin.data

import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

class BoneSkinDataProcessor {
    companion object {
        fun processCustomData(dataList: MutableList<MaterialElement>,boneElement: HuoChaiRenElement) {

            // 骨骼是否支持换色
            if (boneElement.queryBoneDesc().support_color == 1) {
                // 特殊科目
                SpecialBoneSkinOperateItem.SPECIAL_MAP[SpecialBoneSkinOperateItem.Names.CHANGE_COLOR]?.let {
                    // An entry is added only if its key is still in the map.
                    dataList.add(it)
                }
            }
            // 骨骼是否支持自定义
            if (boneElement.queryBoneDesc().support_custom_skin == 1) {
                // 是否支持自定义
                val slots = boneElement.requestHelper().querySkeleton().slots
                // Custom skin needs both the flag and at least one slot, so a null or empty slot
                // list adds nothing.
                if (!slots.isNullOrEmpty()) {
                    // 特殊科目
                    SpecialBoneSkinOperateItem.SPECIAL_MAP[SpecialBoneSkinOperateItem.Names.CUSTOM_SKIN]?.let {
                        dataList.add(it)
                    }
                }
            }
            // Magic brush depends only on a model skin content description being present, not on a
            // bone flag.
            if (null != boneElement.queryModelSkinContentDesc()) {
                // 特殊科目
                SpecialBoneSkinOperateItem.SPECIAL_MAP[SpecialBoneSkinOperateItem.Names.MAGIC_BRUSH]?.let {
                    dataList.add(it)
                }
            }
        }

    }
}
