/*
 * Groups vip, upack and an initially empty list of scene templates.
 */
package com.alnedex.android.direct.service.bean

class SceneListMaterialTemplateNoText {
    var vip: Int = 0
    var upack: String = ""
    var scene_list: MutableList<SceneWholeMaterialTemplateNoText> = mutableListOf()
}
