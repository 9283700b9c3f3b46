/*
 * Url and path holder passed to AudioPlayerListener callbacks, both defaulting empty.
 */
package com.syneren.android.media.audio.listener

class PlaySession {
    /**
     * 文件url地址
     */
    var url: String = ""

    /**
     * 文件本地路径
     */
    var path: String = ""
}
