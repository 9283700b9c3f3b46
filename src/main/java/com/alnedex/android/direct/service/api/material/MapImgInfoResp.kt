/*
 * Holds an image entry's id, name, icon and its map_url field as mapImgUrl.
 */
package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

class MapImgInfoResp {
    var id: Long = 0
    var name: String = ""
    var icon: String = ""

    @JSONField(name = "map_url")
    var mapImgUrl: String = ""
}
