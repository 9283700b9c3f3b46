/*
 * Shows one String per list row: the base class inflates item_phone_model_type into itemView,
 * drawData writes the value into its text view, and create builds the holder.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolderParent
import com.alnedex.android.page.stage.R

class PhoneModelViewHolder(context: Context, parent: ViewGroup) :
    BasicsTypedViewHolderParent<String>(LayoutInflater.from(context), R.layout.item_phone_model_type, parent) {

    override fun drawData(t: String) {
        // The view is looked up again on every bind, and the layout must contain phone_model_tv,
        // or tv is null and setText throws.
        val tv = itemView.findViewById<TextView>(R.id.phone_model_tv)
        tv.setText(t)
    }
    companion object{
        fun create(context: Context,parent: ViewGroup): PhoneModelViewHolder {
            return PhoneModelViewHolder(context, parent)
        };
    }
}
