/*
 * Bundles a scene's template entries with its role elements and an optional scale effect;
 * scale_effect stays null unless set, so readers must null-check it.
 */
package com.alnedex.android.direct.service.bean

import com.alnedex.android.direct.service.bean.template.effect.ScaleEffectInfo
import com.alnedex.android.direct.service.bean.template.element.TemplateRoleElement

class SceneWholeMaterialTemplateNoText {
    var scene: MutableList<SceneMaterialTemplate> = mutableListOf()
    var role: MutableList<TemplateRoleElement> = mutableListOf()
    var scale_effect: ScaleEffectInfo? = null
}
