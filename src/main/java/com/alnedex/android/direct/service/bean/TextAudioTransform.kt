/*
 * Mutable holder for a duration, an is_sen flag and three non-null string fields.
 */
package com.alnedex.android.direct.service.bean

class TextAudioTransform {
    var duration = 0
    var is_sen = false
    var text: String = ""
    var link_url: String = ""
    var content: String = ""
}
