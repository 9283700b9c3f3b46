/*
 * Plain mutable record of one typeface entry: an id, display name, url and font file path.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.typeface

open class TextStyle {
    var id = 0
    var name = ""
    var url = ""
    var path = ""

    constructor() {}
    constructor(id: Int, name: String, url: String, path: String) {
        this.id = id
        this.name = name
        this.url = url
        this.path = path
    }
}
