/*
 * Selection check that takes only the bean, with no signal argument.
 */
package com.alnedex.android.basics.ui.recyclerview.adapter

interface SelectTesterForVH<B> {

    /**
     * 选中条件判断
     */
    fun isSelect(bean: B):Boolean

}
