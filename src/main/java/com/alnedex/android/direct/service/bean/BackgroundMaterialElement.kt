/*
 * Extends MaterialElement for backgrounds, adding an optional audio bean, a repeat flag that
 * starts as SUPPORT_REPEAT_DENI, and a list of role rectangles.
 */
package com.alnedex.android.direct.service.bean

import com.alnedex.android.direct.service.bean.display.Rect

open class BackgroundMaterialElement (id: Int, name: String, type: Int, value: String, report_link: String = "") : MaterialElement(id, name, type, value, report_link){
    var audio: MaterialElementAudioBeanOnApi? = null

    var repeat = BgMaterialAttr.SUPPORT_REPEAT_DENI
        set(value) { field = value }

    // 角色区域
    var role_rect_list: MutableList<Rect> = ArrayList()
}
