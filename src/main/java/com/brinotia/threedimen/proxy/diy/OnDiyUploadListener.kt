/*
 * Receives progress of a custom 3D material upload: state changes for the j3o file and the icon,
 * then a failure code or the success responses with the j3o path.
 */
package com.brinotia.threedimen.proxy.diy

import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.api.material.UploadCustom3DMaterialResp

interface OnDiyUploadListener {
    fun onDiyJ3oUploadStateChange(state: Int, msg: String)

    fun onDiyIconUploadStateChange(state: Int, msg: String)

    fun onDiyUploadFail(code: Int, msg: String)

    fun onDiyUploadSuccess(
        resp: UploadCustom3DMaterialResp,
        j3oPath: String,
        infoResp: DiyThreeDimenMaterialInfoResp
    )
}
