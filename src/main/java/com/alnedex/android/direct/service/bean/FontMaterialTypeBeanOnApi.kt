/*
 * Snake_case font material record holding font, icon and select-state image URLs, plus a vip
 * value, id, params and name.
 */
package com.alnedex.android.direct.service.bean

class FontMaterialTypeBeanOnApi {
    var font_url: String = ""
    var icon_url: String = ""
    var unselect_url: String = ""
    var select_url: String = ""
    var vip: Int = 0
    var font_id: Int = 0
    var params: String = ""
    var name: String = ""
}
