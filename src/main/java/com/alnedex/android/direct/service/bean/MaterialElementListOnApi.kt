/*
 * Page of server materials: the list, a clear flag and an upack string.
 */
package com.alnedex.android.direct.service.bean

open class MaterialElementListOnApi {
    var clear: Boolean = false

    var upack: String = ""

    var list: List<MaterialElementBeanOnApi> = arrayListOf()
}
