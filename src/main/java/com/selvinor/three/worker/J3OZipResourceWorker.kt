/*
 * Fetches a zip of resources belonging to a j3o model and places its entries beside the model
 * file, reporting through an OnResourceFileAssembleResultListener whose success result is always
 * j3oLocalPath. invokePrepareWorkerAndDownLoad succeeds at once when the URL or descriptor list is
 * empty, or when every described file already exists. Otherwise it requires a zip suffix and
 * either reuses a zip cached under "3dzip" or downloads one through a temp file under "3dtemp".
 * unZipFile then extracts the zip and resFileCarry copies each described entry to its uri relative
 * to the model's directory. resolveInDir checks both lookups and rejects any path outside its base
 * directory.
 */
package com.selvinor.three.worker

import android.text.TextUtils

import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.direct.service.api.material.ResDescResp
import com.callevex.android.inner.FileManagers
import com.callevex.android.inner.Md5Util2
import com.callevex.android.inner.ZipUtils

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * In each resDesc entry, name is looked up inside the extracted zip and uri gives the target
 * relative to j3oLocalPath's parent directory.
 */
class J3OZipResourceWorker(
    private val resUrl: String,
    private val j3oLocalPath: String,
    private val resDesc: MutableList<ResDescResp>,
    private val resourceFileAssembleResultListener: OnResourceFileAssembleResultListener<String>
) : BaseWorker {

    companion object {
        var logger: Logger = LoggerFactory.getLogger(J3OZipResourceWorker::class.java)
    }

    override fun invokePrepareWorkerAndDownLoad() {
        logger.info("invokePrepareWorker resUrl:$resUrl")
        // With no URL or no descriptors there is nothing to fetch, and the else branch reports
        // success with the model path.
        if (!TextUtils.isEmpty(resUrl) && !resDesc.isNullOrEmpty()) {

            // Resources that are already in place skip both the suffix check and the download.
            if (isAllImagePrepareOk()) {
                resourceFileAssembleResultListener.onResFileAssembleSuccess(j3oLocalPath)
                return
            }

            //check the zip file format supported
            val splitList = resUrl.split(".")
            // The check ignores case, so "ZIP" passes; any other suffix fails with FORMAT_ERROR
            // before any network call.
            val suffix = splitList.last().lowercase()
            if (suffix != "zip") {
                resourceFileAssembleResultListener.onResFileAssembleFail(
                    ThreeDimenAssembleState.FORMAT_ERROR.code,
                    "File does not need support format!"
                )
                return
            }

            resourceFileAssembleResultListener.onResFileStateChange(ThreeDimenAssembleState.PREPARE)

            // A zip cached under "3dzip" is extracted again without downloading.
            if (isFileDownLoad()) {
                unZipFile()
            } else {
                logger.info("invokePrepareWorker start openUrl")
                try {
                    val openConn = FileManagers.getNetworkFileManager().openResponse(resUrl)
                        ?: run {
                            resourceFileAssembleResultListener.onResFileAssembleFail(
                                ThreeDimenAssembleState.FAIL_NETWORK.code,
                                "Down load file exception!"
                            )
                            return
                        }

                    val length = openConn.contentLength
                    logger.info("invokePrepareWorker get responbody length:$length")

                    // A null body throws here, and the catch below reports it as FAIL.
                    val resInputStream = openConn.bodyStream!!
                    resourceFileAssembleResultListener.onResFileStateChange(ThreeDimenAssembleState.WORKING)

                    val zipFileName = urlToLocalFileName()
                    val tmpZipFileName = "tmp_$zipFileName"
                    val tmpZipFile =
                        AppPersistRepository.getInstance2().ensureFile("3dtemp", tmpZipFileName)

                    val stream: OutputStream = FileOutputStream(tmpZipFile)
                    // use closes the input and then the output stream, even if the copy throws.
                    stream.use {
                        resInputStream.use {
                            // copy the response body into the temp file, reporting progress after each chunk
                            val bytes = ByteArray(DEFAULT_BUFFER_SIZE)
                            var readLen = resInputStream.read(bytes)
                            var read = 0L
                            while (readLen >= 0) {
                                stream.write(bytes, 0, readLen)
                                read += readLen
                                readLen = resInputStream.read(bytes)
                                // Same calculation as a plain percentage: 512 of 2048 bytes
                                // reports 25.
                                if (length > 0) resourceFileAssembleResultListener.onResFileAssembleProgress(((read * 1.0f * 100) / length).toInt())
                            }
                        }
                    }
                    logger.info("download resUrl zip copy down:${tmpZipFile.length()}")
                    val dstZipFile =
                        AppPersistRepository.getInstance2().ensureFile("3dzip", zipFileName)
                    tmpZipFile.copyTo(dstZipFile, true)
                    tmpZipFile.delete()
                    // unZipFile reports success or failure itself.
                    unZipFile()
                } catch (e: Exception) {
                    logger.error("download res zip file error!", e)
                    resourceFileAssembleResultListener.onResFileAssembleFail(
                        ThreeDimenAssembleState.FAIL.code,
                        e.message
                    )
                }
            }
        } else {
            logger.info("Resource zip file does not need download!")
            resourceFileAssembleResultListener.onResFileAssembleSuccess(j3oLocalPath)
            return
        }

    }

    /**
     * 判断图片资源是否准备好了，文件都在了就可以回调成功，退出流程
     * */
    private fun isAllImagePrepareOk(): Boolean {
        // With no descriptors there is nothing to check, so the resources count as ready.
        if (resDesc.isEmpty()) {
            return true
        }
        // j3oLocalPath must contain a parent directory; a bare file name throws on parentFile!!.
        val parentDir = j3oLocalPath.run { File(this).parentFile!!.absolutePath }
        for (resDescResp in resDesc) {
            // A uri resolving outside the model's directory counts as not ready, which sends the
            // flow on to the download.
            val resItemFile = resolveInDir(parentDir, resDescResp.uri) ?: return false
            if (!resItemFile.exists()) {
                return false
            }
        }
        return true
    }

    /**
     * Receives the path returned by ZipUtils.unzip; an invalid name or uri throws
     * IllegalArgumentException, which unZipFile catches and reports as FAIL.
     */
    private fun resFileCarry(zipFilePath: String) {
        val parentDir = j3oLocalPath.run { File(this).parentFile!!.absolutePath }
        logger.info("resFileCarry 资源文件搬运 zipFilePath:$zipFilePath parentFile:$parentDir")
        for (resDescResp in resDesc) {
            val unZipFile = resolveInDir(zipFilePath, resDescResp.name)
                ?: throw IllegalArgumentException("Invalid resource name: ${resDescResp.name}")

            val taskFile = resolveInDir(parentDir, resDescResp.uri)
                ?: throw IllegalArgumentException("Invalid resource uri: ${resDescResp.uri}")
            // The existing target is removed and missing parent directories are created, so an
            // entry can land at any nested uri.
            if (taskFile.exists()) {
                taskFile.delete()
            }
            if (!taskFile.parentFile!!.exists()) {
                taskFile.parentFile!!.apply {
                    this.mkdirs()
                }
            }

            unZipFile.copyTo(taskFile, true)
        }
        // Runs only after every entry has been copied, because any throw in the loop skips it.
        File(zipFilePath).run {
            if (this.exists()) {
                this.delete()
            }
        }
        resourceFileAssembleResultListener.onResFileAssembleSuccess(j3oLocalPath)
    }

    /**
     * Canonicalizes both paths, resolving ".." and symlinks, and returns null when the child falls
     * outside base. Example: base /m with child "tex/a.png" gives /m/tex/a.png, and child "../x"
     * gives /x, which yields null. A null child resolves to base itself.
     */
    private fun resolveInDir(baseDir: String, child: String?): File? {
        val base = File(baseDir).canonicalFile
        val file = File(base, child ?: "").canonicalFile
        // Adding the separator stops a sibling such as /m2 from matching base /m by prefix.
        if (file != base && !file.path.startsWith(base.path + File.separator)) {
            return null
        }
        return file
    }

    private fun unZipFile() {
        try {
            val zipFilePath = urlToLocalFilePath()
            logger.info("unZipFile zipFilePath:$zipFilePath")
            // A null result from unzip is reported as UNZIP_FAIL; a non-null result is the
            // directory passed to resFileCarry.
            ZipUtils.unzip(zipFilePath)?.run {
                resFileCarry(this)
            } ?: run {
                resourceFileAssembleResultListener.onResFileAssembleFail(
                    ThreeDimenAssembleState.UNZIP_FAIL.code,
                    "zip compress file fail!"
                )
            }
        } catch (e: Exception) {
            // This catch also covers exceptions thrown inside resFileCarry.
            logger.error("unZipFile error", e)
            resourceFileAssembleResultListener.onResFileAssembleFail(
                ThreeDimenAssembleState.FAIL.code,
                e.message
            )
        }

    }

    override fun isFileDownLoad(): Boolean {
        val localPath = urlToLocalFilePath()
        val resZipFile = File(localPath)
        return resZipFile.exists()
    }

    override fun urlToLocalFileName(): String {
        // The name is the URL's hash plus the text after its last dot, e.g. "zip".
        val splitList = resUrl.split(".")
        val suffix = splitList.last()
        return Md5Util2.md5(resUrl) + "." + suffix
    }

    override fun urlToLocalFilePath(): String {
        // The cached zip is looked up under "3dzip" by its hashed name.
        val rootDir = AppPersistRepository.getInstance2().ensureDir("3dzip")
        val resZipFile = File(rootDir, urlToLocalFileName())
        return resZipFile.absolutePath
    }
}
