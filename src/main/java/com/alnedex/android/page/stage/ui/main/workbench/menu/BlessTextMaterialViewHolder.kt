/*
 * Row view holder for a list of bless words. It inflates item_preinstall_bless into the parent,
 * and on each bind it writes the item's text into its bless_tv TextView. The create factory only
 * forwards to the constructor.
 */
package com.alnedex.android.page.stage.ui.main.workbench.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolderParent
import com.alnedex.android.direct.service.bean.BlessWordBeanOnApi
import com.alnedex.android.page.stage.R

class BlessTextMaterialViewHolder(
        context: Context,
        parent: ViewGroup
) : BasicsTypedViewHolderParent<BlessWordBeanOnApi>(
        LayoutInflater.from(context),
        R.layout.item_preinstall_bless,
        parent
) {
    companion object {

        fun create(context: Context, parent: ViewGroup) = BlessTextMaterialViewHolder(context, parent)
    }

    override fun drawData(t: BlessWordBeanOnApi) {
        // The TextView is looked up again on every drawData call rather than held in a field.
        val blessTv = itemView.findViewById<TextView>(R.id.bless_tv)
        blessTv.text = t.text
    }
}
