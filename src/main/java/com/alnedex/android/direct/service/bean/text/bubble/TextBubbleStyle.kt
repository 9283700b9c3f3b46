/*
 * Holds a subtitle bubble style's id, url, name, icon, params and vip value.
 */
package com.alnedex.android.direct.service.bean.text.bubble

//气泡字幕数据模型
open class TextBubbleStyle {
    var id: Int = 0
    var url: String = ""
    // 气泡的风格名称
    var name: String = ""
    //气泡的风格表情
    var icon: String = ""
    
    var params: String = ""
    var vip = 0

    /**
     * Leaves every field at its default.
     */
    constructor()

    /**
     * Sets every field except params, which stays empty.
     */
    constructor(id: Int, name: String, url: String, vip: Int, icon: String) {
        this.id = id
        this.name = name
        this.url = url
        this.vip = vip
        this.icon = icon
    }
}
