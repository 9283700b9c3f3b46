/*
 * Shows scene types as tabs, and each tab pages to its own PiecesSceneListFragment. onViewCreated
 * wraps the binding's tab layout and view pager in EasyTabLayoutHelper, calls setup, then requests
 * the type list. On success, tabs and pages are filled on the UI thread in response order. On
 * failure, a toast shows the error text and the server message. createViewByBinding must run
 * before onViewCreated, because both late-initialized fields depend on that order.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.pieces.scene.type

import android.view.LayoutInflater
import android.view.View

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsBindingFragment
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.common.tab.TabBean
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.databinding.FragmentPiecesSceneTypeListBinding
import com.alnedex.android.page.stage.ui.main.operate.bar.content.pieces.scene.list.PiecesSceneListFragment
import com.brinotia.android.ui.helper.tab.EasyTabItem
import com.brinotia.android.ui.helper.tab.EasyTabLayoutHelper

/**
 * 场景分类列表
 */
class PiecesSceneTypeListFragment : BasicsBindingFragment() {

    /**
     * Assigned in createViewByBinding; reading it earlier throws.
     */
    private lateinit var viewBinding: FragmentPiecesSceneTypeListBinding
    /**
     * Assigned in onViewCreated; loadData's callbacks use it.
     */
    private lateinit var easyTabLayoutHelper: EasyTabLayoutHelper<TabBean>

    override fun createViewByBinding(
        layoutInflater: LayoutInflater
    ): View {
        viewBinding = FragmentPiecesSceneTypeListBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onViewCreated() {
        // childFragmentManager makes each page a child of this fragment.
        easyTabLayoutHelper = EasyTabLayoutHelper(
            viewBinding.contentTabLayout,
            viewBinding.contentViewPager,
            requireActivity(),
            childFragmentManager
        )
        // setup runs before loadData, so the helper is ready before any response arrives.
        easyTabLayoutHelper.setup()
        loadData()
    }

    private fun loadData() {
        // Each callback moves to the UI thread through ThreadUtil.runOnUi before touching views.
        APIContext.piecesScene().querySceneTypeList()
            .onSuccess { resp ->
                ThreadUtil.runOnUi {
                    // Both lists map the same resp in the same order, so tab i matches page i. An
                    // empty response leaves no tabs.
                    easyTabLayoutHelper.setTabList(
                        resp.map { EasyTabItem.create(it, it.name) },
                        resp.map { PiecesSceneListFragment.newInstance(it) }
                    )
                }
            }
            .onFail { _, message ->
                ThreadUtil.runOnUi {
                    // If the fragment is detached when the failure arrives, activity is null and
                    // no toast is shown.
                    val host = activity ?: return@runOnUi
                    ToastActor.tip(
                        host,
                        "${ResourcesUtil.getString(R.string.data_error_please_retry)}:$message"
                    )
                }
            }
            .execute()
    }
}
