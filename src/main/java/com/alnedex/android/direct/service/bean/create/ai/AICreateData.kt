/*
 * Settings and content for AI video creation: paragraph limits, output size, text line limit,
 * paragraphs, per-role animation lists and an upack string.
 */
package com.alnedex.android.direct.service.bean.create.ai

import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement

class AICreateData {

    var vip: Int = 0

    var paragraph_count: Int = 2//最多支持几段小视频

    var paragraph_default_time: Int = 5//每段小视频默认时长

    var display_width: Int = 720//视频宽度

    var display_height: Int = 1280//视频输出高度

    var text_max_lines: Int = 4//单段文字最多支持几行

    val paragraph_list: MutableList<AIParagraph> = ArrayList()

    /**
     * The LinkedHashMap keeps role keys in insertion order.
     */
    var role_special_animation_map: MutableMap<String,Map<String, List<BoneAnimationMaterialElement>>> = LinkedHashMap()

    var upack: String = ""
}
