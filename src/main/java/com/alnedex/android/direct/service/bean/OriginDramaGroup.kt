/*
 * Page of DramaGroup entries with the same clear flag and upack string.
 */
package com.alnedex.android.direct.service.bean

class OriginDramaGroup {
    var clear: Boolean = false

    var list: List<DramaGroup> = arrayListOf()

    var upack: String = ""
}
