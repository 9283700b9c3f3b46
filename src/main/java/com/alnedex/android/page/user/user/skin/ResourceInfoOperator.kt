/*
 * Declares the actions a caller must handle on a ResourceInfo item: preview, changing its private
 * option, and deletion.
 */
package com.alnedex.android.page.user.user.skin

import com.alnedex.android.direct.service.bean.ResourceInfo

interface ResourceInfoOperator {

    /**
     * 预览
     */
    fun viewItem(item: ResourceInfo)

    /**
     * 修改私有选项
     */
    fun editItemPrivate(item: ResourceInfo)

    /**
     * 删除item
     */
    fun deleteItem(item: ResourceInfo)
}
