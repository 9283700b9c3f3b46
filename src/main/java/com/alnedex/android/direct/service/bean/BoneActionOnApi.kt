/*
 * API form of a bone action mapped by fastjson, where two fields take different JSON key names.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField

class BoneActionOnApi {
    var anime_repeat: Int = 0

    var compound: String? = null

    var id: Int = 0

    /*是否能循环 0， 1*/
    @JSONField(name = "is_loop")
    var loop: Int = 0

    /** 循环 次数 */
    var loop_count = 0

    var move_speed: Int = 0

    var name: String = ""

    /**  播放比例 */
    var play_ratio: Int = 0

    var value: String = ""

    var round: Int = 0

    @JSONField(name = "icon_url")
    var iconUrl: String = ""

    // 1:功能/2:表情
    var src_type: Int = 0
    // 0:系统/1:用户
    var from_type: Int = 1

    var place_type = 0
    var uid: Long = 0
}
