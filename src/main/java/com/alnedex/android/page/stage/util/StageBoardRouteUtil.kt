/*
 * Opens the "/stage" board page through RouterHolder.ROUTER from several entry points: a brand-new
 * draft, an AI-bless draft built from a detail, an existing work, and the novice guide. Each entry
 * first prepares a PlayScript, either by async draft-service or API calls or by taking it as
 * given. It then derives a BoardSize and sends the PlayScript as JSON plus string and flag extras
 * to goWithMapParams. Routing happens only inside success callbacks, so a failed step shows a
 * toast and never opens the board. No state is kept between calls.
 */
package com.alnedex.android.page.stage.util

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.CustomDialog
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptMode
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.util.StageDraftInfoUtil
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService
import com.alnedex.android.page.stage.R
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.stage.common.size.BoardSize
import com.callevex.android.stage.common.size.SizeConfUtil
import com.youth.banner.util.BannerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 画板路由工具类
 * 提供对话框和路由逻辑
 */
class StageBoardRouteUtil {

    /**
     * Every helper lives in the companion, so callers use them without an instance.
     */
    companion object {

        /**
         * 准备草稿并路由到画板（统一处理草稿创建和路由）
         * 内部完成异步草稿创建，创建成功后再进行路由跳转
         */
        fun prepareAndRouteToStageBoard(
            activity: Activity,
            title: String,
            boardSize: BoardSize,
            purpose: String = "user_create",
            purposeParam:String = "",
            scene: PlayScriptScene = PlayScriptScene.COMMON
        ) {
            // The draft is created with the chosen board's width and height. Its detail must then
            // be created before routing, so the route call sits in the innermost success callback.
            // A failure at either step shows the returned message and stops.
            DraftPlayScriptService.createDraft(ServiceContext.draftPlayScript(), title, boardSize.width, boardSize.height, scene)
                .onSuccess { playScript ->
                    ServiceContext.draftPlayScript()
                        .createPlayScriptDetail(playScript)
                        .onSuccess {
                            // A fresh draft has nothing saved yet, so both history flags are
                            // false.
                            routeToStageBoard(activity, false, false, playScript,boardSize, purpose, purposeParam)
                        }
                        .onFail { code, msg -> ToastActor.tipDefault(activity, msg) }
                        .execute()
                }
                .onFail { code, msg -> ToastActor.tipDefault(activity, msg) }
                .execute()
        }

        /**
         * 准备草稿并路由到画板（AI祝福场景）
         * 内部完成异步草稿保存，保存成功后再进行路由跳转
         */
        fun prepareAndRouteToStageBoardFromAiBless(
            activity: Activity,
            wholeDraftElementRoot: WholeDraftElementRoot,
            playScriptDetail: PlayScriptDetail
        ) {
            // The draft is built from the given detail and reuses that detail's scene. The element
            // tree is saved as stage draft info on the IO thread before the board opens. Routing
            // is posted back to the UI thread afterwards, so the board, opened with both history
            // flags true, can find the saved data.
            ServiceContext.draftPlayScript()
                .createDraftPlayScriptFromDetail(playScriptDetail, playScriptDetail.scene)
                .onSuccess { playScript ->
                    ThreadUtil.execOnIo {
                        // 保存画板草稿信息
                        StageDraftInfoUtil.createStageDraftInfo(
                            null,
                            playScriptDetail,
                            JsonUtil.toJson(wholeDraftElementRoot),
                            ServiceContext.stageDraft()
                        )
                        // 跳转到画板
                        ThreadUtil.runOnUi {
                            // The board size comes from the dimensions of the returned playScript,
                            // not from the detail passed in.
                            val boardSize = SizeConfUtil.getBoardSizeBySize(playScript.width, playScript.height)
                            routeToStageBoard(activity, true, true, playScript,boardSize, "user_create", "")
                        }
                    }
                }
                .onFail { code, msg -> ToastActor.tipDefault(activity, msg) }
                .execute()
        }

        /**
         * 实际路由到画板的方法
         */
        private fun routeToStageBoard(activity: Activity, hasHistory: Boolean, useHistory: Boolean, playScript: PlayScript, boardSize: BoardSize, purpose: String, purposeParam: String) {
            // This overwrites the caller's playScript so its serialized width and height match
            // board_size_string. For example, a playScript sized 1000x1000 routed with a 1080x1080
            // board is sent as 1080x1080.
            playScript.width = boardSize.width
            playScript.height = boardSize.height

            val router = RouterHolder.ROUTER
            router.goWithMapParams(
                activity,
                "/stage",
                mapOf(
                    "has_history" to hasHistory, // 有无历史数据
                    "use_history" to useHistory, // 使用历史数据
                    "board_size_string" to boardSize.toString(),
                    "play_script" to JsonUtil.toJson(playScript),
                    "purpose" to purpose,
                    "purpose_param" to purposeParam
                )
            )
        }

        /**
         * 路由到画板
         */
        fun routeToStageBoard(activity: Activity, hasHistory: Boolean, useHistory: Boolean, playScript: PlayScript,purpose: String = "user_create") {
            // Unlike the private overload, this derives the size from playScript itself, leaves
            // the playScript unchanged and sends no purpose_param.
            val boardSize = SizeConfUtil.getBoardSizeBySize(playScript.width, playScript.height)
            val router = RouterHolder.ROUTER
            router.goWithMapParams(activity, "/stage", mapOf(
                "has_history" to hasHistory, // 有无历史数据
                "use_history" to useHistory, // 使用历史数据
                "board_size_string" to boardSize.toString(),
                "play_script" to JsonUtil.toJson(playScript),
                "purpose" to purpose
            ))
        }

        /**
         * 从作品编辑到路由
         */
        fun routeToStageBoardFromWork(activity: Activity, workId: Long, playScript: PlayScript, isContinue: Boolean = true) {
            // The choice dialog appears only when isContinue is true and a local draft exists for
            // this playScript id. Otherwise the work is always reopened as a fresh edit.
            if(isContinue && ServiceContext.draftPlayScript().isHaveDraft(playScript.id)) {
                // 需要打开弹窗继续编辑
                val inflate = View.inflate(activity, R.layout.dialog_continue_view_video_detail, null)
                BannerUtils.setBannerRound(inflate, 10f)
                // The dialog is 325 by 317 dp, converted to pixels.
                val customDialog = CustomDialog(
                    activity,
                    BannerUtils.dp2px(325f).toInt(),
                    BannerUtils.dp2px(317f).toInt(),
                    inflate,
                    R.style.CustomDialog
                )
                customDialog.show()
                inflate.findViewById<TextView>(R.id.continue_tv).setOnClickListener {
                    // Continuing passes recreate = false, so the board opens with both history
                    // flags true and the existing draft is not re-saved.
                    workEdit(activity, playScript, false, workId)
                    customDialog.dismiss()
                }

                inflate.findViewById<TextView>(R.id.new_edit_tv).setOnClickListener {
                    // Starting anew passes recreate = true, which overwrites the local draft with
                    // the server detail.
                    workEdit(activity, playScript, true, workId)
                    customDialog.dismiss()
                }
            } else {
                workEdit(activity, playScript, true, workId)
            }
        }

        /**
         * The board size is taken from the passed playScript before the request. The playScript is
         * also switched to DRAFT mode, so the JSON sent later carries that mode.
         */
        private fun workEdit(activity: Activity, playScript: PlayScript, recreate: Boolean, workId: Long) {
            val boardSize = SizeConfUtil.getBoardSizeBySize(playScript.width, playScript.height)
            playScript.mode = PlayScriptMode.DRAFT.ordinal
            // 请求服务器获取作品详情
            APIContext.playScript().requestPlayScriptDetail(playScript.id)
                .onSuccess {
                    // Both flags always end up equal to the inverse of recreate.
                    var hasHistory = false
                    var useHistory = false
                    if (recreate) {
                        hasHistory = false
                        useHistory = false
                    } else {
                        hasHistory = true
                        useHistory = true
                    }
                    it.mode = PlayScriptMode.DRAFT.ordinal

                    // 草稿信息
                    if (it.root_id == -1L) {
                        it.root_id = it.id
                    }
                    it.parent_id = it.id
                    // Only the fresh-edit path saves the fetched detail as a draft. The continue
                    // path keeps whatever local draft already exists.
                    if (recreate) {
                        // 保存为草稿并且拉回画板
                        ServiceContext.draftPlayScript().saveDraftPlayScriptDetail(it)
                    }

                    // Navigation is posted to the main thread. The extras carry the original
                    // playScript, not the fetched detail.
                    GlobalScope.launch(Dispatchers.Main) {
                        val router = RouterHolder.ROUTER
                        router.goWithMapParams(activity, "/stage", mapOf(
                            "detail" to true,
                            "work_id" to workId,
                            "has_history" to hasHistory, // 有无历史数据
                            "use_history" to useHistory, // 使用历史数据
                            "board_size_string" to boardSize.toString(),
                            "play_script" to JsonUtil.toJson(playScript)
                        ))
                    }
                }.onFail { code, msg ->
                    GlobalScope.launch(Dispatchers.Main) {
                        // The failure code and message are ignored, and a fixed invalid-script
                        // string is shown instead.
                        ToastActor.tipDefault(activity,activity.getString(R.string.script_is_invalid))
                    }
                }
                .execute()
        }

        /**
         * 从作品编辑到路由（新手引导专用）
         * 新手引导场景不检查草稿，直接编辑
         */
        fun routeToStageBoardFromWorkForNoviceGuide(activity: Activity, workId: Long, playScript: PlayScript) {
            // This skips the draft check and the server fetch and sends no history flags. Instead
            // it adds novice_guide = true alongside the work id.
            val boardSize = SizeConfUtil.getBoardSizeBySize(playScript.width, playScript.height)
            val router = RouterHolder.ROUTER
            router.goWithMapParams(activity, "/stage", mapOf(
                "detail" to true,
                "work_id" to workId,
                "novice_guide" to true, // 新手引导模式标识
                "board_size_string" to boardSize.toString(),
                "play_script" to JsonUtil.toJson(playScript)
            ))
        }

    }
}
