/*
 * One scene's template, bundling an optional scale effect and camera action with lists of scene
 * materials, roles, text and goods. The two single objects default to null, so callers must
 * null-check them before use. The list properties start as empty mutable lists but are exposed as
 * read-only List, so code should replace them rather than modify them through this type.
 */
package com.alnedex.android.direct.service.bean.template

import com.alnedex.android.direct.service.bean.SceneMaterialTemplate
import com.alnedex.android.direct.service.bean.template.action.CameraTransformAction
import com.alnedex.android.direct.service.bean.template.effect.ScaleEffectInfo
import com.alnedex.android.direct.service.bean.template.element.TemplateGoodElement
import com.alnedex.android.direct.service.bean.template.element.TemplateRoleElement
import com.alnedex.android.direct.service.bean.template.element.TemplateTextElement

/**
 *  单个场景的模板
 */
class SceneWholeMaterialTemplate {

    var scale_effect: ScaleEffectInfo? = null

    // 相机信息
    var transform_action :CameraTransformAction? = null

    // 单个场景素材
    var scene: List<SceneMaterialTemplate> = mutableListOf()

    /**
     * Role, text and good elements, each empty by default.
     */
    var role: List<TemplateRoleElement> = mutableListOf()
    var text: List<TemplateTextElement> = mutableListOf()
    var good: List<TemplateGoodElement> = mutableListOf()
}
