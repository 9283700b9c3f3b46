/*
 * Callbacks that template-list view holders use to check or change the selected element, edit it,
 * or request a new one.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.template

import com.alnedex.android.direct.service.bean.RemoteMaterialElement

interface BoneActionWorker {

    fun isSelect(boneActionItem: RemoteMaterialElement): Boolean

    fun changeSelect(boneActionItem: RemoteMaterialElement)

    fun editItem(boneActionItem: RemoteMaterialElement)

    fun createNew()
}
