/*
 * Bone material as the api returns it. The converter functions read type as the element id and url
 * as the element value.
 */
package com.alnedex.android.direct.service.bean

import com.alnedex.android.direct.service.bean.template.util.LocateRect

open class BoneMaterialElementOnApi {
    var uid: Long = 0 //所属的用户uid
    var name: String = ""
    var url: String = ""
    var icon: String? = ""

    var skin: SkinMaterialElementOnApi? = null

    var skin_model: SkinMaterialElementOnApi? = null

    var buy_count: Int = 0  //购买量
    var price: Int = 0 //模板价格

    var colorful: Int = 0
    var motion: Int = 0
    var custom_skins: Int = 0
    var compress: Int = 0

    /**
     * Conversion narrows it with toInt(), which keeps only the low 32 bits.
     */
    var type: Long = 0

    var relation_list: List<SkinBaseInfoElementFromApi> = ArrayList()
    var position: LocateRect? = null
    var issue_type: Int = 2
}
