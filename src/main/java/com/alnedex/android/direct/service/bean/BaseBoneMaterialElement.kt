/*
 * Remote material element whose type defaults to BONE_DATA, adding price, motion, color support,
 * owner and skin fields.
 */
package com.alnedex.android.direct.service.bean

open class BaseBoneMaterialElement (id: Int, name: String, type: Int = MaterialElementType.BONE_DATA, value: String ) : RemoteMaterialElement(id, name, type, value){
    var price = 0
    var motion = 0
    var support_color = 0
    var owner_uid: Long = 0
    var custom_skin: Int = 0
}
