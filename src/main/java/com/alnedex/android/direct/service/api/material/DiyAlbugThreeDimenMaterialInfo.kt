/*
 * Extends the base 3D material response with bodyType, defaulting to 1, and a string-keyed map of
 * DiyBodyInfoResp read from body_desc.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class DiyAlbugThreeDimenMaterialInfo : ThreeDimenMaterialInfoResp() {

    /**
     * 身体部位
     */
    @JSONField(name = "body_type")
    var bodyType = 1

    /**
     * 身体部位名称
     */
    @JSONField(name = "body_desc")
    var bodyDesc: Map<String, DiyBodyInfoResp> = mutableMapOf()
}
