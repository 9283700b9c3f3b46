/*
 * A plain skin record of id, name and skin data URL, with a readable toString and a top-level
 * factory that sets all three fields.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.skin

class SkinDesc {
    //逻辑上不能重复
    var id: Long = 0L
    var name: String = ""
    var skin_data_url: String = ""

    override fun toString(): String {
        return "SkinDesc(id=$id, name='$name', skin_data_url='$skin_data_url')"
    }

}

fun createSkinDesc(id: Long, name: String, skinDataUrl: String): SkinDesc {
    return SkinDesc().also {
        it.id = id
        it.name = name
        it.skin_data_url = skinDataUrl
    }
}
