/*
 * These are the pieces of the category skin list screen. ThirdMaterialListDataModel loads the
 * skins for catId and reports to the proxy's onDataLoaded or onDataFailed. These pass the list, or
 * null, to EasyRecyclerViewHelper.show, which fills EasyAdapter and tells StateLayoutGroup which
 * overlay to show. The proxy's lateinit dataModel and easyRecyclerViewHelper, and the model's
 * dataCallback, must be set before a load returns. A tapped skin goes back to the caller as JSON.
 */
package com.alnedex.android.page.main.ui.material.third.list

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.SkinBaseInfoElementFromApi
import com.alnedex.android.page.main.ui.common.StagePullToRefreshLayout
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** The route arguments of the list: the category's id and its title. */
class ThirdMaterialCategory {
    var catId: Long = 0L
    var catName: String = ""
}

/** Counts the live list screens: onCreate adds the screen, onDestroy removes it. */
object ActivityStackManager {
    @JvmField
    val recorder = ActivityRecorder()

    class ActivityRecorder {
        @JvmField
        val activities = ArrayList<Any>()

        // The logger is named after ThirdMaterialListActivity, not this object.
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(ThirdMaterialListActivity::class.java)
    }
}

/** View references of activity_third_material_list. */
class ActivityThirdMaterialListBinding(
    val root: View, val backBtn: ImageView, val dataRv: RecyclerView, val emptyLayout: FrameLayout,
    val errorLayout: FrameLayout, val loadingLayout: FrameLayout, val pullRefreshView: StagePullToRefreshLayout,
    val statusBarPlaceHolder: View, val titleTv: TextView,
)

/** Loads the skins of one clothing-square category and hands them to [dataCallback]. */
class ThirdMaterialListDataModel(val catId: Long) {
    /**
     * Both callbacks use ?., so results that arrive while this is null are dropped.
     */
    var dataCallback: ThirdMaterialListProxy? = null

    fun load() {
        // The API takes an Int, so catId is narrowed with toInt.
        APIContext.bone().squareSkinListWithCateId(catId.toInt())
            .onSuccess { dataCallback?.onDataLoaded(it) }
            .onFail { code, msg -> dataCallback?.onDataFailed("code:$code msg:$msg") }
            .execute()
    }
}

/** The loading, empty and error layouts over the list; at most one of them shows. */
class StateLayoutGroup(
    val loadingView: View, val refreshLayout: StagePullToRefreshLayout, val emptyView: View, val errorView: View,
) {
    fun show(state: View?) {
        // Only the matching view shows. null hides all three, leaving the list visible.
        listOf(loadingView, emptyView, errorView).forEach { it.visibility = if (it === state) View.VISIBLE else View.GONE }
        // For any state other than loading, the refresh spinner stops, so a pull-to-refresh ends
        // when data, an empty result or an error arrives.
        if (state !== loadingView) refreshLayout.setRefreshing(false)
    }
}

/** The list's adapter: one text cell per skin; a click goes to [itemClickListener]. */
class EasyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list is replaced in place by EasyRecyclerViewHelper.show.
     */
    val items = ArrayList<SkinBaseInfoElementFromApi>()
    var itemClickListener: ((SkinBaseInfoElementFromApi) -> Unit)? = null
    /**
     * The default shows the skin's name. bindRecyclerView replaces it.
     */
    var bindItem: (TextView, SkinBaseInfoElementFromApi) -> Unit = { view, item -> view.text = item.name }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            // This is 72 dp in pixels. At density 3 it is 216.
            minHeight = (72 * resources.displayMetrics.density).toInt()
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder creates only TextViews.
        bindItem(holder.itemView as TextView, item)
        // The listener is set again on each bind, so a reused cell reports the skin it now shows.
        holder.itemView.setOnClickListener { itemClickListener?.invoke(item) }
    }

    override fun getItemCount() = items.size
}

/** Ties the list, its state layouts and its data model together. */
class EasyRecyclerViewHelper(
    val activity: Activity, val states: StateLayoutGroup, val binder: ThirdMaterialListProxy,
    val recordView: ThirdMaterialListProxy, val dataModel: ThirdMaterialListDataModel,
) {
    val adapter = EasyAdapter()
    /**
     * This is set by a null list and cleared by the next list that arrives.
     */
    private var failed = false

    fun bindRecyclerView(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager?, bindItem: (TextView, SkinBaseInfoElementFromApi) -> Unit) {
        adapter.bindItem = bindItem
        // A null layoutManager falls back to a vertical LinearLayoutManager.
        recyclerView.layoutManager = layoutManager ?: LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        // Binding starts the first load.
        reload()
    }

    fun reload() {
        // Loading shows only over an empty list, so refreshing keeps existing items visible.
        if (adapter.items.isEmpty()) states.show(states.loadingView)
        dataModel.load()
    }

    /** A list that failed to load tries again when the screen comes back. */
    fun onResume() {
        // Only a failed load retries. Lists that were loaded or empty are not fetched again.
        if (failed) reload()
    }

    fun show(list: List<SkinBaseInfoElementFromApi>?) {
        // A null list leaves the old items in the adapter, with the error layout shown over them.
        // An empty list clears the adapter and shows the empty layout.
        failed = list == null
        if (list != null) {
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
        }
        states.show(if (list == null) states.errorView else if (list.isEmpty()) states.emptyView else null)
    }
}

class ThirdMaterialListProxy(
    val activity: ThirdMaterialListActivity,
    val binding: ActivityThirdMaterialListBinding,
    val data: ThirdMaterialCategory,
) {
    /**
     * Both must be assigned before a load result arrives. Reading easyRecyclerViewHelper earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dataModel: ThirdMaterialListDataModel
    lateinit var easyRecyclerViewHelper: EasyRecyclerViewHelper

    fun onDataLoaded(list: List<SkinBaseInfoElementFromApi>) {
        logger.info("cat:${data.catId} loaded:${list.size}")
        easyRecyclerViewHelper.show(list)
    }

    fun onDataFailed(message: String) {
        logger.error("cat:${data.catId} load failed $message")
        easyRecyclerViewHelper.show(null)
    }

    /** A chosen skin goes back to the screen that opened the list. */
    fun onItemClick(item: SkinBaseInfoElementFromApi) {
        // The skin goes back as a JSON string under "skin", and finish returns it to the opening
        // screen.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("skin", JSON.toJSONString(item)))
        activity.finish()
    }

    /** 0 loading, 1 empty, 2 error (with a retry). */
    @Composable
    fun StateContent(state: Int) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Any state other than 0 or 1 shows the error view, whose retry calls reload.
            when (state) {
                0 -> CircularProgressIndicator()
                1 -> Text("暂无素材")
                else -> Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                    Text("加载失败")
                    TextButton(onClick = { easyRecyclerViewHelper.reload() }) { Text("重试") }
                }
            }
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(ThirdMaterialListProxy::class.java)

        fun setStateContent(view: FrameLayout, content: @Composable () -> Unit) {
            // Old children are cleared first, so repeated calls leave one ComposeView.
            view.removeAllViews()
            view.addView(ComposeView(view.context).apply { setContent(content) })
        }
    }
}
