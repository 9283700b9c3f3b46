/*
 * API shape of a skin; the converters narrow its id to Int and copy the rest.
 */
package com.alnedex.android.direct.service.bean.bone

class Skin {
    var id: Long = 0
    var name: String = ""
    var img_url: String = ""
    var url: String = ""
}
