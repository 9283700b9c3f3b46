/*
 * Wraps an upack string and a list of nullable DanmukuEntity items.
 */
package com.alnedex.android.direct.service.bean

class DanmukuBean {
    var upack: String = ""
    var barrages: List<DanmukuEntity?> = ArrayList()
}
