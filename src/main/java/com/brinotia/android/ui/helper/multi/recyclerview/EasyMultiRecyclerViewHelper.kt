/*
 * Drives a RecyclerView with several item layouts from one flat list. registerViewType gives each
 * bean class in a ViewTypeHelper a view-type number and stores its creator under the same number.
 * The adapter maps each item's class to that number and asks the matching creator to build the
 * holder. Register types before setup and loadData so that the lookups find them.
 */
package com.brinotia.android.ui.helper.multi.recyclerview

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder

/**
 * @description RecyclerView简易多类型辅助
 */
class EasyMultiRecyclerViewHelper(
    private val recyclerView: RecyclerView,
    private val hostActivity: Activity
) : ComponentProvider<Activity> {

    /**
     * Maps a bean class to its view type, its index across all registered ViewTypeHelpers.
     */
    private val viewTypeMap = mutableMapOf<Class<out Any>, Int>()
    private val viewHolderMap = mutableMapOf<Int, ViewHolderCreator>()

    private val mDataList = mutableListOf<Any>()

    private val mAdapter: RecyclerView.Adapter<BasicsTypedViewHolder<Any>> =

        object : RecyclerView.Adapter<BasicsTypedViewHolder<Any>>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsTypedViewHolder<Any> {
                // Throws if no creator is stored at this number, for example type 0 when nothing
                // was registered.
                val creator = viewHolderMap[viewType]!!
                val layoutInflater = LayoutInflater.from(parent.context)
                return creator.createViewHolder(layoutInflater).apply {
                    // Hands the holder this helper, whose get() returns hostActivity.
                    bindActivityProvider(this@EasyMultiRecyclerViewHelper)
                }
            }

            override fun getItemCount(): Int = mDataList.size

            override fun onBindViewHolder(holder: BasicsTypedViewHolder<Any>, position: Int) {
                holder.drawDataWithIndex(mDataList[position], position)
            }

            override fun getItemViewType(position: Int): Int {
                return getBeanViewType(mDataList[position])
            }
        }

    fun registerViewType(viewTypeHelper: ViewTypeHelper) {
        // Each registration's indices start after the creators already registered.
        val offset = viewHolderMap.size
        // For example, a first helper with two entries gets 0 and 1 and a second starts at 2; a
        // class registered again is remapped to its newer number.
        viewTypeHelper.beanList.forEachIndexed { index, cls ->
            viewTypeMap[cls] = offset + index
        }

        viewTypeHelper.vhCreatorList.forEachIndexed { index, creator ->
            viewHolderMap[offset + index] = creator
        }
    }

    private fun getBeanViewType(bean: Any): Int {
        // The match is on the exact runtime class, so a subclass of a registered class is not
        // found and falls back to 0, the first registered creator.
        return viewTypeMap[bean.javaClass] ?: 0
    }

    fun setup(
        layoutManager: RecyclerView.LayoutManager,
        decoration: RecyclerView.ItemDecoration,
    ) {
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(decoration)
        recyclerView.adapter = mAdapter
    }

    fun loadData(dataList: List<Any>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        // The whole list is replaced, so every row is rebound.
        mAdapter.notifyDataSetChanged()
    }

    override fun get(): Activity = hostActivity

}
