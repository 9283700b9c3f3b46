/*
 * Holds the content of one template paragraph. The background scene, camera transform and scale
 * info start null and stay null until set. Goods, text and roles each start as an empty mutable
 * list. Every field is a var, so a whole list can be replaced as well as filled.
 */
package com.alnedex.android.direct.service.bean.create.template

import com.alnedex.android.direct.service.bean.create.template.element.CreateRoleElement
import com.alnedex.android.direct.service.bean.create.template.element.CreateTextElement
import com.alnedex.android.direct.service.bean.display.paragraph.ParagraphScaleInfo
import com.alnedex.android.direct.service.bean.material.PiecesSceneMaterialElement
import com.alnedex.android.direct.service.bean.template.action.CameraTransformAction
import com.alnedex.android.direct.service.bean.template.element.TemplateGoodElement

class TemplateParagraph {
    var bg_scene: PiecesSceneMaterialElement? = null
    var paragraph_transform_info: CameraTransformAction? = null
    /**
     * Carries a duration and a list of rects for this paragraph.
     */
    var paragraph_scale_info: ParagraphScaleInfo? = null
    var good: MutableList<TemplateGoodElement> = ArrayList()
    var text: MutableList<CreateTextElement> = ArrayList()
    var role_list: MutableList<CreateRoleElement> = ArrayList()
}
