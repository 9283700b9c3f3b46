/*
 * Mutable work record whose property names mostly mirror snake_case keys, and only editUser is
 * renamed through JSONField.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.direct.service.api.material.EditUserInfoResp

open class DramaInfo {
    var work_id: Long = 0

    var uname: String = ""

    var image_url: String = ""

    var title: String = ""

    var type: Int = 3

    var like: Long = 0

    var pv: Long = 0

    var uid: Long = 0

    var tags: MutableList<String> = ArrayList()

    var head_image: String = ""
    var create_time: Long = 0

    var link_url: String = ""

    var desc: String = ""

    var open_type: Int = 2

    var share: String = ""

    @JSONField(name = "edit_user")
    var editUser: List<EditUserInfoResp> = ArrayList()

    /**
     * Width and height fall back to 720 by 1280 from DramaInfoKt when nothing sets them.
     */
    var width: Int = DEFAULT_DRAMA_WIDTH
    var height: Int = DEFAULT_DRAMA_HEIGHT

    var duration: Int = 0

    var likeCount: Int = 0

    var edit: Long = 0

    /**
     * The default of 1 equals DramaInfoAttr.SRC_ORIGIN, and SRC_EDIT is 2.
     */
    var src: Int = 1

    var group_id: Int = 0

    var status: Int = 2

    var drama_id: Int = 0
    /**
     * parent stays an untyped fastjson JSONObject and may be null, so readers must check it before
     * use.
     */
    var parent: JSONObject? = null
    var audio_url: String = ""

    var open_url: String = ""

    var report_link: String = ""

    var draft: String = ""

    var show: Int = 0
}
