/*
 * Drives the RecyclerView of direction items on top of BaseRecyclerViewProxy. onViewCreate fills
 * the border parameters and binds the adapter. showDataList replaces the items and the selection
 * together. Clicks go to the BeanClickListener, and the selection moves only when the listener
 * accepts the click.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.direct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectDisplayParams
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.recyclerview.proxy.BaseRecyclerViewProxy
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.direct.bean.ElementDirectItem

/**
 * 方向ViewProxy
 */
class ElementDirectViewProxy(
    private val beanClickListener: BeanClickListener<ElementDirectItem>
) : BaseRecyclerViewProxy<ElementDirectItem, ElementDirectItemViewHolder>() {

    fun onViewCreate(rootView: View) {
        // Widths are stored as strings of whole pixels converted from 1dp. The selected and normal
        // states share the same width and differ only in colour.
        mDisplayParamMap[SelectDisplayParams.SELECT_BORDER_WIDTH.name] =
            DisplaySizeUtil.dp2px(rootView.context,1f).toInt().toString()
        mDisplayParamMap[SelectDisplayParams.SELECT_BORDER_COLOR.name] = "#7766FF"

        mDisplayParamMap[SelectDisplayParams.NORMAL_BORDER_WIDTH.name] =
            DisplaySizeUtil.dp2px(rootView.context,1f).toInt().toString()
        mDisplayParamMap[SelectDisplayParams.NORMAL_BORDER_COLOR.name] = "#48465C"

        rootView.findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter

        rootView.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            SimpleItemDecoration( 16, 16, 16 )
        )
    }


    fun showDataList(
        dataList: List<ElementDirectItem>,
        selectEffectItem: ElementDirectItem?,
    ) {
        mDataList.clear()
        mDataList.addAll( dataList )
        // A null selection is passed to the adapter as an empty signal.
        mAdapter.changeSelect( selectEffectItem?.id ?: "" )
    }

    fun changeSelect(selectSignal: String) {
        mAdapter.changeSelect( selectSignal )
    }

    override fun create(parent: ViewGroup): ElementDirectItemViewHolder {
        return ElementDirectItemViewHolder( LayoutInflater.from(parent.context) )
    }

    override fun onBeanClick(b: ElementDirectItem) {
        // A false return, as when no element is attached, leaves the highlight where it was.
        if(beanClickListener.onClickBean( b )) {
            mAdapter.changeSelect( b.id )
        }
    }

    override fun isSelect(selectSignal: String, bean: ElementDirectItem): Boolean {
        // Selection is matched by item id, so the ids in the list must be distinct for exactly one
        // item to be highlighted.
        return selectSignal == bean.id
    }

    override fun onSubViewClick(viewId: Int, bean: ElementDirectItem) {
    }
}
