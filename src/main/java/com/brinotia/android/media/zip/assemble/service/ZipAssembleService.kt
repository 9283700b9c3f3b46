/*
 * Tracks, per zip URL, a state code in one map and stores that map as JSON under
 * ZIP_ASSEMBLE_INFO. onCreate restores the map and saveInfo writes it back. addWork records a new
 * URL as JUST_KNOWN and runs a worker for it on the calling thread. The worker reports each step
 * back through onAssembleFileStateChange, which overwrites the URL's code. checkWorkDone is true
 * only once the code is FINISH.
 */
package com.brinotia.android.media.zip.assemble.service

import com.brinotia.android.media.zip.assemble.bean.service.ZipAssembleFileState
import com.brinotia.android.media.zip.assemble.bean.service.ZipAssembleInfo
import com.brinotia.android.media.zip.assemble.bean.service.ZipAssembleInfoUtil
import com.brinotia.android.media.zip.assemble.service.main.worker.ZipAssembleFileStateListener
import com.brinotia.android.media.zip.assemble.service.main.worker.ZipAssembleWorker
import com.brinotia.client.os.layer.data.json.JSONUtil
import com.brinotia.client.os.layer.property.StringFilePropertyHolder

class ZipAssembleService : ZipAssembleFileStateListener {
    companion object {
        var ZIP_ASSEMBLE_INFO = "zip_assemble_info.json"
    }

    /**
     * This is the single in-memory holder. onCreate copies saved values into it rather than
     * replacing the object.
     */
    private val zipAssembleInfo = ZipAssembleInfo()

    fun onCreate() {
        val json = StringFilePropertyHolder.get(ZIP_ASSEMBLE_INFO)
        if (json != null) {
            val info = JSONUtil.parseObjectByClass(json, ZipAssembleInfo::class.java)
            if (info != null) {
                runOnInfo {
                    ZipAssembleInfoUtil.copy(info, it)
                }
            }
        }
    }

    /**
     * Locks this service while the action runs, so writes from restoring, saving and worker
     * callbacks do not interleave.
     */
    @Synchronized
    fun runOnInfo(action: (ZipAssembleInfo) -> Unit) {
        action(zipAssembleInfo)
    }

    fun addWork(zipUrl: String) {
        // A URL that is already known keeps its stored state, so a finished or failed zip is not
        // reset. Only an unseen URL starts as JUST_KNOWN.
        if (zipAssembleInfo.zip_file_state_map.get(zipUrl) == null) {
            zipAssembleInfo.zip_file_state_map.put(zipUrl, ZipAssembleFileState.JUST_KNOWN.code)
        }
        doAfterAddWork(zipUrl)
    }

    private fun doAfterAddWork(zipUrl: String) {
        val state = zipAssembleInfo.zip_file_state_map.get(zipUrl)
        if (state != null) {
            // Only JUST_KNOWN starts a worker, and the worker sets WORKING first. A repeated
            // addWork for a URL stored as FAIL_NETWORK keeps that code and runs nothing, so
            // failures are not retried here.
            if (state == ZipAssembleFileState.JUST_KNOWN.code) {
                ZipAssembleWorker(zipUrl, this).run()
            }
        }
    }

    fun checkWorkDone(zipUrl: String): Boolean {
        // An unknown URL gives false, as does any state other than FINISH.
        val state = zipAssembleInfo.zip_file_state_map.get(zipUrl) ?: return false
        return state == ZipAssembleFileState.FINISH.code
    }

    fun onDestroy() {
        saveInfo()
    }

    fun onSaveSate() {
        saveInfo()
    }

    /**
     * Writes the whole info as one JSON string under the same key that onCreate reads.
     */
    private fun saveInfo() {
        runOnInfo {
            StringFilePropertyHolder.save(ZipAssembleService.ZIP_ASSEMBLE_INFO, JSONUtil.toJsonString(it))
        }
    }

    /**
     * The worker calls this at each step, replacing that URL's previous code.
     */
    override fun onAssembleFileStateChange(
        zipFileUrl: String,
        state: ZipAssembleFileState
    ) {
        runOnInfo {
            it.zip_file_state_map.put(zipFileUrl, state.code)
        }
    }
}
