/*
 * Result of a draw: an award amount and a message, defaulting to zero and empty.
 */
package com.alnedex.android.direct.service.bean.user.mission

class DrawInfoResp {
    var award: Long = 0
    var msg = ""
}
