/*
 * Recommended drama list with a clear flag and an upack string.
 */
package com.alnedex.android.direct.service.bean

open class RecomDrama {
    var clear : Boolean = false
    var upack : String = ""
    var list : MutableList<DramaInfo> = mutableListOf()
}
