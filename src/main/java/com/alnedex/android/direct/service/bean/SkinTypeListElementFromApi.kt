/*
 * Groups skins under one category id and name, with a count value.
 */
package com.alnedex.android.direct.service.bean

class SkinTypeListElementFromApi {
    var cate_id: Int = 0
    var cate_name: String = ""
    var count: Int = 0
    var skin_list: MutableList<SkinBaseInfoElementFromApi> = mutableListOf()
}
