/*
 * Actions a list row can trigger on one resource item: open it, make it private, or delete it.
 */
package com.alnedex.android.page.user.user.action

import com.alnedex.android.direct.service.bean.ResourceInfo

interface ResourceInfoOperator {

    /**
     * 跳转资源界面
     */
    fun viewItem(item: ResourceInfo)

    /**
     * 私有化
     */
    fun editItemPrivate(item: ResourceInfo)

    /**
     * 删除
     */
    fun deleteItem(item: ResourceInfo)

}
