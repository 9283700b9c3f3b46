/*
 * Models a skin with its base URL, icon, owner uid, default and grouped bone actions, report URLs
 * and pack data. The JSON mapper can use the empty primary constructor, and code can use the
 * secondary one.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField

class SkinMaterialElementOnApi() {
    var name: String = ""
    var url: String = ""//底模的url
    var icon: String = ""
    var img_assemble_url: String = ""
    var type: Int = 0

    /**
     * Stores an empty string for each null name, url or icon. The property initializers run in the
     * primary constructor before this body, so sk_id and uid keep the values set here.
     */
    constructor(sk_id: Int, name: String?, url: String?, icon: String?, uid: Long, type: Int) : this() {
        this.sk_id = sk_id
        this.name = name ?: ""
        this.url = url ?: ""
        this.icon = icon ?: ""
        this.uid = uid; //关联用户id
        this.type = type
    }

    var sk_id: Int = 0
    var uid: Long = 0
    /**
     * fastjson reads and writes this field under the JSON key animation_default.
     */
    @field:JSONField(name = "animation_default")
    var animation: BoneActionOnApi? = null
    var speak: MutableList<BoneActionOnApi> = mutableListOf()
    var blink: MutableList<BoneActionOnApi> = mutableListOf()
    var animation_list: MutableList<BoneActionOnApi> = mutableListOf() // 动作-> 子动作
    var face_list: MutableList<BoneActionOnApi> = mutableListOf() // 表情-> 子动作
    var body_list: MutableList<BoneActionOnApi> = mutableListOf() // 肢体-> 子动作
    var other_action_list: MutableList<BoneActionOnApi> = mutableListOf() // 其它加上不归组的 子动作
    var report_list: MutableList<String> = mutableListOf() // url
    var pack: String = ""
    var pack_list: MutableList<BpackTypeResp> = mutableListOf()
}
