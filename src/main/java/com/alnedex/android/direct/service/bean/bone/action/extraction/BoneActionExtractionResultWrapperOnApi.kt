/*
 * The same envelope as the server sends it, with data still in API shape and null when absent.
 */
package com.alnedex.android.direct.service.bean.bone.action.extraction

class BoneActionExtractionResultWrapperOnApi {

    var biz_code = 0

    var code = 0

    var data: BoneActionExtractionResultOnApi? = null

    var msg = ""

}
