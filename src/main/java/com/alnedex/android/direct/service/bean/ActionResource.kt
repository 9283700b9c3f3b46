/*
 * Holds resource entries with a pack string and a clear flag.
 */
package com.alnedex.android.direct.service.bean


open class ActionResource{
    var upack: String = ""
    /** 是否需要clear */
    var clear: Boolean = false
    /** 列表 */
    var list: List<ResourceInfo> = ArrayList()
}
