/*
 * Paragraph as the server sends it, with snake_case names kept as field names.
 */
package com.alnedex.android.direct.service.bean

class PlayParagraphOnApi {
    var name: String = ""

    var title: String = ""

    var content: String = ""

    var img_url: String = ""

    /**
     * Starts at 5, unlike the other fields, which start empty.
     */
    var duration: Int = 5
}
