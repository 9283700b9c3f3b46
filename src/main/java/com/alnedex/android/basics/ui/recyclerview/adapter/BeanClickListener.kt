/*
 * Callback receiving the bean of a clicked RecyclerView row.
 */
package com.alnedex.android.basics.ui.recyclerview.adapter

interface BeanClickListener<B> {

    fun onBeanClick(bean: B)

}
