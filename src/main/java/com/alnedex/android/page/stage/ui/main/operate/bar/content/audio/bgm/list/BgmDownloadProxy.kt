/*
 * Wraps the shared download service from ServiceContext: it starts a url only when that url is not
 * already downloading, and adds or removes progress listeners.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.bgm.list

import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.download.SimpleFileDownloadParamCallBack

class BgmDownloadProxy () {

    /**
     * A repeated request for an in-flight url is dropped.
     */
    fun download(url:String){
        if(!ServiceContext.downloadFile().downloading(url)){
            ServiceContext.downloadFile().download(url)
        }
    }

    fun setListener(listener:SimpleFileDownloadParamCallBack){
        ServiceContext.downloadFile().listenProgress(listener)
    }

    fun unsetListener(listener:SimpleFileDownloadParamCallBack){
        ServiceContext.downloadFile().unListen(listener)
    }
}
