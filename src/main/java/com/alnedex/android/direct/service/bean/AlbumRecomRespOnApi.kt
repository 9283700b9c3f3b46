/*
 * Parses an album list from the album_list JSON field, with a pack string.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField

class AlbumRecomRespOnApi {

    @JSONField(name = "album_list")
    var albumList: List<AblumInfoDetail> = ArrayList()
    var pack: String= ""
}
