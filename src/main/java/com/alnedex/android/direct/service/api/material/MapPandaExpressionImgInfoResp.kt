/*
 * Holds an entry's id, name and two URLs read from the zip_url and img_url JSON fields.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class MapPandaExpressionImgInfoResp {
    var id: Long = 0
    var name: String = ""

    @JSONField(name = "zip_url")
    var zipUrl: String = ""

    @JSONField(name = "img_url")
    var imgUrl: String = ""
}
