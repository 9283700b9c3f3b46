/*
 * Base for a list screen that acts as its own view-holder factory and its own bean-click,
 * select-test and sub-view-click handler, handing itself to one SubSelectStateRecyclerAdapter. The
 * adapter gets this exact data list object, and the display parameters wrapped in StringMapUtil.
 */
package com.alnedex.android.basics.ui.recyclerview.proxy

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.BeanClickListener
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectTester
import com.alnedex.android.basics.ui.recyclerview.adapter.SubSelectStateRecyclerAdapter
import com.alnedex.android.basics.ui.recyclerview.adapter.SubViewClickListener
import com.alnedex.android.basics.ui.recyclerview.adapter.ViewHolderFactory
import com.alnedex.android.basics.ui.util.StringMapUtil

abstract class BaseRecyclerViewProxy<B, VH: BasicsTypedViewHolder<B>> : ViewHolderFactory<B, VH>() ,
    BeanClickListener<B> , SelectTester<B> , SubViewClickListener<B> {

    protected val mDataList = mutableListOf<B>()

    protected val mDisplayParamMap = mutableMapOf<String, String>()

    /**
     * Declared after the list and map because Kotlin initializes properties in order; moved above
     * them, the adapter would be built with unset fields.
     */
    protected val mAdapter: SubSelectStateRecyclerAdapter<B, VH> =
        SubSelectStateRecyclerAdapter( mDataList, this, this, this , StringMapUtil( mDisplayParamMap ) , this )

}
