/*
 * Holds one text art style: a name, url, icon, list of WordArtAttr values, id and vip value. The
 * empty constructor keeps the defaults; the other sets every field except wordArtAttrList, which
 * stays an empty list.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.art

import com.alnedex.android.play.stage.core.draw.common.element.text.WordArtAttr

open class TextArtStyle {
    var name: String = ""
    var url: String = ""
    var icon: String = ""
    var wordArtAttrList:MutableList<WordArtAttr> = ArrayList()
    var id = 0
    var vip = 0

    constructor() : super()
    constructor(
        id: Int,
        name: String,
        url: String,
        vip: Int,
        icon: String,
        ) {
        this.id = id
        this.name = name
        this.url = url
        this.vip = vip
        this.icon = icon
    }
}
