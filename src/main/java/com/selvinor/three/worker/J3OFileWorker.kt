/*
 * Downloads one j3o file from a URL into a persistent per-type directory and reports state,
 * progress and the result to an OnJ3oFileAssembleResultListener. invokePrepareWorkerAndDownLoad
 * first asks isFileDownLoad, which resolves the target through urlToLocalFilePath and
 * urlToLocalFileName, and returns the cached path at once if that file exists. Otherwise it
 * streams the response into a tmp_-prefixed file under "3dtemp", copies it to "3dmaterial/<type>"
 * and deletes the temp file. Exceptions raised during the download are caught and reported through
 * onJ3oFileAssembleFail instead of being thrown.
 */
package com.selvinor.three.worker

import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.callevex.android.inner.FileManagers
import com.callevex.android.inner.Md5Util2

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * type defaults to "role" and names the subdirectory under "3dmaterial", so one URL fetched with
 * two types is stored in two places.
 */
class J3OFileWorker(
    private val j3oUrl: String,
    private val type: String = "role",
    private val j3oFileAssembleResultListener: OnJ3oFileAssembleResultListener
) : BaseWorker {

    companion object {
        var logger: Logger = LoggerFactory.getLogger(J3OFileWorker::class.java)
    }

    override fun invokePrepareWorkerAndDownLoad() {
        // A cached file short-circuits the flow: success is reported with no PREPARE state and no
        // progress.
        if (isFileDownLoad()) {
            j3oFileAssembleResultListener.onJ3oFileAssembleSuccess(urlToLocalFilePath())
            return
        }
        j3oFileAssembleResultListener.onJ3oFileStateChange(ThreeDimenAssembleState.PREPARE)
        logger.info("invokePrepareWorker start download j3oUrl:$j3oUrl")
        try {
            val openConn = FileManagers.getNetworkFileManager()
                .openResponse(j3oUrl)
            // A null response is reported as the FAIL_NETWORK state followed by a fail callback
            // with code 404.
            if (openConn == null) {
                j3oFileAssembleResultListener.onJ3oFileStateChange(ThreeDimenAssembleState.FAIL_NETWORK)
                j3oFileAssembleResultListener.onJ3oFileAssembleFail(404, "j3oUrl is empty!")
                return
            } else {
                // A null body throws here, and the outer catch reports it as FAIL.
                val j3oInputStream = openConn.bodyStream!!
                try {
                    j3oFileAssembleResultListener.onJ3oFileStateChange(ThreeDimenAssembleState.WORKING)
                    // Progress is only reported when the content length is positive, so a body of
                    // unknown length reports none.
                    val length = openConn.contentLength
                    val j3oFileName = urlToLocalFileName()
                    // The body goes to a temp file first, so an interrupted read leaves partial
                    // data under the temp name and not at the path isFileDownLoad checks.
                    val tmpJ3oFileName = "tmp_$j3oFileName"
                    val tmpJ3oFile =
                        AppPersistRepository.getInstance2().ensureFile("3dtemp", tmpJ3oFileName)
                    val stream: OutputStream = FileOutputStream(tmpJ3oFile)
                    try {
                        // copy the response body into the temp file, reporting progress after each chunk
                        val bytes = ByteArray(DEFAULT_BUFFER_SIZE)
                        var readLen = j3oInputStream.read(bytes)
                        var read = 0L
                        while (readLen >= 0) {
                            stream.write(bytes, 0, readLen)
                            read += readLen
                            readLen = j3oInputStream.read(bytes)
                            // Example: length 2000 and read 1024 gives 1024*100/2000 = 51.2,
                            // truncated to 51; the last pass, with read equal to length, reports
                            // 100.
                            if (length > 0) j3oFileAssembleResultListener.onJ3oFileAssembleProgress(((read * 1.0f * 100) / length).toInt())
                        }
                    } finally {
                        stream.close()
                    }
                    val dstJ3oFile = AppPersistRepository.getInstance2()
                        .ensureFile("3dmaterial" + File.separator + type, j3oFileName)
                    logger.info("invokePrepareWorker j3oInputStream.copyTo file length:${tmpJ3oFile.length()}")
                    // Overwrite is true, so any existing destination file is replaced.
                    tmpJ3oFile.copyTo(dstJ3oFile, true)
                    tmpJ3oFile.delete()
                    j3oFileAssembleResultListener.onJ3oFileAssembleSuccess(dstJ3oFile.absolutePath)
                } finally {
                    // Closes the response body whether the copy succeeds or throws; the output
                    // file is closed by the inner finally.
                    j3oInputStream.close()
                }
            }
        } catch (e: Exception) {
            // The failure carries FAIL's code and the exception message, which may be null.
            logger.error(" j3oUrl {} download j3o file error! ", j3oUrl, e)
            j3oFileAssembleResultListener.onJ3oFileAssembleFail(
                ThreeDimenAssembleState.FAIL.code,
                e.message
            )
        }
    }

    override fun isFileDownLoad(): Boolean {
        val localPath = urlToLocalFilePath()
        val j3oFile = File(localPath)
        return j3oFile.exists()
    }

    override fun urlToLocalFileName(): String {
        // The suffix is whatever follows the last dot in the URL, e.g. "a/b.j3o" gives "j3o".
        val splitList = j3oUrl.split(".")
        val suffix = splitList.last()
        // Hashing the full URL gives each distinct URL a stable name, so a repeat call finds the
        // cached file.
        return Md5Util2.md5(j3oUrl) + "." + suffix
    }

    override fun urlToLocalFilePath(): String {
        val rootDir =
            AppPersistRepository.getInstance2()
                .ensureDir("3dmaterial" + File.separator + type)
        val name = urlToLocalFileName()
        val file = File(rootDir, name)
        return file.absolutePath
    }
}
