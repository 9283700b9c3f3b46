/*
 * Binds one colour swatch in a list. The item layout's root view is used as a CircleImageView and
 * filled with a solid colour parsed from the item's colour string.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolderParent
import com.alnedex.android.page.stage.R
import de.hdodenhof.circleimageview.CircleImageView

class PhoneAsideSelectViewHolder(context: Context, parent: ViewGroup) :
    BasicsTypedViewHolderParent<PhoneBoardAsideInfo>(
        LayoutInflater
            .from(context), R.layout.item_shell_color_select, parent
    ) {

    companion object {
        fun create(context: Context, parent: ViewGroup): PhoneAsideSelectViewHolder {
            return PhoneAsideSelectViewHolder(context, parent)
        }
    }

    override fun drawData(t: PhoneBoardAsideInfo) {
        // The cast throws ClassCastException if the layout's root is not a CircleImageView.
        val circleImageView = itemView as CircleImageView
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse. imageId is
        // not read here.
        circleImageView.setImageDrawable(ColorDrawable(Color.parseColor(t.colorValue)))
    }
}
