/*
 * Same self-wiring as the sub-view variant, minus sub-view clicks: subclasses supply holders,
 * click handling and selection tests. This class owns the list and display parameters behind one
 * BasicsSelectStateRecyclerAdapter. Callers attach it with bindRecyclerView, then refill it
 * through the reload methods.
 */
package com.alnedex.android.basics.ui.recyclerview.proxy

import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.BasicsSelectStateRecyclerAdapter
import com.alnedex.android.basics.ui.recyclerview.adapter.BeanClickListener
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectTester
import com.alnedex.android.basics.ui.recyclerview.adapter.ViewHolderFactory
import com.alnedex.android.basics.ui.util.StringMapUtil

abstract class BaseSimpleRecyclerViewProxy<B, VH: BasicsTypedViewHolder<B>> : ViewHolderFactory<B, VH>() ,
    BeanClickListener<B> , SelectTester<B> {

    protected val mDataList = mutableListOf<B>()

    protected val mDisplayParamMap = mutableMapOf<String, String>()

    protected val mAdapter: BasicsSelectStateRecyclerAdapter<B, VH> = BasicsSelectStateRecyclerAdapter( mDataList, this, this, this , StringMapUtil( mDisplayParamMap ) )


     fun reloadData( dataList: List<B> ){
         // The list is cleared and refilled, not replaced, because the adapter was built on this
         // exact list object.
         mDataList.clear()
         mDataList.addAll(dataList)
         // A full refresh, since any row may have changed; without it the RecyclerView keeps
         // showing old rows.
         mAdapter.notifyDataSetChanged()
     }

    fun reloadDataWithSelectSign( dataList: List<B> ,selectSign :String){
        mDataList.clear()
        mDataList.addAll(dataList)
        // Selection is set with changeSelectQuite before the single notifyDataSetChanged, so one
        // refresh covers the new rows and the new selection.
        mAdapter.changeSelectQuite(selectSign)
        mAdapter.notifyDataSetChanged()
    }

    fun bindRecyclerView( recyclerView: RecyclerView ){
        recyclerView.adapter = mAdapter
    }

    fun acceptDisplayParamChange( action: (MutableMap<String, String>) -> Unit ){
        // The action edits the map in place, and nothing here refreshes the adapter.
        action( mDisplayParamMap )
    }

    fun changeSelectSign( signal :String ){
        mAdapter.changeSelect(signal)
    }

    fun isEmptyData() :Boolean {
        return mDataList.isEmpty()
    }

}
