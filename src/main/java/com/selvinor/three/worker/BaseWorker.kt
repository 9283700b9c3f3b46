/*
 * Contract for workers that download a URL to a local file.
 */
package com.selvinor.three.worker

interface BaseWorker {
    fun invokePrepareWorkerAndDownLoad()

    fun isFileDownLoad(): Boolean

    fun urlToLocalFileName(): String

    fun urlToLocalFilePath(): String
}
