/*
 * Downloads a zip of skybox images, unpacks it and copies the files named by the resource
 * descriptions into 3dmaterial/sky, then reports a map from each description's position to its
 * path. invokePrepareWorkerAndDownLoad rejects an empty URL or one that does not end in zip,
 * reports PREPARE, and reuses a zip already saved under 3dzip. Otherwise it copies the fetched
 * stream into a temp file under 3dtemp, copies that to 3dzip and unzips it. unZipFile passes the
 * path that ZipUtils.unzip returns to resFileCarry, and then deletes that path. resFileCarry skips
 * any entry whose source or destination resolves outside its base folder. Failures go to
 * onResFileAssembleFail, and success is reported through onResFileAssembleSuccess.
 */
package com.selvinor.three.worker

import android.text.TextUtils
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.direct.service.api.material.ResDescResp
import com.callevex.android.inner.ErrorLogger
import com.callevex.android.inner.FileDeleteUtil
import com.callevex.android.inner.FileManagers
import com.callevex.android.inner.Md5Util2
import com.callevex.android.inner.UrlFetcher
import com.callevex.android.inner.ZipUtils
import java.io.File
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 实现三维天空盒zip封装逻辑
 */
class SkyZipResourceWorker(
    private val resUrl: String,
//    素材的内容描述
    private val resDesc: List<ResDescResp>,
    private val skyLoadingListener: OnResourceFileAssembleResultListener<Map<String, String>>,
) : BaseWorker {

    companion object {

        var logger: Logger =
            LoggerFactory.getLogger(SkyZipResourceWorker::class.java)
    }

    /**
     * zipFilePath is the path that ZipUtils.unzip returned, and source files are read from its
     * parent folder. The map is reported even when every entry was skipped and it is empty.
     */
    private fun resFileCarry(zipFilePath: String) {
        val parent = AppPersistRepository.getInstance2().ensureDir("3dmaterial${File.separator}sky")
        // mkdirs here only has an effect if ensureDir returned a folder that does not exist yet.
        if (!parent.exists()) {
            parent.mkdirs()
        }

        val resFileMap = mutableMapOf<String, String>()

        for (resDoc in resDesc) {
            // The name is used when present, otherwise the uri. With an empty name and uri
            // "px.jpg", px.jpg is read from the unzip folder and written to 3dmaterial/sky/px.jpg.
            var realName = if (TextUtils.isEmpty(resDoc.name)) resDoc.uri else resDoc.name
            var srcFile = File(ErrorLogger.parentPath(zipFilePath)
                    + File.separator + realName)
            var destFile = File(parent.absolutePath + File.separator + resDoc.uri)
            // Both paths are compared after canonicalisation, so a name or uri such as "../x" that
            // leaves its base folder is logged and skipped instead of copied.
            if (!isInsideDir(File(ErrorLogger.parentPath(zipFilePath)), srcFile)
                || !isInsideDir(parent, destFile)) {
                logger.error("resFileCarry skip entry with invalid path: $realName -> ${resDoc.uri}")
                continue
            }
            // An existing destination is removed first so the copy replaces it.
            if (destFile.exists()) {
                destFile.delete()
            }
            // A uri with subfolders needs its parent folders created before the copy.
            if (!destFile.parentFile.exists()) {
                destFile.parentFile.mkdirs()
            }
            FileDeleteUtil.copyFile(srcFile, destFile, true)
            // The value is relative to 3dmaterial, for example sky/px.jpg. A later description
            // with the same position overwrites the earlier entry.
            resFileMap[resDoc.position] = "sky${File.separator}${resDoc.uri}"
        }

        skyLoadingListener.onResFileAssembleSuccess(resFileMap)
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The separator added to the base stops a
     * sibling such as /d/sky2 from matching base /d/sky, and the base itself does not count as
     * inside. canonicalPath can throw IOException, which unZipFile's catch reports.
     */
    private fun isInsideDir(base: File, file: File): Boolean {
        val basePath = base.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)
    }

    /**
     * 本地文件解压
     */
    private fun unZipFile(zipFilePath: String) {
        // Exceptions from unzipping or from resFileCarry, such as a failed copy, are reported as
        // FAIL with their message.
        try {
            val fileName = ZipUtils.unzip(zipFilePath)
            // A null result is reported as UNZIP_FAIL (113), and nothing is copied.
            if (fileName == null) {
                skyLoadingListener.onResFileAssembleFail(ThreeDimenAssembleState.UNZIP_FAIL.code,
                    "zip compress file fail!")
            } else {
                resFileCarry(fileName)
                // Deletion runs after resFileCarry has copied the files and called the success
                // callback.
                File(fileName).delete()
            }
        } catch (exception: Exception) {
//                解压文件失败
            logger.error("unZipFile error", exception)
            skyLoadingListener.onResFileAssembleFail(ThreeDimenAssembleState.FAIL.code, exception.message)
        }
    }

    /**
     * url 解析为文件 输出的本地名称
     */
    override fun urlToLocalFileName(): String {
        // A URL ending in .ZIP passes the lowercase check below but keeps .ZIP in this name.
        val extendName = resUrl.split(".").last()
        return "${Md5Util2.md5(resUrl)}.${extendName}"
    }

    /**
     * url 解析为文件 输出的路径名称
     */
    override fun urlToLocalFilePath(): String {
        // Archives are kept in 3dzip, apart from the unpacked images, so a later call can skip the
        // network and only unzip again.
        val parentFile = AppPersistRepository.getInstance2().ensureDir("3dzip")
        return File(parentFile, urlToLocalFileName()).absolutePath
    }

    override fun isFileDownLoad(): Boolean {
        return File(urlToLocalFilePath()).exists()
    }

    /**
     *
     * 开始下载三维文件
     */
    override fun invokePrepareWorkerAndDownLoad() {

        // An empty URL fails with 404 before any state change.
        if (TextUtils.isEmpty(resUrl)) {
            logger.info("Resource zip file does not need download!")
            skyLoadingListener.onResFileAssembleFail(404, "This sky does not have image!")
            return
        } else {

            // The check ignores case and looks only at the text after the last dot, so ".ZIP"
            // passes and ".zip?x=1" does not.
            val shandle = resUrl.split(".").last().lowercase()
            if (shandle != "zip") {
                skyLoadingListener.onResFileAssembleFail(
                    ThreeDimenAssembleState.FORMAT_ERROR.code,
                    "File does not need support format!"
                )
                return
            }
        }
        skyLoadingListener.onResFileStateChange(ThreeDimenAssembleState.PREPARE)
        // With a saved zip, no request is made; the archive is unpacked again and the sky files
        // are copied again.
        if (isFileDownLoad()) {
            unZipFile(urlToLocalFilePath())
            return
        }

        try {
            val urlFetcher = FileManagers.getNetworkFileManager() as UrlFetcher
            // A null stream is reported as FAIL_NETWORK; unlike SimpleFileWorker, no FAIL_NETWORK
            // state change comes before the fail callback.
            val j3oInputStream = urlFetcher.openStream(resUrl)
            if (j3oInputStream == null) {
                skyLoadingListener.onResFileAssembleFail(
                    ThreeDimenAssembleState.FAIL_NETWORK.code,
                    "Down load file exception!"
                )
                return
            }
            skyLoadingListener.onResFileStateChange(ThreeDimenAssembleState.WORKING)
            val fileName = urlToLocalFileName()
            val tmpFile = "tmp_${fileName}"
            val tmpR = AppPersistRepository.getInstance2().ensureFile("3dtemp", tmpFile)
            // The stream is copied whole, with no progress reports, and use closes both streams
            // even if the copy throws.
            j3oInputStream.use { input -> tmpR.outputStream().use { input.copyTo(it) } }
            // The zip is copied to its saved path in 3dzip before unzipping, so later calls find
            // it there.
            val realFile = AppPersistRepository.getInstance2().ensureFile("3dzip", fileName)
            FileDeleteUtil.copyFile(tmpR, realFile, true)
            if (tmpR.exists()) tmpR.delete()
            unZipFile(realFile.absolutePath)
        } catch (e: Exception) {
            // Any exception from fetching, copying or the UrlFetcher cast ends here and is
            // reported as FAIL (111).
            logger.error("download res zip file error!", e)
            skyLoadingListener.onResFileAssembleFail(ThreeDimenAssembleState.FAIL.code, e.message)
        }

    }
}
