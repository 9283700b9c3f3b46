/*
 * Bundles a material's id, name, paths and response, and converts that response into a
 * ThreeDimenMaterialInfoResp.
 */
package com.brinotia.threedimen

import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfo
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp

class SuccessInfo(

    var id: Long,
    var name : String,
    var imgPath :String ,
    var j3oPath : String,
   var resp: DiyThreeDimenMaterialInfoResp,
   var typeName : String = "role",
   var type: Int = 3,
   var userLocal: Boolean = false){

    fun transformThreeDimenInfoResp() : ThreeDimenMaterialInfoResp{
        // Writes typeName into the held resp itself, so the change stays on resp after the call;
        // it defaults to "role".
        resp.typeName = typeName
        val diy = DiyThreeDimenMaterialInfo()
        return  diy.formatThreeDimenMaterialInfoResp(resp)
    }
}
