/*
 * It has the same four kind lists as the scene material (background, role, prop and text) plus an
 * upack string, all starting empty.
 */
package com.alnedex.android.direct.service.bean

class TemplateMaterialElementOnApi {
    var upack: String = ""
    var bg: MutableList<BgMaterialElementBeanOnApi> = mutableListOf()
    var role: MutableList<BoneMaterialElementOnApi> = mutableListOf()
    var prop: MutableList<MaterialElementBeanOnApi> = mutableListOf()
    var text: MutableList<BlessWordBeanOnApi> = mutableListOf()
}
