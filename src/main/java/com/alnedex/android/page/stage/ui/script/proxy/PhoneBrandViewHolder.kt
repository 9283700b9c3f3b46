/*
 * Shows one brand name as a list row. The row layout's root must be a TextView, and the string is
 * set on it directly.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.stage.R

class PhoneBrandViewHolder(context: Context) :
    BasicsTypedViewHolder<String>(LayoutInflater.from(context), R.layout.item_phone_type) {

    companion object {
        fun create(context: Context): PhoneBrandViewHolder {
            return PhoneBrandViewHolder(context)
        }
    }

    override fun drawData(t: String) {
        val textView = itemView as TextView
        textView.setText(t)
    }
}
