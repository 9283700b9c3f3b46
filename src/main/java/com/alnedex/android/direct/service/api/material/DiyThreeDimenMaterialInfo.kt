/*
 * Turns a DiyThreeDimenMaterialInfoResp into a base material entry, fixing some fields and keeping
 * the full source as JSON.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.JSON

/**
 * 素材信息
 */
class DiyThreeDimenMaterialInfo : ThreeDimenMaterialInfoResp() {

    /**
     * 原始素材信息的JSON字符串
     */
    var packRes = ""

    /**
     * Mutates and returns this: buyCount is always 1, ratio 0.68 and type -1; resDesc and status
     * survive only inside packRes.
     */
    fun formatThreeDimenMaterialInfoResp(diy: DiyThreeDimenMaterialInfoResp): DiyThreeDimenMaterialInfo {
        id = diy.id

        buyCount = 1

        name = diy.name

        typeName = diy.typeName

        ratio = 0.68f

        j3oUrl = diy.j3oUrl

        type = -1

        rDesc = diy.rDesc

        attr = diy.attr

        iconUrl = diy.icon

        packRes = JSON.toJSONString(diy);

        return this
    }
}
