/*
 * Bone data element that adds an optional default skin and a purchase count. Its type defaults to
 * MaterialElementType.BONE_DATA.
 */
package com.alnedex.android.direct.service.bean

open class BoneMaterialElement(id: Int, name: String, type: Int = MaterialElementType.BONE_DATA, value: String) : BaseBoneMaterialElement(id, name, type, value) {

    var skin_default: BoneSkinMaterialElement? = null
    var buy_count: Int = 0

}
