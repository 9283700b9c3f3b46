/*
 * An open, mutable message holder whose fields start as empty strings or zero, except type and
 * lint_type, which start at -1.
 */
package com.alnedex.android.direct.service.bean

open class MsgBean {
    var title = ""
    var content = ""
    var link = ""
    var level = 0
    var msg_id = 0L
    var type = -1
    var lint_type = -1
    var time = 0L
    var related_id = 0L
}
