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
import com.alnedex.android.page.stage.util.StageBoardRouteUtil

/**
 * 草稿箱（/user/draft）：本地草稿，点开继续编辑，长按删除。
 */
class UserDraftActivity : AppCommonActivity() {

    lateinit var binding: ActivityUserDraftBinding
    lateinit var adapter: UserDraftAdapter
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
        binding.draftEmptyView.root.visibility = if (drafts.isEmpty()) View.VISIBLE else View.GONE
    }

    /** 以草稿对应的剧本打开舞台，并使用本地保存的历史数据。 */
    fun openDraft(draftInfo: StageDraftInfo) {
        val playScript = PlayScript()
        playScript.id = draftInfo.scriptId
        playScript.title = draftInfo.title
        playScript.mode = draftInfo.mode
        StageBoardRouteUtil.routeToStageBoard(this, true, true, playScript)
    }

    fun confirmDelete(draftInfo: StageDraftInfo) {
        AlertDialog.Builder(this)
            .setMessage(ResourcesUtil.getString(R.string.user_draft_delete_confirm))
            .setPositiveButton(ResourcesUtil.getString(R.string.confirm)) { _, _ ->
                ServiceContext.stageDraft().removeDraft(draftInfo)
                loadDrafts()
            }
            .setNegativeButton(ResourcesUtil.getString(R.string.cancel_text), null)
            .show()
    }
}
