package com.brinotia.threedimen.fragment.bgm.list

import com.callevex.android.inner.LoadCallback
import com.callevex.android.inner.ServiceLocator

class BgmDownloadProxy {

    /**
     * A url that is already active or pending is ignored, so repeated taps queue only one
     * download.
     */
    fun download(url: String) {
        val service = ServiceLocator.getDownloadFileService()
        if (!service.activeUrls.contains(url) && !service.pendingUrls.contains(url)) {
            ServiceLocator.getDownloadFileService().run {
                pendingUrls.add(url)
                scheduleNext()
            }
        }
    }

    /**
     * The listener lives on the shared service and stays registered until unsetListener is called.
     */
    fun setListener(listener: LoadCallback) {
        ServiceLocator.getDownloadFileService().callbacks.add(listener)
    }

    fun unsetListener(listener: LoadCallback) {
        ServiceLocator.getDownloadFileService().callbacks.remove(listener)
    }

}
