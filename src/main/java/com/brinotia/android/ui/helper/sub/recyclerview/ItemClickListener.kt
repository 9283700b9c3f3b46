/*
 * Forwards a row click to the bean click listener. It passes the item found at the captured
 * position in the owning helper's current data list.
 */
package com.brinotia.android.ui.helper.sub.recyclerview

import android.view.View

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.BeanClickListener

internal class ItemClickListener<B>(
    private val beanClickListener: BeanClickListener<B>,
    private val outer: SubAdapter<B>,
    private val holder: BasicsTypedViewHolder<B>,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        beanClickListener.onBeanClick(this.outer.helper.mDataList[position])
    }

}
