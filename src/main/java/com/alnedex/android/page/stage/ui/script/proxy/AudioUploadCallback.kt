/*
 * Runs once an audio upload has produced its URL, and drives the rest of the publish for the
 * paired video URL: it sends the work info, then uploads the draft under the returned work id,
 * reporting each stage to the listener as start then end. Blessing scenes use
 * uploadWorkInfoWithScene, which returns a WorkPublishInfo with a share URL; every other scene
 * uses uploadWorkInfo, which returns only an id, and also syncs user properties after a successful
 * draft upload. All state is reached through outer, outer.outer and outer.outer.outer, and a fresh
 * DraftSaveProxy is stored on the outermost object before each draft upload.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.WorkPublishInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.draft.DraftSaveProxy
import com.syneren.pieces.user.property.bean.BaseProperty
import com.syneren.pieces.user.property.data.filter.UserPropertyFilter
import com.syneren.pieces.user.property.data.upload.UserPropertyUploadWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Used as a plain function taking the audio URL; holds the owning step, which supplies the item
 * id, and the video URL that the work info is built from.
 */
internal class AudioUploadCallback(
    private val outer: UploadWorkStep,
    private val videoUrl: String
) : (String) -> Unit {
    override fun invoke(audioUrl: String) {
        outer.outer.onWorkUploadListener.onVideoMaterialEnd(videoUrl)
        outer.outer.onWorkUploadListener.onWorkInfoStart()
        // The value is 2 only when root_id is not -1 and the script's uid differs from the current
        // user; for example, root_id 5 with another user's uid gives 2, while root_id -1 gives 1
        // whatever the uid.
        val isSearch = if (outer.outer.outer.playScriptDetail.root_id != -1L) {
            if (outer.outer.outer.playScriptDetail.uid != UserService.get().userId) {
                2
            } else {
                1
            }
        } else {
            1
        }

        // Only BLESS takes the scene-specific call, and every other scene value falls through to
        // the else branch.
        when (outer.outer.scene) {
            PlayScriptScene.BLESS -> {
                outer.outer.outer.uploadWorkInfoWithScene(
                    videoUrl,
                    outer.itemId,
                    isSearch,
                    audioUrl,
                    outer.outer.aboutBless
                ).onSuccess { workInfo: WorkPublishInfo ->
                    val workId: Long = workInfo.id
                    outer.outer.onWorkUploadListener.onWorkInfoEnd(
                        workId,
                        workInfo.share_url
                    )
                    // The proxy is replaced and assigned before the coroutine starts, so the
                    // launched block reads this new instance.
                    outer.outer.outer.draftSaveProxy =
                        DraftSaveProxy(outer.outer.outer.context)
                    outer.outer.onWorkUploadListener.onWorkDraftStart()
                    // A GlobalScope coroutine is bound to no lifecycle, so the draft upload keeps
                    // running after the caller is gone.
                    GlobalScope.launch {
                        outer.outer.outer.draftSaveProxy.uploadDraft(
                            outer.outer.outer.wholeDraftElementRoot,
                            outer.outer.outer.duration,
                            outer.itemId,
                            workId
                        )
                            .onSuccess {
                                outer.outer.onWorkUploadListener.onWorkDraftEnd()
                                outer.outer.onWorkUploadListener.onWorkUploadFinish(workId)
                            }
                            .onFail { _, _ ->
                                outer.outer.onWorkUploadListener.onWorkDraftEnd()
                                // A failed draft upload still reports draft end and finish with
                                // the same work id, because the work info has already been
                                // created.
                                outer.outer.onWorkUploadListener.onWorkUploadFinish(workId)
                            }
                            .execute()
                    }
                }.onFail { code: Int, message: String ->
                    outer.outer.onWorkUploadListener.onWorkUploadFail(
                        "Upload WorkInfo is error！ code $code message $message"
                    )
                }.execute()

            }

            else -> {
                // This call yields only the id, so onWorkInfoEnd receives an empty share URL on
                // this path.
                outer.outer.outer.uploadWorkInfo(
                    videoUrl,
                    outer.itemId,
                    isSearch,
                    audioUrl
                ).onSuccess { workId: Long ->
                    //Notify workInfo has ended
                    outer.outer.onWorkUploadListener.onWorkInfoEnd(workId, "")

                    //Publish draft
                    outer.outer.outer.draftSaveProxy =
                        DraftSaveProxy(outer.outer.outer.context)
                    outer.outer.onWorkUploadListener.onWorkDraftStart()
                    GlobalScope.launch {
                        outer.outer.outer.draftSaveProxy.uploadDraft(
                            outer.outer.outer.wholeDraftElementRoot,
                            outer.outer.outer.duration,
                            outer.itemId,
                            workId
                        ).onSuccess {
                            //Synchronize property information
                            GlobalScope.launch {
                                // Properties come back grouped under string keys, taken from the
                                // render element groups of the whole draft.
                                val needUploadMaterial: Map<String, List<BaseProperty>> =
                                    UserPropertyFilter.filterUserProperty(
                                        outer.outer.outer.wholeDraftElementRoot.renderElementGroupList
                                    )

                                //Mark every property for upload
                                needUploadMaterial.forEach { (_: String, materialList: List<BaseProperty>) ->
                                    materialList.forEach { material: BaseProperty ->
                                        material.needUpload = true
                                    }
                                }
                                // Runs only after every property in every group has needUpload set
                                // to true.
                                UserPropertyUploadWorker.uploadProperty(
                                    needUploadMaterial
                                )
                                // Listener calls are moved to the main thread here, whereas the
                                // BLESS path calls them on GlobalScope's default dispatcher.
                                GlobalScope.launch(Dispatchers.Main) {
                                    //Notify completion on the main thread
                                    outer.outer.onWorkUploadListener.onWorkDraftEnd()
                                    outer.outer.onWorkUploadListener.onWorkUploadFinish(workId)
                                }
                            }
                        }.onFail { _, _ ->
                            //Notify completion
                            outer.outer.onWorkUploadListener.onWorkDraftEnd()
                            // On draft failure the property sync is skipped, yet the upload is
                            // still reported as finished.
                            outer.outer.onWorkUploadListener.onWorkUploadFinish(workId)
                        }.execute()
                    }
                }.onFail { code: Int, message: String ->
                    outer.outer.onWorkUploadListener.onWorkUploadFail(
                        "Upload WorkInfo is error！ code $code message $message"
                    )
                }.execute()
            }
        }
    }
}
