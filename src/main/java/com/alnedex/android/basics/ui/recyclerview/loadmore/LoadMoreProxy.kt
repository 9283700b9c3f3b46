/*
 * Owns one footer view holder whose tip text follows a ViewDataState, plus a marker object that a
 * list can append to stand for that footer. Callers push states through updateDataState, which
 * stores the state for canLoadMore and rewrites the tip text. drawData re-applies the stored state
 * whenever the row is bound.
 */
package com.alnedex.android.basics.ui.recyclerview.loadmore

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.R
import com.alnedex.android.basics.ui.enums.ViewDataState
import com.alnedex.android.basics.ui.enums.ViewDataStateUtil
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder

class LoadMoreProxy(context: Context) {

    private val loadMoreViewHolder : BasicsTypedViewHolder<Any> = object :BasicsTypedViewHolder<Any>(LayoutInflater.from(context),R.layout.layout_load_more_tip){
        override fun drawData(t: Any) {
            // The default text is written first, and the stored state is then passed to
            // updateDataState, so a NO_MORE or FAIL message replaces it.
            itemView.findViewById<TextView>(R.id.load_more_tip_text_view).text = ResourcesUtil.getString(R.string.is_loading)
            updateDataState(dataState)
        }

    }

    val viewHolder : BasicsTypedViewHolder<Any>
        get() = loadMoreViewHolder



    /**
     * A plain Any, whose equals is identity, so this never-reassigned object works as a unique
     * marker.
     */
    private var loadMoreData : Any = Any()
    private var dataState : ViewDataState = ViewDataState.INIT

    /**
     * Returns false while ViewDataStateUtil counts the stored state as loading, so a second
     * request is not started while one is running.
     */
    fun canLoadMore(): Boolean {
        return !ViewDataStateUtil.isLoading(dataState)
    }

    fun updateDataState(dataState : ViewDataState) {
        this.dataState = dataState
        // States not listed, such as INIT, are still stored, but the tip text is left as it was.
        when (dataState) {
            ViewDataState.DATA_SUCCESS_NO_MORE -> {
                loadMoreViewHolder.itemView
                    .findViewById<TextView>(R.id.load_more_tip_text_view).text = ResourcesUtil.getString(R.string.no_more)
            }

            ViewDataState.DATA_SUCCESS_HAS_MORE -> {
                loadMoreViewHolder.itemView
                    .findViewById<TextView>(R.id.load_more_tip_text_view).text = ResourcesUtil.getString(R.string.is_loading)
            }

            ViewDataState.DATA_FAIL -> {
                loadMoreViewHolder.itemView
                    .findViewById<TextView>(R.id.load_more_tip_text_view).text = ResourcesUtil.getString(R.string.load_fail)
            }

            ViewDataState.DATA_LOADING_INIT ->{
                loadMoreViewHolder.itemView
                    .findViewById<TextView>(R.id.load_more_tip_text_view).text = ResourcesUtil.getString(R.string.is_loading)
            }

            ViewDataState.DATA_LOADING_MORE -> {
                loadMoreViewHolder.itemView
                    .findViewById<TextView>(R.id.load_more_tip_text_view).text = ResourcesUtil.getString(R.string.is_loading)
            }

            else -> {}
        }
    }

    val placeHolderData
        get() = loadMoreData

}
