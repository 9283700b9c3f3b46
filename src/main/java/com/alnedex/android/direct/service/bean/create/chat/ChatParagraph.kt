/*
 * Holds one scene of a chat: optional background scene or image, roles with their left or right
 * direction, subtitle entries, role rectangles keyed by role id string, and camera scale info that
 * stays an empty ParagraphScaleInfo when no scale effect is given.
 */
package com.alnedex.android.direct.service.bean.create.chat

import com.alnedex.android.direct.service.bean.BackgroundMaterialElement
import com.alnedex.android.direct.service.bean.display.Rect
import com.alnedex.android.direct.service.bean.display.paragraph.ParagraphScaleInfo
import com.alnedex.android.direct.service.bean.material.PiecesSceneMaterialElement

/**
 * 章节数据
 */
class ChatParagraph {

    /**
     * 背景场景
     */
    var bg_scene: PiecesSceneMaterialElement? = null

    /**
     * 背景图片
     */
    var bg_img: BackgroundMaterialElement? = null


    var role_list: MutableList<RoleWrapper> = mutableListOf()

    var text: MutableList<TextWrapper> = mutableListOf()

    /**
     * 角色的空间位置<id,位置数据>
     */
    var role_area_map: MutableMap<String, Rect> = mutableMapOf()

    /**
     * 分镜缩放信息
     */
    var paragraph_scale_info: ParagraphScaleInfo = ParagraphScaleInfo()
}
