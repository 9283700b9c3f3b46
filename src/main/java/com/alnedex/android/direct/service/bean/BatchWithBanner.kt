/*
 * Named, typed batch of banner entries; the list starts empty.
 */
package com.alnedex.android.direct.service.bean

open class BatchWithBanner {
    var type: Int  = 0
    var name: String = ""
    var list: List<BannerDataInfo> =  ArrayList()
}
