/*
 * One template made of several scene templates, plus vip and upack fields.
 */
package com.alnedex.android.direct.service.bean.template

/**
 *  单个模板，多个场景
 */
class WorkMaterialTemplate {
    var vip = 0
    var upack: String = ""
    var scene_list: List<SceneWholeMaterialTemplate> = mutableListOf()
}
