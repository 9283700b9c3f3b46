/*
 * Subtitle entry; duration defaults to zero and every string defaults to empty.
 */
package com.alnedex.android.direct.service.bean.material

class ThreeDimenAiSubTitleInfoBean {
    var duration: Int = 0
    var text: String = ""
    var localPath: String = ""
    var linkUrl: String = ""
    var roleName: String = ""
}
