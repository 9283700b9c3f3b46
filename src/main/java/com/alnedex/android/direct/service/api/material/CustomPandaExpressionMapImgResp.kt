/*
 * Same shape as the map image response, but its list entries are MapPandaExpressionImgInfoResp.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class CustomPandaExpressionMapImgResp {

    var pack: String = ""

    @JSONField(name = "map_img_list")
    var mapList: MutableList<MapPandaExpressionImgInfoResp> = mutableListOf()
}
