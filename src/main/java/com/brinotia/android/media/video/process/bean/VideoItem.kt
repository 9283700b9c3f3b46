/*
 * Mutable record of a video's id, URL and local path, each defaulting to an empty string.
 */
package com.brinotia.android.media.video.process.bean

class VideoItem {
    var id: String = ""
    var url: String = ""
    var path: String = ""
}
