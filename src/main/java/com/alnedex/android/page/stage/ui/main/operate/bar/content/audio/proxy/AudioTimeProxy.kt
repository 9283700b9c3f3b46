/*
 * Holds a mutable playback time that other audio proxies read.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.proxy

// 当前播放时间
class AudioTimeProxy {
    var currentTime:Long = 0
}
