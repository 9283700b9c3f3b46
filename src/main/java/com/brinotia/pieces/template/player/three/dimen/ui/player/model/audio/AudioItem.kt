package com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio

/**
 * Represents an audio file with its text, online URL and local file path.
 */
class AudioItem {
    /**
     * Fields start as empty strings rather than null, so toString never prints null.
     */
    var text: String = ""
    var audioOnlineUrl: String = ""
    var audioLocalPath: String = ""

    override fun toString(): String {
        return "AudioItem(text='$text', audioOnlineUrl='$audioOnlineUrl', audioLocalPath='$audioLocalPath')"
    }
}
