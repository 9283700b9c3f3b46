/*
 * Gives the whole process one shared service through a companion object. The companion's init
 * block restores saved state before any forwarded call reaches the service.
 */
package com.brinotia.android.media.zip.assemble

import com.brinotia.android.media.zip.assemble.service.ZipAssembleService

class ZipAssembleUtil {
    companion object {
        private val zipAssembleService = ZipAssembleService()

        /**
         * This runs once, on first access to the companion, so saved states are loaded before
         * addWork or checkWorkDone read the map.
         */
        init {
            zipAssembleService.onCreate()
        }

        fun addWork(zipUrl: String) {
            zipAssembleService.addWork(zipUrl)
        }

        fun checkWorkDone(zipUrl: String): Boolean {
            return zipAssembleService.checkWorkDone(zipUrl)
        }

        fun onAppExit() {
            zipAssembleService.onDestroy()
        }

        fun onSaveState() {
            zipAssembleService.onSaveSate()
        }
    }
}
