/*
 * Extends the base bone element with a required skin, an optional skin model, buy count, issue
 * type and an isShow flag that fastjson skips.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField

open class SpecBoneMaterialElement(id: Int, name: String, type: Int = MaterialElementType.BONE_DATA, value: String) :
    BaseBoneMaterialElement(id, name, type, value) {
    /**
     * Reading this before it is assigned throws, and the creator below always sets it.
     */
    lateinit var skin_spec: BoneSkinMaterialElement
    var skin_model: BoneSkinMaterialElement? = null
    var buy_count: Int = 0
    var issue_type:Int = 2
    @field:JSONField(serialize = false, deserialize = false)
    var isShow: Boolean = false
}
