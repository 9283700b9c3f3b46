/*
 * API form of one background element, turned into a BackgroundMaterialElement by
 * BackgroundMaterialElementUtil.
 */
package com.alnedex.android.direct.service.bean

import com.alnedex.android.direct.service.bean.template.util.LocateRect

class BgMaterialElementBeanOnApi {
    var audio: MaterialElementAudioBeanOnApi? = null
    var bg_id = 0
    var cat_id: Long = 0
    var name = ""
    /**
     * The conversion does not read this field; it derives the type from value.format instead.
     */
    var type = MaterialElementType.COLOR
        set(value) {field = value}
    var report_link: String = ""
    var value = MaterialValueBeanOnApi()
    var repeat: Int = BgMaterialAttr.SUPPORT_REPEAT_DENI    //1:支持重复上传,2:不支持重复上传

    var position: List<LocateRect> = ArrayList()
}
