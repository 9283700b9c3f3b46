/*
 * Callback receiving a clicked sub view's id and its row's bean.
 */
package com.alnedex.android.basics.ui.recyclerview.adapter

interface SubViewClickListener<B> {

    fun onSubViewClick(viewId: Int, bean: B)

}
