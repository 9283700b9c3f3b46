/*
 * JSON model of one page of map images plus the total page count.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class CustomMapImgPageResp {

    var totalPage: Int = 0

    @JSONField(name = "map_img_list")
    var mapList: MutableList<MapImgInfoResp> = mutableListOf()

}
