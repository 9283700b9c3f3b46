/*
 * API shape of a bone action, with its loop flag and loop count kept as raw ints.
 */
package com.alnedex.android.direct.service.bean.bone

class BoneAction{
    var id: Long = 0
    /**
     * Passed unchanged into support_loop by convertBoneActionDetailOnApi.
     */
    var is_loop: Int = 0
    var loop_count: Int = 0
    var name: String = ""
    var img_url:String = ""
    var url:String = ""//骨骼动画数据，用于设置给骨骼数据来复现动画
}
