/*
 * Identifies a skin by skin and bone ids, with its name and URL.
 */
package com.alnedex.android.direct.service.bean

class SkinBaseInfoElementFromApi {
    var skin_id: Long = 0
    var bone_id: Long = 0
    var name: String = ""
    var url: String = ""//skin's download url
}
