/*
 * Lets one RecyclerView show beans with several row layouts. Registered matchers are tried in
 * order, and the first match's index is the view type whose ViewHolderCreator sits at that key in
 * viewHolderMap. The data list, creator map and optional click listener are internal so the
 * SubAdapter built with this helper can share them. The helper also provides the host Activity.
 */
package com.brinotia.android.ui.helper.sub.recyclerview

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.BeanClickListener

open class EasySubRecyclerViewHelper<B>(
    private val recyclerView: RecyclerView,
    private val hostActivity: Activity,
    internal val beanClickListener: BeanClickListener<B>?
) : ComponentProvider<Activity> {

    private val viewTypeList: MutableList<ViewTypeMatcher<B>> = mutableListOf()
    /**
     * Keyed by view type, which is the index of the matching matcher within viewTypeList.
     */
    internal val viewHolderMap: MutableMap<Int, ViewHolderCreator<B>> = mutableMapOf()
    internal val mDataList: MutableList<B> = mutableListOf()

    protected val mAdapter: RecyclerView.Adapter<BasicsTypedViewHolder<B>> = SubAdapter<B>(this)

    fun registerViewType(
        viewTypeHelper: ViewTypeHelper<B>
    ) {
        // Matchers from several helpers are appended. A second helper with two pairs, registered
        // after a first helper with three, gets types 3 and 4.
        val offset = viewTypeList.size
        viewTypeList.addAll(viewTypeHelper.beanList)
        // Matcher i and creator i of this helper share view type offset + i.
        viewTypeHelper.vhCreatorList.forEachIndexed{ i, creator ->
            viewHolderMap[offset + i] = creator
        }
    }

    internal fun getBeanViewType(bean: B): Int {
        val count = viewTypeList.size
        for (i in 0 until count) {
            if (viewTypeList[i].match(bean)) {
                return i
            }
        }
        // A bean that no matcher accepts falls back to view type 0, the first registered layout.
        return 0
    }

    fun setup(layoutManager: RecyclerView.LayoutManager, decoration: RecyclerView.ItemDecoration) {
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(decoration)
        recyclerView.adapter = mAdapter
    }

    /**
     * Replaces the items without notifying the adapter and leaves the refresh to the caller, as
     * loadData does next.
     */
    protected fun loadDataToListOnly(dataList: List<B>) {
        mDataList.clear()
        mDataList.addAll(dataList)
    }

    fun loadData(dataList: List<B>) {
        loadDataToListOnly(dataList)
        mAdapter.notifyDataSetChanged()
    }

    override fun get(): Activity = hostActivity

    internal open fun doAfterViewHolderDraw(holder: BasicsTypedViewHolder<B>, bean: B, position: Int) {

    }

}
