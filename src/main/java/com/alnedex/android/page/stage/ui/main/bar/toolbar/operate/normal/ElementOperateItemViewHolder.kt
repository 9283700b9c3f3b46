/*
 * Renders one ElementOperateItem as a cell from the item_operate layout, showing its icon and
 * name. The create factory builds the holder and then binds an activity provider, so callers get a
 * ready holder in one call.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.normal

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.ElementOperateItem

class ElementOperateItemViewHolder(context: Context)
    : BasicsTypedViewHolder<ElementOperateItem>(LayoutInflater.from(context), R.layout.item_operate) {

    companion object {
        /**
         * Binds the provider right after construction; OperateListFragment passes itself here.
         */
        fun create(context: Context, activityProvider: ComponentProvider<Activity>): ElementOperateItemViewHolder =
            ElementOperateItemViewHolder(context).apply {
                bindActivityProvider(activityProvider)
            }
    }

    /**
     * Looks both views up again on every bind, so each rebind refetches them from itemView.
     */
    override fun drawData(t: ElementOperateItem) {
        itemView.findViewById<ImageView>(R.id.operate_item_iv).setImageResource(t.iconId)
        itemView.findViewById<TextView>(R.id.operate_item_tv).text = t.name
    }
}
