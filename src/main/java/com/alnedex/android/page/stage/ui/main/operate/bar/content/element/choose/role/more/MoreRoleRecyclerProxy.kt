/*
 * Connects a RecyclerView to a generic list proxy that renders MaterialElements as text rows.
 * onCreate builds the proxy, binds it to the view and loads the provider's list. Taps are
 * forwarded to the listener given in the constructor.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role.more

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.recyclerview.adapter.BeanClickListener
import com.alnedex.android.basics.ui.recyclerview.proxy.BaseSimpleRecyclerViewProxy
import com.alnedex.android.direct.service.bean.MaterialElement

class MoreRoleRecyclerProxy(private val beanClickListener: BeanClickListener<MaterialElement>) {

    private lateinit var mRecyclerViewProxy: BaseSimpleRecyclerViewProxy<MaterialElement,TextElementViewHolder>

    fun onCreate(recyclerView: RecyclerView){
        mRecyclerViewProxy = object : BaseSimpleRecyclerViewProxy<MaterialElement, TextElementViewHolder>(){
            override fun create(parent: ViewGroup): TextElementViewHolder {
                return TextElementViewHolder(LayoutInflater.from(parent.context))
            }

            override fun onBeanClick(b: MaterialElement) {
                beanClickListener.onBeanClick(b)
            }

            // No row is ever drawn as selected, whatever signal is passed.
            override fun isSelect(selectSignal: String, bean: MaterialElement): Boolean {
                return false
            }
        }
        mRecyclerViewProxy.bindRecyclerView(recyclerView)

        // The list is read once here, so this class never reloads later changes to the provider.
        mRecyclerViewProxy.reloadData(MoreRoleDataProvider.queryMoreList())
    }

}
