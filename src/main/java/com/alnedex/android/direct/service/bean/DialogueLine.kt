/*
 * One spoken line, holding the speaker's name and its text.
 */
package com.alnedex.android.direct.service.bean

class DialogueLine {
    var speaker: String = ""
    var text: String = ""
}
