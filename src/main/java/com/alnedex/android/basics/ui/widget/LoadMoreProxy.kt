/*
 * Holds the state of a RecyclerView load-more footer: a view holder inflated once, a placeholder
 * data object and the current ViewDataState. Callers report changes through updateDataState, which
 * stores the state and rewrites the footer's tip text. canLoadMore and noMore read that stored
 * state through ViewDataStateUtil. drawData resets the text to the loading string each time the
 * holder is bound.
 */
package com.alnedex.android.basics.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.R
import com.alnedex.android.basics.ui.enums.ViewDataState
import com.alnedex.android.basics.ui.enums.ViewDataStateUtil
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder

class LoadMoreProxy(context: Context) {

    /**
     * Starts as INIT, which falls to the else branch of updateDataState and changes no text.
     */
    private var dataState: ViewDataState = ViewDataState.INIT

    /**
     * A plain Any with no content, exposed through placeHolderData and never reassigned.
     */
    private var loadMoreData: Any = Any()

    val viewHolder: BasicsTypedViewHolder<Any>

    val placeHolderData: Any
        get() = loadMoreData

    fun canLoadMore(): Boolean {
        return !ViewDataStateUtil.isLoading(dataState)
    }

    fun noMore(): Boolean {
        return ViewDataStateUtil.noMore(dataState)
    }

    /**
     * The state is stored before the view is touched, so canLoadMore and noMore reflect even
     * states that leave the text unchanged.
     */
    fun updateDataState(dataState: ViewDataState) {
        this.dataState = dataState
        when (dataState) {
            ViewDataState.DATA_SUCCESS_NO_MORE -> {
                viewHolder.itemView.findViewById<TextView>(R.id.load_more_tip_text_view)
                    .setText(ResourcesUtil.getString(R.string.foot_nomore_status))
            }
            // HAS_MORE and both loading states show the same loading string.
            ViewDataState.DATA_SUCCESS_HAS_MORE -> {
                viewHolder.itemView.findViewById<TextView>(R.id.load_more_tip_text_view)
                    .setText(ResourcesUtil.getString(R.string.foot_loading_status))
            }
            ViewDataState.DATA_LOADING_INIT -> {
                viewHolder.itemView.findViewById<TextView>(R.id.load_more_tip_text_view)
                    .setText(ResourcesUtil.getString(R.string.foot_loading_status))
            }
            ViewDataState.DATA_LOADING_MORE -> {
                viewHolder.itemView.findViewById<TextView>(R.id.load_more_tip_text_view)
                    .setText(ResourcesUtil.getString(R.string.foot_loading_status))
            }
            ViewDataState.DATA_FAIL -> {
                viewHolder.itemView.findViewById<TextView>(R.id.load_more_tip_text_view)
                    .setText(ResourcesUtil.getString(R.string.foot_load_fail_status))
            }
            else -> {
            }
        }
    }

    init {
        viewHolder = object : BasicsTypedViewHolder<Any>(
            LayoutInflater.from(context),
            R.layout.layout_load_more_tip
        ){
            // Binding resets the text to loading, so a no-more or fail text set earlier is lost on
            // rebind until updateDataState runs again.
            override fun drawData(t: Any) {
               itemView.findViewById<TextView>(R.id.load_more_tip_text_view).setText(ResourcesUtil.getString(R.string.foot_loading_status))
            }
        }
    }
}
