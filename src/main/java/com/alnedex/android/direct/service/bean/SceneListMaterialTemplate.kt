/*
 * Holds an integer vip, an upack string and a list of scenes, starting at 0, empty and empty.
 */
package com.alnedex.android.direct.service.bean

/**
 * 场景列表的素材模板
 */
class SceneListMaterialTemplate {
    var vip: Int = 0
    var upack: String = ""
    var scene_list: List<SceneWholeMaterialTemplate> = ArrayList()
}
