/*
 * Groups a named script's speakers with its ordered DialogueLine entries.
 */
package com.alnedex.android.direct.service.bean

class ConversationScript {
    var name: String = ""
    var speakers: List<RoleBrief> = ArrayList()
    var lines: List<DialogueLine> = ArrayList()
}
