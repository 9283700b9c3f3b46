/*
 * Mutable holder for vip, a scene list and upack, each given a default value.
 */
package com.alnedex.android.direct.service.bean

class TemplateSceneMaterialElementOnApi {
    var vip = 0

    var scene: List<SceneMaterialElementOnApi> = ArrayList()

    var upack: String = ""
}
