/*
 * Drives the singleton AudioPlayerPool: each play call first releases the pool, then starts the
 * url or path with the given listener.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.bgm.list

import com.syneren.android.media.audio.AudioPlayerPool
import com.syneren.android.media.audio.listener.AudioPlayerListener

class BgmPlayProxy() {

    fun cancelAll(){
        AudioPlayerPool.singleInstance().releaseSafely()
    }

    fun playUrl(url:String,audioPlayerListener:AudioPlayerListener){
        AudioPlayerPool.singleInstance().releaseSafely()
        AudioPlayerPool.singleInstance().playForUrl(url,audioPlayerListener)
    }

    fun playPath(localPath:String,audioPlayerListener:AudioPlayerListener){
        AudioPlayerPool.singleInstance().releaseSafely()
        AudioPlayerPool.singleInstance().playForPath(localPath,audioPlayerListener)
    }

    /**
     * Both stop methods ignore their argument and release the whole pool, as cancelAll does.
     */
    fun stopPlayUrl(url:String){
        AudioPlayerPool.singleInstance().releaseSafely()
    }

    fun stopPlayPath(localPath:String){
        AudioPlayerPool.singleInstance().releaseSafely()
    }

}
