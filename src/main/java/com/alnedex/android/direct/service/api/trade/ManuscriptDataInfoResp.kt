/*
 * Model with an id and draft, video and album URLs, defaulting empty.
 */
package com.alnedex.android.direct.service.api.trade

class ManuscriptDataInfoResp {

    var did: Long = 0
    var draft_url: String = ""
    var video_url: String = ""//视频模板
    var album_url: String = ""
}
