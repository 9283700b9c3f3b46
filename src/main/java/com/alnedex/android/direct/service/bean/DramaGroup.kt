/*
 * An id, name and String size fixed at construction, over a replaceable child_list of DramaInfo.
 */
package com.alnedex.android.direct.service.bean

class DramaGroup(
    val did: Int = 0,
    val dname: String = "",
    val size: String = "",
    var child_list: List<DramaInfo> = ArrayList()
)
