/*
 * JSON model of map images read from map_img_list, together with a pack string.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class CustomMapImgResp {

    var pack: String = ""

    @JSONField(name = "map_img_list")
    var mapList: MutableList<MapImgInfoResp> = mutableListOf()

}
