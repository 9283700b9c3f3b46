/*
 * Turns a bone material element into a BoneDesc by passing its fields to a BoneDescCreator and
 * building the result.
 */
package com.alnedex.android.page.stage.util

import com.alnedex.android.direct.service.bean.BaseBoneMaterialElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDescCreator

class BoneDescUtil {
    companion object {
        /**
         * 创建BoneDesc函数
         * */
        fun createByMaterial(boneElement: BaseBoneMaterialElement): BoneDesc {
            // The material id is converted to Long; the other fields pass through in the order
            // that setInfo takes them.
            return BoneDescCreator()
                .setInfo(
                    boneElement.id.toLong(),
                    boneElement.name,
                    boneElement.support_color,
                    boneElement.motion,
                    boneElement.custom_skin,
                    boneElement.value,
                    boneElement.price
                ).build()
        }
    }
}
