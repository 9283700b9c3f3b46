/*
 * Open video record with all-mutable snake_case fields, where work_id is an Int, unlike the Long
 * in DramaInfo.
 */
package com.alnedex.android.direct.service.bean

open class LearnVideo {
    var duration: Int = 0
    var work_id: Int = 0
    var title: String = ""
    var uname: String = ""
    var head_image: String = ""
    var desc: String = ""
    var link_url: String = ""
    var share: String = ""
    var image_url: String = ""
}
