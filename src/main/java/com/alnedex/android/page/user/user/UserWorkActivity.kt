/*
 * Lists the user's published works from the server in a vertical list. loadWorks runs on create,
 * on pull-to-refresh, after a failed delete and after a successful offline call. It stops the
 * refresh spinner on both outcomes and shows or hides the network error hint. Each row can open
 * the work in the video detail page, delete it, or take it offline, and each of these sends its
 * own request.
 */
package com.alnedex.android.page.user.user

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.adapter.OnUserResourceOptionListener
import com.alnedex.android.page.user.adapter.UserWorkAdapter
import com.alnedex.android.page.user.databinding.ActivityUserWorkBinding
import com.callevex.android.library.enums.DetailFromType
import com.callevex.android.library.router.RouterHolder

/**
 * 我发布的作品（/user/work）：下拉刷新，点开播放，左滑删除，隐私按钮下架。
 */
class UserWorkActivity : AppCommonActivity() {

    lateinit var binding: ActivityUserWorkBinding
    lateinit var adapter: UserWorkAdapter
    /**
     * Given to the adapter at construction. Fetched results go through setDramaList, while a
     * successful delete passes a copy of this list back to the adapter.
     */
    val works = ArrayList<DramaInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserWorkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { handleBack() }
        adapter = UserWorkAdapter(works)
        adapter.setOnUserWorkOptionListener(object : OnUserResourceOptionListener<DramaInfo> {
            override fun onUserWorkClick(dramaInfo: DramaInfo, position: Int) = openWork(dramaInfo)

            override fun onUserWorkDelete(dramaInfo: DramaInfo, position: Int): Boolean {
                deleteWork(dramaInfo)
                // Returns true without waiting for the server. If the delete fails, the reload in
                // deleteWork restores the list.
                return true
            }

            override fun onUserWorkPrivacySetting(dramaInfo: DramaInfo, position: Int) = offlineWork(dramaInfo)
        })
        binding.workRv.layoutManager = LinearLayoutManager(this)
        binding.workRv.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { loadWorks() }
        // Both hints start hidden, so neither shows before the first response arrives.
        binding.netExceptionHint.visibility = View.GONE
        binding.workEmptyView.root.visibility = View.GONE
        loadWorks()
    }

    fun handleBack() {
        finish()
    }

    fun loadWorks() {
        APIContext.drama().getDramaList()
            .onSuccess { list ->
                binding.swipeRefreshLayout.isRefreshing = false
                binding.netExceptionHint.visibility = View.GONE
                @Suppress("UNCHECKED_CAST")
                showWorks(list as List<DramaInfo>)
            }.onFail { _, _ ->
                binding.swipeRefreshLayout.isRefreshing = false
                // On failure the list keeps its last contents and only the hint is shown.
                binding.netExceptionHint.visibility = View.VISIBLE
            }.execute()
    }

    fun showWorks(list: List<DramaInfo>) {
        adapter.setDramaList(list)
        adapter.notifyDataSetChanged()
        // The empty view follows the list just shown, not the stored works.
        binding.workEmptyView.root.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    fun openWork(dramaInfo: DramaInfo) {
        val json = JSONObject()
        // The detail page gets the work as a JSON string under data, which
        // VideoDetailPlayActivity.parseDramaList reads as a single work.
        json["data"] = JsonUtil.toJson(dramaInfo)
        json["from_type"] = DetailFromType.WATCH_ITEM.fromType
        RouterHolder.ROUTER.goWithParams(this, "/video/detail", json.toJSONString())
    }

    /** 适配器已先从列表里删掉该项；服务端删除失败时重新拉取列表。 */
    fun deleteWork(dramaInfo: DramaInfo) {
        APIContext.drama().deleteDrama(dramaInfo.work_id)
            .onSuccess { showWorks(works.toList()) }
            .onFail { _, _ ->
                ToastActor.tip(this, ResourcesUtil.getString(R.string.delete_failed))
                // Reloading brings back the server's list, including the row the adapter removed.
                loadWorks()
            }.execute()
    }

    fun offlineWork(dramaInfo: DramaInfo) {
        // The offline call takes a list of ids, here just one. Success reloads, so the work's new
        // state is shown.
        APIContext.work().workOffline(listOf(dramaInfo.work_id))
            .onSuccess { loadWorks() }
            .onFail { _, message -> ToastActor.tip(this, message ?: ResourcesUtil.getString(R.string.please_try_later)) }
            .execute()
    }
}
