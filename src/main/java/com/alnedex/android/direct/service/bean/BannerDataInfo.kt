/*
 * Banner entry fields, with open_type starting at 1, other numbers at 0 and strings empty.
 */
package com.alnedex.android.direct.service.bean

open class BannerDataInfo {
    var c_type: Int = 0
    var enable_share: Int = 0
    var id: Int = 0
    var title: String = ""
    var desc: String = ""
    var img_url: String = ""
    var link_url: String = ""

    /* 行为上报URL */
    var report_link: String = ""
    var open_type: Int = 1
}
