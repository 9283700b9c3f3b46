/*
 * Bone animation element that adds playback settings to the inherited remote element fields.
 * move_speed starts at 100 and every other setting starts at 0 or null.
 */
package com.alnedex.android.direct.service.bean

class BoneAnimationMaterialElement(id: Int, name: String, type: Int, value: String) : OwnerRemoteMaterialElement(id, name, type, value) {
    var support_loop = 0
    var loop_count = 0
    var move_speed = 100
    var place_type = 0
    var play_ratio = 0
    var round = 0

    //是否支持视频局部重复播放
    var support_repeat = 0
    var from_type = 0
    var main_type: String? = null
}
