/*
 * Appends placeholder actions to a list the caller supplies: the choose entry always comes first,
 * and the extraction entry is added only when the element's bone description enables it.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.data

import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

class BoneAnimationDataProcessor {
    companion object{
        fun processCustomData(
            dataList: MutableList<BoneAnimationAction>,
            boneElement: HuoChaiRenElement,
        ) {

            // Choose is appended before extraction. If the bone description is null, or its flag
            // is any value other than 1, extraction is not added.
            SpecialBoneAnimationOperateItem.SPECIAL_MAP[SpecialBoneAnimationOperateItem.Names.CHOOSE]?.let {
                dataList.add(it)
            }

            // 根据骨骼配置数据，添加《动作提取》
            if (boneElement.queryBoneDesc()?.support_action_extraction == 1) {
                SpecialBoneAnimationOperateItem.SPECIAL_MAP[SpecialBoneAnimationOperateItem.Names.EXTRACTION]?.let {
                    dataList.add(it)
                }
            }
        }
    }
}
