/*
 * Maps material elements to view types and builds their view holders. getViewType returns NORMAL
 * whatever the element, and createViewHolder builds a MaterialElementViewHolder for every type
 * value.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose

import android.app.Activity
import android.content.Context
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.MaterialElement

class MaterialElementViewHolderProvider {
    companion object {
        val NORMAL = 0
        var DRAWABLE = 1
        
        fun getViewType(t: MaterialElement) = NORMAL
        fun createViewHolder(
            type: Int,
            context: Context,
            activityProvider: ComponentProvider<Activity>
        ): BasicsTypedViewHolder<MaterialElement> {
            // Both branches produce the same holder, so the type argument does not change the
            // result.
            return when (type) {
                DRAWABLE -> MaterialElementViewHolder.create(context, activityProvider)
                else -> MaterialElementViewHolder.create(context, activityProvider)
            }
        }
    }
}
