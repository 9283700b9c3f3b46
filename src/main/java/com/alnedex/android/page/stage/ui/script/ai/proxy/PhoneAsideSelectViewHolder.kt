/*
 * Binds a PhoneBoardAsideInfo to a row inflated from item_shell_color_select whose root view is a
 * CircleImageView, filling the circle with the item's colour.
 */
package com.alnedex.android.page.stage.ui.script.ai.proxy

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolderParent
import com.alnedex.android.page.stage.R

import de.hdodenhof.circleimageview.CircleImageView

class PhoneAsideSelectViewHolder(
    context: Context,
    parent: ViewGroup
) : BasicsTypedViewHolderParent<PhoneBoardAsideInfo>(
    LayoutInflater.from(context),
    R.layout.item_shell_color_select,
    parent
) {

    override fun drawData(t: PhoneBoardAsideInfo) {
        // Color.parseColor throws IllegalArgumentException when colorValue is not a colour format
        // it recognises.
        val drawable = ColorDrawable(Color.parseColor(t.colorValue))
        (itemView as CircleImageView).setImageDrawable(drawable)
    }

    companion object {
        fun create(context: Context, parent: ViewGroup): PhoneAsideSelectViewHolder {
            return PhoneAsideSelectViewHolder(context, parent)
        }
    }
}
