/*
 * Response model carrying a single message string, empty by default.
 */
package com.alnedex.android.direct.service.api.trade

class CrashApplyResp {

    var msg: String = ""
}
