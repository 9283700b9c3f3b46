/*
 * Pairs a count with a current entry, which starts as an empty AiTaskProgressResp.
 */
package com.alnedex.android.direct.service.bean.tweet

class AiTaskServerStatus {
    var count: Int = 0
    var current: AiTaskProgressResp = AiTaskProgressResp()
}
