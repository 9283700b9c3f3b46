/*
 * Shows a four-column grid of materials for one category. onCreate inflates the layout, checks
 * each required child view, builds the binding and turns route parameters into a
 * ThirdMaterialCategory. It then wires a ThirdMaterialListProxy to a data model and an
 * EasyRecyclerViewHelper, which handles the loading, empty and error layouts and the list itself.
 * Create and destroy add and remove the activity in ActivityStackManager's recorder list, and
 * onResume is forwarded to the helper.
 */
package com.alnedex.android.page.main.ui.material.third.list

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.page.main.ui.common.StagePullToRefreshLayout
import com.brinotia.pieces.R
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import com.callevex.android.inner.RouteParams
import org.slf4j.Logger

class ThirdMaterialListActivity : AppCommonActivity() {

    lateinit var activityThirdMaterialListBinding: ActivityThirdMaterialListBinding

    lateinit var intentData: ThirdMaterialCategory

    lateinit var proxy: ThirdMaterialListProxy

    /**
     * Reads the lateinit binding, so a call before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun getStatusBarPlaceHolderView(): View {
        return activityThirdMaterialListBinding.statusBarPlaceHolder as View
    }

    override fun isDarkStatusBar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 记录生命周期
        val recorder = ActivityStackManager.recorder
        // This instance is added here and removed in onDestroy, so the logged size rises by one on
        // each create and falls by one on each destroy.
        val activities = recorder.activities as ArrayList<Any>
        activities.add(this)
        (recorder.logger as Logger).info("onCreate size:" + activities.size)

        // activity创建
        val view = layoutInflater.inflate(R.layout.activity_third_material_list, null, false)
        // Builds the exception for an absent child and names its resource, so a layout missing any
        // of the eight bound children fails here instead of at first use.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val backBtn = ViewBindingUtils.findChildViewById(view, R.id.back_btn) as ImageView?
            ?: throw missingView(R.id.back_btn)
        val dataRv = ViewBindingUtils.findChildViewById(view, R.id.data_rv) as RecyclerView?
            ?: throw missingView(R.id.data_rv)
        val emptyLayout = ViewBindingUtils.findChildViewById(view, R.id.empty_layout) as FrameLayout?
            ?: throw missingView(R.id.empty_layout)
        val errorLayout = ViewBindingUtils.findChildViewById(view, R.id.error_layout) as FrameLayout?
            ?: throw missingView(R.id.error_layout)
        val loadingLayout = ViewBindingUtils.findChildViewById(view, R.id.loading_layout) as FrameLayout?
            ?: throw missingView(R.id.loading_layout)
        val pullRefreshView =
            ViewBindingUtils.findChildViewById(view, R.id.pull_refresh_view) as StagePullToRefreshLayout?
                ?: throw missingView(R.id.pull_refresh_view)
        val statusBarPlaceHolder = ViewBindingUtils.findChildViewById<View>(view, R.id.status_bar_place_holder)
            ?: throw missingView(R.id.status_bar_place_holder)
        val titleTv = ViewBindingUtils.findChildViewById(view, R.id.title_tv) as TextView?
            ?: throw missingView(R.id.title_tv)
        // The inflated root must be a LinearLayout, otherwise this cast throws ClassCastException.
        val root = view as LinearLayout
        activityThirdMaterialListBinding = ActivityThirdMaterialListBinding(
            root, backBtn, dataRv, emptyLayout, errorLayout, loadingLayout, pullRefreshView,
            statusBarPlaceHolder, titleTv
        )
        setContentView(root)

        // 解析路由参数
        val info = ThirdMaterialCategory()
        // catName starts empty, so the title is blank when cat_name is absent; catId keeps the
        // class default unless cat_id is present.
        info.catName = ""
        intentData = info
        val params = RouteParams.parseRouteParams(intent)
        val fromActivity = params["from_activity"]?.toString()
        fromActivity?.equals("true")
        val catId = params["cat_id"]?.toString()
        if (catId != null) {
            // toLong throws NumberFormatException on non-numeric input; cat_id "12" gives catId
            // 12, which then seeds ThirdMaterialListDataModel.
            info.catId = catId.toLong()
        }
        val catName = params["cat_name"]?.toString()
        if (catName != null) {
            info.catName = catName
        }

        // 页面
        val binding = activityThirdMaterialListBinding
        val errorView = binding.errorLayout as FrameLayout
        val emptyView = binding.emptyLayout as FrameLayout
        val refreshLayout = binding.pullRefreshView as StagePullToRefreshLayout
        val loadingView = binding.loadingLayout as FrameLayout
        val data = intentData
        val listProxy = ThirdMaterialListProxy(this, binding, data)
        proxy = listProxy
        // The model must be set before the helper is built, because the helper's constructor
        // receives listProxy.dataModel. The proxy also fills two other constructor slots and then
        // becomes the model's data callback.
        listProxy.dataModel = ThirdMaterialListDataModel(data.catId)
        val stateLayouts = StateLayoutGroup(loadingView, refreshLayout, emptyView, errorView)
        listProxy.easyRecyclerViewHelper =
            EasyRecyclerViewHelper(this, stateLayouts, listProxy, listProxy, listProxy.dataModel)
        listProxy.dataModel.dataCallback = listProxy

        // 加载中、空数据、错误三种状态布局的内容
        ThirdMaterialListProxy.setStateContent(
            loadingView
        ) { listProxy.StateContent(0) }
        // As with the loading call above, index 1 pairs with the empty layout here and index 2
        // with the error layout below.
        ThirdMaterialListProxy.setStateContent(
            emptyView
        ) { listProxy.StateContent(1) }
        ThirdMaterialListProxy.setStateContent(
            errorView
        ) { listProxy.StateContent(2) }

        val itemClickListener = listProxy::onItemClick
        // Clicks reach the proxy's onItemClick through the helper's adapter, which must be an
        // EasyAdapter or this cast throws.
        val adapter = listProxy.easyRecyclerViewHelper.adapter as EasyAdapter
        adapter.itemClickListener = itemClickListener
        // Pull-to-refresh goes through the helper's reload, not straight to the model.
        refreshLayout.setOnRefreshListener { listProxy.easyRecyclerViewHelper.reload() }
        // Each grid cell shows only the item's name.
        listProxy.easyRecyclerViewHelper.bindRecyclerView(
            binding.dataRv as RecyclerView, GridLayoutManager(this, 4), { cell, item -> cell.text = item.name }
        )

        (activityThirdMaterialListBinding.backBtn as ImageView).setOnClickListener { finish() }
        (activityThirdMaterialListBinding.titleTv as TextView).text = intentData.catName
    }

    override fun onDestroy() {
        super.onDestroy()

        // 确认列表助手已初始化
        proxy.easyRecyclerViewHelper

        // 记录生命周期
        val recorder = ActivityStackManager.recorder
        val activities = recorder.activities as ArrayList<Any>
        // Undoes the add from onCreate, so the logged size drops by one.
        activities.remove(this)
        (recorder.logger as Logger).info("onDestroy size:" + activities.size)
    }

    override fun onPause() {
        super.onPause()
        // 确认列表助手已初始化
        proxy.easyRecyclerViewHelper
    }

    override fun onResume() {
        super.onResume()
        // Of the lifecycle callbacks here, only onResume forwards to the helper.
        proxy.easyRecyclerViewHelper.onResume()
    }
}
