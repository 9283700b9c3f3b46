/*
 * Skin element with an optional default animation, sex and age codes, a download address and pack
 * fields. pack_list holds the pack options, each with its own price.
 */
package com.alnedex.android.direct.service.bean

class BoneSkinMaterialElement(id: Int, name: String, type: Int, value: String) : OwnerRemoteMaterialElement(id, name, type, value) {
    var animation_default: BoneAnimationMaterialElement? = null
    /**
     * Codes follow the BoneSkinMaterialElementAttr constants, which start at 1, so the default 0
     * matches none of them.
     */
    var sex_type: Int = 0
    var age_type: Int = 0

    //ZIP文件下载地址
    var assemble_zip_url: String = ""
    var report_list: List<String> = ArrayList()
    var pack: String = ""
    var pack_list: List<BpackTypeResp> = ArrayList()
}
