/*
 * Snake_case work record in which only root_id and parent_id default to -1, while the other
 * numbers default to 0.
 */
package com.alnedex.android.direct.service.bean

class DraftOnLineBeanOnApi {
    var work_id: Long = 0
    var title: String = ""
    var width: Int = 0
    var height: Int = 0
    var host_img: String = ""
    var scene: Int = 0
    var drama_id: Long = 0
    var root_id: Long = -1
    var parent_id: Long = -1
}
