/*
 * Mutable holder for a video id and URL, plus a watermark image URL and its left/top offset.
 */
package com.brinotia.android.media.video.process.bean

class VideoCreateParam {
    var video_id: String = ""
    var video_url: String = ""
    var water_mask_url: String = ""
    var water_mask_left = 0
    var water_mask_top = 0
}
