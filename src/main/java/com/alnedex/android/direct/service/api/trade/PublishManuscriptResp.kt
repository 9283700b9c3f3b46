/*
 * Reply to publishing or updating: manuscript id, plus pack.
 */
package com.alnedex.android.direct.service.api.trade

class PublishManuscriptResp {

    /**
     * 稿件ID
     */
    var id: Long = 0L

    var pack: String = ""
}
