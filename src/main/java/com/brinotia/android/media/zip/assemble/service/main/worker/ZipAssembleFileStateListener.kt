/*
 * A worker reports each state change of a zip URL to its owner through this callback.
 */
package com.brinotia.android.media.zip.assemble.service.main.worker

import com.brinotia.android.media.zip.assemble.bean.service.ZipAssembleFileState

interface ZipAssembleFileStateListener {
    fun onAssembleFileStateChange(zipFileUrl: String, state: ZipAssembleFileState)
}
