/*
 * Mutable holder for one string, content, which starts empty rather than null.
 */
package com.alnedex.android.direct.service.bean.translate

class TranslateResp {
    var content: String = ""
}
