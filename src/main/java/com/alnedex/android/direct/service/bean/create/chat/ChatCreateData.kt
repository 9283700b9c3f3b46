/*
 * Holds converted chat template data: canvas size, ordered paragraphs, speak animations per role
 * id and the subtitle line limit, filled in by ChatCreateDataUtil.
 */
package com.alnedex.android.direct.service.bean.create.chat

import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.callevex.android.inner.BuildConfig

class ChatCreateData {

    var vip: Int = 0
    var upack: String = ""

    /**
     * 宽度
     */
    var width = 1920

    /**
     * 高度
     */
    var height = 1080

    /**
     * Starts at 2, but both converters overwrite it with paragraph_list.size.
     */
    var paragraph_count = 2

    val paragraph_list: MutableList<ChatParagraph> = ArrayList()

    /**
     * 角色动画映射<角色 id, <动画类型, 动画列表>>
     */
    val role_special_animation_map: MutableMap<String, Map<String, List<BoneAnimationMaterialElement>>> =
        mutableMapOf()

    /**
     * 字幕一行的最大字符数量
     */
    var subTitleLineTextCount = BuildConfig.TEXT_LIMIT


}
