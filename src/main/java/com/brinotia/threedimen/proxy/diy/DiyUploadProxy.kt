/*
 * Uploads a custom 3D material in two phases: first its preview icon, its j3o model and any local
 * texture files from resDesc, then a request that registers the material under the resulting URLs.
 * invokeUploadDiyMaterial starts each file upload, reports progress through the listener, and
 * waits on one CountDownLatch until every started upload has finished. After that wait it sends
 * the register request and passes the response to the listener with the j3o file's local path.
 * Upload callbacks write into captured locals and into resDesc, and these are only read after the
 * latch has been awaited.
 */
package com.brinotia.threedimen.proxy.diy

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp
import com.selvinor.three.worker.J3OFileWorker
import com.selvinor.three.worker.OnJ3oFileAssembleResultListener
import com.selvinor.three.worker.ThreeDimenAssembleState
import android.net.Uri

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import org.slf4j.LoggerFactory

/**
 * Holds one material's upload inputs; resDesc maps texture keys to either local file paths or
 * https URLs and is updated in place as textures upload.
 */
class DiyUploadProxy(
    val name: String,
    val iconPath: String,
    val j3oPath: String,
    val resDesc: MutableMap<String, String>,
    var rDesc: String,
    var diyVersion: Int = 0,
    var sex : Int = 1,
    var age : Int = 2,
    val type: String = "role"
) {

    /**
     * Blocks the calling thread for up to two minutes while uploads run; with needRename false the
     * j3o file is left at j3oPath.
     */
    fun invokeUploadDiyMaterial(onDiyUploadListener: OnDiyUploadListener, needRename: Boolean = true) {

        var uploadSize = 0;
        if (iconPath.length > 0) uploadSize++;
        if (j3oPath.length > 0) uploadSize++;
        // Set only when at least one resDesc value is an existing local file, and sent to the
        // register request.
        var hasLocalRes = false;
        if (!resDesc.isEmpty()) {
            for (key in resDesc.keys) {
                val value = resDesc[key];
                if (value != null && !value.startsWith("https://")
                    && !value.startsWith("https://")
                ) {
                    logger.info("key $key exist ${File(value).exists()}")
                    if (File(value).exists()) {
                        uploadSize++
                        hasLocalRes = true;
                    }
                }
            }
        }
        logger.info("upload size ${uploadSize}")
        // With uploadSize 0 the latch starts open, so await returns immediately.
        var countDownLatch = CountDownLatch(uploadSize)
        var iconUrl = ""
        var j3oUrl = ""
        var j3oLocalPath = ""
        if (iconPath.length > 0) {
            val iconFile = File(iconPath);
            if (iconFile.exists()) {
                // Status 0 marks the start of an upload and 1 marks its end, whether it succeeded
                // or failed.
                onDiyUploadListener.onDiyIconUploadStateChange(0, "预览图上传开始")
                val iconUri = Uri.fromFile(iconFile)
                APIContext.file()
                    .uploadDefaultFile(
                        iconUri.toString(),
                        iconPath,
                        3,
                        "custom/icon"
                    )
                    .onSuccess {
                        iconUrl = it.img
                        onDiyUploadListener.onDiyIconUploadStateChange(1, "预览图上传成功")
                        countDownLatch.countDown();
                    }.onFail { i, s ->
                        onDiyUploadListener.onDiyIconUploadStateChange(1, "预览图上传失败")
                        // A failed icon upload still counts down, so registration goes ahead with
                        // iconUrl left empty.
                        countDownLatch.countDown();
                    }.execute()

            } else {
                // A missing icon file was still counted above, so it must count down here or the
                // await would time out.
                onDiyUploadListener.onDiyIconUploadStateChange(1, "预览图文件不存在")
                countDownLatch.countDown();
            }
        }
        if (j3oPath.length > 0) {
            val j3oFile = File(j3oPath);
            if (j3oFile.exists()) {
                // If the rename is skipped or fails, the path reported on success stays the
                // original one.
                j3oLocalPath = j3oPath
                onDiyUploadListener.onDiyJ3oUploadStateChange(0, "j30文件上传开始")
                val j3oUri = Uri.fromFile(j3oFile)
                APIContext.file()
                    .uploadDefaultFile(
                        j3oUri.toString(),
                        j3oPath,
                        3,
                        "custom/j3o"
                    )
                    .onProgressChange { p1, p2 ->

                    }
                    .onSuccess {
                        j3oUrl = it.img
                        onDiyUploadListener.onDiyJ3oUploadStateChange(1, "j30文件上传成功")
                        val worker =
                            J3OFileWorker(
                                it.img,
                                type,
                                object : OnJ3oFileAssembleResultListener {
                                    override fun onJ3oFileStateChange(state: ThreeDimenAssembleState) {}
                                    override fun onJ3oFileAssembleSuccess(j3oLocalPath: String) {
                                    }

                                    override fun onJ3oFileAssembleProgress(progress: Int) {}
                                    override fun onJ3oFileAssembleFail(code: Int, reason: String?) {}
                                })

                        // Move the local j3o file to the path the worker derives from the uploaded url
                        if (needRename) {
                            val newPath = worker.urlToLocalFilePath()
                            var t = System.currentTimeMillis()
                            // If renameTo returns false, j3oLocalPath keeps j3oPath.
                            var renameTo = File(j3oPath).renameTo(File(newPath))
                            logger.info("rename duration {} ", System.currentTimeMillis() - t)
                            if (renameTo) j3oLocalPath = newPath;
                        }
                        countDownLatch.countDown();
                    }.onFail { i, s ->
                        onDiyUploadListener.onDiyJ3oUploadStateChange(1, "j30文件上传失败")
                        countDownLatch.countDown();
                    }.execute()
            } else {
                onDiyUploadListener.onDiyJ3oUploadStateChange(1, "j30文件不存在")
                countDownLatch.countDown();
            }
        }
        // The filter here repeats the counting loop's filter, so each upload started matches one
        // latch slot. A file that disappears between the two checks is never counted down, and the
        // await then times out.
        if (!resDesc.isEmpty()) {
            onDiyUploadListener.onDiyIconUploadStateChange(0, "角色贴图上传开始")
            for (picKey in resDesc.keys) {
                val picPath = resDesc[picKey];
                if (picPath != null && !picPath.startsWith("https://")
                    && !picPath.startsWith("https://")
                ) {
                    val picFile = File(picPath);
                    if (picFile.exists()) {
                        val picUri = Uri.fromFile(picFile)
                        APIContext.file()
                            .uploadDefaultFile(
                                picUri.toString(),
                                picPath,
                                1,
                                "custom/icon"
                            )
                            .onSuccess {
                                // Replaces the local path with the uploaded URL. A texture that
                                // fails to upload keeps its local path in resDesc.
                                resDesc[picKey] = it.img
                                onDiyUploadListener.onDiyIconUploadStateChange(
                                    1,
                                    "角色贴图${picKey}上传成功"
                                )
                                countDownLatch.countDown();
                            }.onFail { i, s ->
                                onDiyUploadListener.onDiyIconUploadStateChange(
                                    1,
                                    "角色贴图${picKey}上传失败"
                                )
                                countDownLatch.countDown();
                            }.execute()
                    }
                }
            }
        }
        // await establishes happens-before with every countDown, so the values written in the
        // callbacks are visible below. On timeout the register request is never sent.
        if (!countDownLatch.await(2, TimeUnit.MINUTES)) {
            onDiyUploadListener.onDiyUploadFail(505, "TimeOut await!")
            return;
        }
        val jsonObject = JSONObject()

        // Copies resDesc as it stands after the uploads, so it can mix URLs with the local paths
        // of failed uploads.
        jsonObject.putAll(resDesc)
        APIContext.material3Dimen()
            .uploadCustom3dMaterial(
                name,
                iconUrl,
                j3oUrl,
                jsonObject,
                rDesc,
                diyVersion,
                hasLocalRes,
                sex,
                age
            )
            .onSuccess {
                // The listener receives the raw response, the j3o local path and a material
                // summary built from this request's values plus the returned roleId.
                onDiyUploadListener.onDiyUploadSuccess(
                    it,
                    j3oLocalPath,
                    DiyThreeDimenMaterialInfoResp().apply {
                        this.id = it.roleId
                        this.icon = iconUrl
                        this.name = this@DiyUploadProxy.name;
                        this.j3oUrl = j3oUrl
                        this.resDesc = this@DiyUploadProxy.resDesc
                        this.rDesc = this@DiyUploadProxy.rDesc
                    })
            }
            .onFail { i, s->
                onDiyUploadListener.onDiyUploadFail(i, s)
            }
            .execute()
    }

    companion object {
        /**
         * Kept in the companion object, so all instances share one logger.
         */
        var logger = LoggerFactory.getLogger(DiyUploadProxy::class.java)
    }

}
