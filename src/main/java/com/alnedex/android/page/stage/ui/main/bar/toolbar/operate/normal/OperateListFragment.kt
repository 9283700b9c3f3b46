/*
 * Shows one tab's operate items in a four-column grid and posts an event when one is tapped.
 * newInstance parses the tab from JSON; onViewCreated attaches an inline adapter over
 * mElementList, then a main-thread coroutine loads the tab's items from OperateListDataBase and
 * refreshes the grid. A tap posts the tab id and item as JSON, and the fragment itself provides
 * the activity to each view holder.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.normal

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.model.TabItem
import com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.ElementOperateItem
import com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.OperateListDataBase
import com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.TypedElementOperateItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class OperateListFragment : BasicsFragment() , ComponentProvider<Activity>{

    companion object {
        val logger: Logger = LoggerFactory.getLogger(OperateListFragment::class.java)

        @JvmStatic
        fun newInstance(tabItemJson: String) = OperateListFragment().apply {
            // The !! throws if the JSON parses to null, so a bad payload fails when the fragment
            // is created rather than on first use.
            mTabItem = JsonUtil.parseObject(tabItemJson, TabItem::class.java)!!
        }
    }

    private lateinit var mTabItem: TabItem
    override var mLayoutId = R.layout.layout_elements
    /**
     * Backing list that the adapter reads; it starts empty, so the grid shows nothing until the
     * coroutine fills it.
     */
    private val mElementList: MutableList<ElementOperateItem> = mutableListOf()
    private lateinit var mAdapter: RecyclerView.Adapter<ElementOperateItemViewHolder>

    override fun onViewCreated() {
        mAdapter = object : RecyclerView.Adapter<ElementOperateItemViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElementOperateItemViewHolder =
                ElementOperateItemViewHolder.create(parent.context, this@OperateListFragment)

            override fun getItemCount(): Int = mElementList.size
            override fun onBindViewHolder(holder: ElementOperateItemViewHolder, position: Int) {
                val item = mElementList[position]
                holder.drawData(item)
                // The listener captures this position's item and is replaced on each bind, so a
                // recycled holder posts its current item.
                holder.itemView.setOnClickListener {
                    EventService.postWith(EventContract.OPERATE_MATERIAL, JsonUtil.toJson(TypedElementOperateItem(mTabItem.id, item)))
                }
            }
        }
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).layoutManager = GridLayoutManager(mRootView.context, 4)
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).adapter = mAdapter
        GlobalScope.launch(Dispatchers.Main) {
            // Clearing first keeps a repeated onViewCreated from adding the same items twice.
            mElementList.clear()
            mElementList.addAll(OperateListDataBase.getItemList(mTabItem.id))
            mAdapter.notifyDataSetChanged()
        }

    }

    /**
     * requireActivity throws IllegalStateException if this is called while the fragment is not
     * attached.
     */
    override fun get(): Activity = requireActivity()
}
