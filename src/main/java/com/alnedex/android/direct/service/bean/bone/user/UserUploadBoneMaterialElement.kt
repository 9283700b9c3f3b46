/*
 * Bone material element that also carries the uploading user and its skin spec. Both lateinit
 * fields must be set before they are read.
 */
package com.alnedex.android.direct.service.bean.bone.user

import com.alnedex.android.direct.service.bean.BaseBoneMaterialElement
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType

open class UserUploadBoneMaterialElement(id:Int, name:String, type:Int = MaterialElementType.BONE_DATA, value:String) : BaseBoneMaterialElement(id, name, type, value) {

    lateinit var user: UserInfo

    lateinit var skin_spec: BoneSkinMaterialElement


}
