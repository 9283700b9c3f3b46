/*
 * Sorts a scene's elements into four mutable lists by kind (background, role, prop and text
 * entries), each starting empty.
 */
package com.alnedex.android.direct.service.bean

class SceneMaterialElementOnApi {
    var bg: MutableList<BgMaterialElementBeanOnApi> = mutableListOf()
    var role: MutableList<BoneMaterialElementOnApi> = mutableListOf()
    var prop: MutableList<MaterialElementBeanOnApi> = mutableListOf()
    var text: MutableList<BlessWordBeanOnApi> = mutableListOf()
}
