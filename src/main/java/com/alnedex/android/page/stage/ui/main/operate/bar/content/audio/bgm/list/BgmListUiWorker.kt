package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.bgm.list

/**
 * recyclerView 的控制者，用于修改recyclerView的数据
 */
interface BgmListUiWorker {
    /**
     * 通过url设置播放状态，true 播放完成, false 播放中，需要展示进度
     */
    fun refreshPlayStateByUrl(finish:Boolean ,url:String?)

    /**
     * 通过localPath设置播放状态，true 播放完成, false 播放中，需要展示进度
     */
    fun refreshPlayStateByLocalPath(finish:Boolean,localPath:String?)

    /**
     * 通过url刷新播放进度
     */
    fun refreshPlayProgressByUrl(url:String?,nowPosition:Long,fullDuration:Long)

    /**
     * 通过localPath刷新播放进度
     */
    fun refreshPlayProgressByLocalPath(localPath:String?,nowPosition:Long,fullDuration:Long)

    /**
     * 通过url设置下载失败
     */
    fun setDownloadFailByUrl(url:String?)

    /**
     * 通过url设置下载成功，设置语音的localPath
     */
    fun setLocalPathByUrl(url:String?,localPath:String?)

    /**
     * 刷新所有item
     */
    fun refreshAll()

}
