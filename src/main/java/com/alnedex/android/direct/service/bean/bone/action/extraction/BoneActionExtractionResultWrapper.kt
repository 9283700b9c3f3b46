/*
 * Response envelope carrying status codes, a message and an optional app-side result in data.
 */
package com.alnedex.android.direct.service.bean.bone.action.extraction

class BoneActionExtractionResultWrapper {

    var biz_code = 0

    var code = 0

    var data: BoneActionExtractionResult? = null

    var msg = ""

}
