package com.alnedex.android.direct.service.bean

/**
 * A page request: count items after upack (empty for the first page).
 */
class PageInfo {
    var count: Int = 20
    var upack: String = ""
}
