/*
 * Holds the materials and metadata for publishing a play-script work, and drives the first stage
 * of the upload. Callers fill the lateinit fields through the install methods before uploading.
 * Reading a field that was never set throws UninitializedPropertyAccessException.
 * uploadWorkIntoService blocks overlapping runs with isWorking, runs the material callback when
 * uploadCount is nonzero, uploads the script detail, and then hands the returned id to
 * UploadVideoCallback. The factory methods at the end build callbacks that are bound to this
 * proxy, so every later stage reads the same shared fields.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.content.Context
import android.graphics.Bitmap

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.WorkPublishInfo
import com.alnedex.android.page.stage.draft.DraftSaveProxy
import com.alnedex.android.page.stage.ui.script.listener.OnWorkUploadListener
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot

class PlayScriptWorkProxy(var context: Context, var playScriptDetail: PlayScriptDetail) {

    lateinit var album: Bitmap
    lateinit var roleAlbum: List<Bitmap>
    lateinit var sceneAlbum: List<Bitmap>

    lateinit var videoUri: String
    lateinit var videoPath: String
    var duration: Int = 0

    lateinit var audioPath: String

    lateinit var workInfo: JSONObject
    /**
     * Number of images in the material stage: one cover plus each role and scene image, so 2 roles
     * and 3 scenes give 6. Zero makes playScriptUpload skip the material stage.
     */
    var uploadCount: Int = 0

    lateinit var unloadedList: ArrayList<String>

    lateinit var draftSaveProxy: DraftSaveProxy

    private var isWorking: Boolean = false

    private lateinit var onWorkUploadListener: OnWorkUploadListener

    fun installImageMaterialData(album: Bitmap, roleAlbum: List<Bitmap>, sceneAlbum: List<Bitmap>) {
        // Reset first, so that calling install again replaces the old total instead of adding to
        // it.
        uploadCount = 0

        this.album = album

        this.roleAlbum = roleAlbum

        this.sceneAlbum = sceneAlbum

        // one cover image plus every role and scene image
        uploadCount += 1
        uploadCount += roleAlbum.size
        uploadCount += sceneAlbum.size

        // Starts as a new empty list on every image install.
        unloadedList = ArrayList()
    }

    fun installVideoMaterialData(videoUri: String, videoPath: String, duration: Int) {
        this.videoUri = videoUri
        this.videoPath = videoPath

        this.duration = duration
    }

    fun installWorkInfoData(workInfo: JSONObject) {
        this.workInfo = workInfo

        // The object is stored by reference, so this overwrites any "desc" value in the caller's
        // own JSONObject with fixed text.
        this.workInfo["desc"] = "你的朋友都在用的动画制作工具，30s 你也能做一个哦!"
    }

    fun installAudioMaterialData(audioPath: String) {
        this.audioPath = audioPath
    }

    fun installDraftInfoData(wholeDraftElementRoot: WholeDraftElementRoot) {
        this.wholeDraftElementRoot = wholeDraftElementRoot
    }

    lateinit var wholeDraftElementRoot: WholeDraftElementRoot

    /**
     * Public setter that lets other code clear the flag that uploadWorkIntoService sets.
     */
    fun isWorking(isWorking: Boolean) {
        this.isWorking = isWorking
    }

    fun uploadWorkIntoService(
        onWorkUploadListener: OnWorkUploadListener,
        scene: PlayScriptScene,
        aboutBless: JSONObject = JSONObject()
    ) {
        // A call made during a run only reports onWorkUploading. It neither replaces the stored
        // listener nor starts a second chain.
        if (isWorking) {
            onWorkUploadListener.onWorkUploading()
            return
        }

        isWorking = true

        // Stored before execute because the anonymous callback in playScriptUpload reads this
        // field, not the parameter.
        this.onWorkUploadListener = onWorkUploadListener
        onWorkUploadListener.onWorkUploadStart()

        // On success the chain passes the script detail id (a Long) to UploadVideoCallback.
        playScriptUpload()
            .onSuccess(UploadVideoCallback(this, onWorkUploadListener, scene, aboutBless))
            .onFail { code: Int, message: String -> onWorkUploadListener.onWorkUploadFail("Upload work fail! code $code message $message") }
            .execute()
    }

    private fun playScriptUpload(): BaseStatefulCallBack<Long> {
        return object : BaseStatefulCallBack<Long>() {
            override fun execute() {
                // With no images the detail is uploaded at once. Otherwise the same detail upload
                // runs only after the material callback succeeds.
                if (uploadCount == 0) {
                    onWorkUploadListener.onPlayScriptStart()
                    APIContext.playScript().uploadPlayScriptDetail(playScriptDetail)
                        .onSuccess { l: Long ->
                            onWorkUploadListener.onPlayScriptEnd(l)
                            // invokeSuccess is what continues the chain into UploadVideoCallback.
                            // The fail branch never calls it, so a failed detail upload stops the
                            // chain there.
                            invokeSuccess(l)
                        }
                        .onFail { code: Int, message: String ->
                            onWorkUploadListener.onPlayScriptEnd(0)
                            onWorkUploadListener.onWorkUploadFail("Upload PlayScript Detail Fail! code $code, message $message")
                        }
                        .execute()
                } else {
                    onWorkUploadListener.onScriptMaterialStart()
                    uploadPlayScriptMaterial()
                        .onSuccess {
                            onWorkUploadListener.onScriptMaterialEnd()
                            onWorkUploadListener.onPlayScriptStart()
                            APIContext.playScript().uploadPlayScriptDetail(playScriptDetail)
                                .onSuccess { l: Long ->
                                    onWorkUploadListener.onPlayScriptEnd(l)
                                    invokeSuccess(l)
                                }
                                .onFail { code: Int, message: String ->
                                    onWorkUploadListener.onPlayScriptEnd(0)
                                    onWorkUploadListener.onWorkUploadFail("Upload PlayScript Detail Fail! code $code, message $message")
                                }
                                .execute()
                        }
                        .onFail { _: Int, _: String ->
                            onWorkUploadListener.onScriptMaterialEnd()
                        }
                        .execute()
                }

            }
        }
    }

    /**
     * Builds a new callback bound to this proxy on each call, so it reads the images installed at
     * that moment.
     */
    private fun uploadPlayScriptMaterial(): BaseStatefulCallBack<Int> {
        return UploadPlayScriptMaterialCallback(this)
    }

    fun uploadVideoMaterial(): BaseStatefulCallBack<String> {
        return UploadVideoMaterialCallBack(this)
    }

    fun uploadAudioMaterial(): BaseStatefulCallBack<String> {
        return UploadAudioMaterialCallback(this)
    }

    fun uploadWorkInfo(
        videoUrl: String,
        dramaId: Long,
        src: Int,
        audioUrl: String
    ): BaseStatefulCallBack<Long> {
        // The constructor takes audioUrl before dramaId and src, unlike this method's parameter
        // order.
        return UploadWorkInfoCallBack(this, videoUrl, audioUrl, dramaId, src)
    }


    /**
     * Same inputs as uploadWorkInfo, but it also forwards aboutBless, and its callback yields a
     * WorkPublishInfo instead of a Long.
     */
    fun uploadWorkInfoWithScene(
        videoUrl: String,
        dramaId: Long,
        src: Int,
        audioUrl: String,
        aboutBless: JSONObject = JSONObject()
    ): BaseStatefulCallBack<WorkPublishInfo> {
        return UploadWorkInfoWithSceneCallBack(
            this,
            videoUrl,
            audioUrl,
            dramaId,
            src,
            aboutBless
        )
    }

    /**
     * Each call wraps a single bitmap in its own callback, bound to this proxy.
     */
    fun uploadImage(bitmap: Bitmap): BaseStatefulCallBack<String> {
        return uploadImageCallBack(this, bitmap)
    }
}
