/*
 * Progress value and message pair, starting at zero and empty.
 */
package com.alnedex.android.direct.service.bean.tweet

class AiTaskProgressResp {
    var progress: Float = 0F
    var msg: String = ""
}
