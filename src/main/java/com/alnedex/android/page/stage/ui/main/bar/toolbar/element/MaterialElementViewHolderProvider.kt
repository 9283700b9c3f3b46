/*
 * Chooses view types and creates holders for material element lists. getViewType returns NORMAL
 * for every element, and createViewHolder makes a MaterialElementViewHolder whatever type it
 * receives, so drawing per element type happens inside that holder.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.element

import android.app.Activity
import android.content.Context

import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.MaterialElement

class MaterialElementViewHolderProvider {

    companion object {

        val NORMAL = 0

        val DRAWABLE = 1

        fun getViewType(t: MaterialElement): Int {
            return NORMAL
        }

        fun createViewHolder(type: Int, context: Context, activityProvider: ComponentProvider<Activity>): BasicsTypedViewHolder<MaterialElement> {
            return MaterialElementViewHolder.create(context, activityProvider)
        }

    }

}
