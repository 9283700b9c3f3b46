/*
 * Carries banner albums and regular albums returned together, plus a pack string.
 */
package com.alnedex.android.direct.service.bean

/**
 * 专辑和banner的返回数据
 */
class AlbumTypeBeanOnApi {
    var banner: List<AblumInfoDetail> = ArrayList()
    var album: List<AblumInfoDetail> = ArrayList()
    var upack: String = ""
}
