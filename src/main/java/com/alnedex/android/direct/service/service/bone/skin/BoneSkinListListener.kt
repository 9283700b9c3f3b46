package com.alnedex.android.direct.service.service.bone.skin

import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement

/**
 *骨骼皮肤列表监听器
 */
interface BoneSkinListListener {
    /**
     * 在骨骼皮肤列表变化了
     * @param boneMaterialId 骨骼id
     * @param skinItemList 皮肤素材列表
     */
    fun onBoneSkinListChange(boneMaterialId: Long, skinItemList: MutableList<BoneSkinMaterialElement>)
}
