/*
 * Maps a MaterialElement to a view type and builds a MaterialElementViewHolder for it through that
 * holder's create factory.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role

import android.app.Activity
import android.content.Context

import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.MaterialElement

class MaterialElementViewHolderProvider {
    companion object {
        /**
         * NORMAL is 0 and DRAWABLE is 1; DRAWABLE can be reassigned only inside this companion.
         */
        val NORMAL = 0
        var DRAWABLE = NORMAL + 1
            private set

        /**
         * Returns NORMAL whatever the element.
         */
        fun getViewType(t: MaterialElement): Int {
            return NORMAL
        }

        /**
         * The type argument is not read; each call returns a new MaterialElementViewHolder bound
         * to activityProvider.
         */
        fun createViewHolder(
            type: Int,
            context: Context,
            activityProvider: ComponentProvider<Activity>
        ): BasicsTypedViewHolder<MaterialElement> {
            return MaterialElementViewHolder.create(
                context,
                activityProvider
            ) as BasicsTypedViewHolder<MaterialElement>
        }
    }
}
