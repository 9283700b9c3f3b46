/*
 * Lists local drafts in a two-column grid. drafts is the same list object handed to the adapter,
 * so loadDrafts refills it in place and then notifies the adapter. The list is reloaded on every
 * onResume, which picks up drafts saved or removed elsewhere, and again after a confirmed delete.
 * Tapping a draft calls openDraft: drafts not marked 3D go straight to the stage board, and the
 * others have their saved script looked up to choose between the two- and three-dimension show
 * editors.
 */
package com.alnedex.android.page.user.user

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.bean.StageDraftInfo
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.adapter.OnUserDraftOptionListener
import com.alnedex.android.page.user.adapter.UserDraftAdapter
import com.alnedex.android.page.user.databinding.ActivityUserDraftBinding
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.callevex.android.library.router.RouterHolder
import com.alnedex.android.page.stage.util.StageBoardRouteUtil

/**
 * 草稿箱（/user/draft）：本地草稿，点开继续编辑，长按删除。
 */
class UserDraftActivity : AppCommonActivity() {

    lateinit var binding: ActivityUserDraftBinding
    lateinit var adapter: UserDraftAdapter
    /**
     * The adapter holds this exact list, so it must be changed in place and followed by a notify
     * call.
     */
    val drafts = ArrayList<StageDraftInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserDraftBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
        adapter = UserDraftAdapter(drafts)
        adapter.setOnUserDraftOptionListener(object : OnUserDraftOptionListener {
            override fun onUserDraftClick(draftInfo: StageDraftInfo) = openDraft(draftInfo)

            override fun onUserDraftDelete(draftInfo: StageDraftInfo): Boolean {
                confirmDelete(draftInfo)
                // Returns true as soon as the dialog is shown; the draft is removed only if the
                // user confirms.
                return true
            }
        })
        binding.draftRv.layoutManager = GridLayoutManager(this, 2)
        binding.draftRv.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        loadDrafts()
    }

    fun loadDrafts() {
        drafts.clear()
        drafts.addAll(ServiceContext.stageDraft().getVisibleDrafts())
        adapter.notifyDataSetChanged()
        // The empty view shows only when the store returns no visible drafts.
        binding.draftEmptyView.root.visibility = if (drafts.isEmpty()) View.VISIBLE else View.GONE
    }

    /** 以草稿对应的剧本打开舞台，并使用本地保存的历史数据；3D 引擎的草稿在它自己的编辑器里打开。 */
    fun openDraft(draftInfo: StageDraftInfo) {
        // Builds a minimal script from the draft; only id, title and mode are copied.
        val playScript = PlayScript()
        playScript.id = draftInfo.scriptId
        playScript.title = draftInfo.title
        playScript.mode = draftInfo.mode
        if (!draftInfo.isIs3d) {
            StageBoardRouteUtil.routeToStageBoard(this, true, true, playScript)
            return
        }
        // Its saved script tells which editor made it (a 2D work's scene); one without a saved script opens in the 3D editor.
        ServiceContext.draftPlayScript().getDraftPlayScriptById(draftInfo.scriptId)
            .onSuccess { openEditor(it, draftInfo.workId) }
            .onFail { _, _ -> openEditor(playScript, draftInfo.workId) }
            .execute()
    }

    /** The route DraftOpener's openThreeDimenShow / openTwoDimenShow take, on the saved draft (use_history). */
    private fun openEditor(script: PlayScript, workId: Long) {
        val twoDimen = script.scene == PlayScriptScene.FAKE_2D_COMMON || script.scene == PlayScriptScene.AI_TWEET
        // Only a FAKE_2D_COMMON or AI_TWEET scene takes the two-dimension show route; every other
        // scene goes to three-dimension show. Both routes get the whole script as JSON, an empty
        // bg_info and start_mode 0.
        RouterHolder.ROUTER.goWithMapParams(this, if (twoDimen) "/create/two_dimen/show" else "/create/three_dimen/show", mapOf(
            "use_history" to true, "play_script" to JsonUtil.toJson(script), "purpose" to "user_create",
            "work_id" to workId, "bg_info" to "", "start_mode" to 0
        ))
    }

    fun confirmDelete(draftInfo: StageDraftInfo) {
        AlertDialog.Builder(this)
            .setMessage(ResourcesUtil.getString(R.string.user_draft_delete_confirm))
            .setPositiveButton(ResourcesUtil.getString(R.string.confirm)) { _, _ ->
                ServiceContext.stageDraft().removeDraft(draftInfo)
                // Reloading from the store, rather than removing the item from drafts locally,
                // keeps the grid in step with what the store holds after the removal.
                loadDrafts()
            }
            .setNegativeButton(ResourcesUtil.getString(R.string.cancel_text), null)
            .show()
    }
}
