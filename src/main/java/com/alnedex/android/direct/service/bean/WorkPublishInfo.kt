package com.alnedex.android.direct.service.bean

/**
 * What publishing a work answers: its id and the url to share it.
 */
class WorkPublishInfo {
    var id: Long = 0
    var share_url: String = ""
}
