/*
 * A text string with its audio URL, and a duration and aiType that default to zero.
 */
package com.alnedex.android.direct.service.bean.create.template.element

class TextInfo(var text: String, var audioUrl: String, var audioDuration: Long = 0, var aiType: Int = 0) {
}
