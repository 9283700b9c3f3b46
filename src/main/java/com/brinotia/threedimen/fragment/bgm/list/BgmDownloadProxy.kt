/*
 * Wraps the download service obtained from ServiceLocator: it starts a url download unless that
 * url is already downloading, and it adds or removes progress listeners.
 */
package com.brinotia.threedimen.fragment.bgm.list

import com.alnedex.android.direct.service.service.download.SimpleFileDownloadParamCallBack
import com.callevex.android.inner.ServiceLocator

class BgmDownloadProxy {

    fun download(url: String) {
        val service = ServiceLocator.getDownloadFileService()
        // Prevents a second download of the same url when a row is tapped again.
        if (!service.downloading(url)) {
            service.download(url)
        }
    }

    fun setListener(listener: SimpleFileDownloadParamCallBack) {
        ServiceLocator.getDownloadFileService().listenProgress(listener)
    }

    fun unsetListener(listener: SimpleFileDownloadParamCallBack) {
        ServiceLocator.getDownloadFileService().unListen(listener)
    }

}
