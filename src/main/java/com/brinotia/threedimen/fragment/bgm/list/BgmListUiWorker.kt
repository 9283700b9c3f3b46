/*
 * Row updates that BgmActionProxy asks the list UI for, keyed by remote url or by downloaded local
 * path.
 */
package com.brinotia.threedimen.fragment.bgm.list

interface BgmListUiWorker {

    fun refreshAll()

    fun refreshPlayProgressByLocalPath(localPath: String, nowPosition: Long, fullDuration: Long)

    fun refreshPlayProgressByUrl(url: String, nowPosition: Long, fullDuration: Long)

    /**
     * finish is true when playback ended and false when it started.
     */
    fun refreshPlayStateByLocalPath(finish: Boolean, localPath: String)

    fun refreshPlayStateByUrl(finish: Boolean, url: String)

    fun setDownloadFailByUrl(url: String)

    fun setLocalPathByUrl(url: String, localPath: String)

}
