package com.alnedex.android.direct.service.api.material

/**
 * What applying for a video motion capture answers: the task's id, name and status.
 */
class VideoMotionCaptureApplyResp {
    var id: Long = 0
    var name: String = ""
    var status: Int = 0
}
