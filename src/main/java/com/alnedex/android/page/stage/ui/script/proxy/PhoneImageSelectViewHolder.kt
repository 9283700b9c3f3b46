/*
 * Shows one Bitmap per list row: the base class inflates item_image_select into itemView, drawData
 * puts the bitmap on it, and create builds the holder.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolderParent
import com.alnedex.android.page.stage.R

class PhoneImageSelectViewHolder(context: Context, parent: ViewGroup) :
    BasicsTypedViewHolderParent<Bitmap>(LayoutInflater.from(context), R.layout.item_image_select, parent) {

    /**
     * Casts itemView itself, so the layout's root must be an ImageView or this throws
     * ClassCastException.
     */
    override fun drawData(t: Bitmap) {
        (itemView as ImageView).setImageBitmap(t);
    }


    companion object{
        fun create(context: Context, parent: ViewGroup): PhoneImageSelectViewHolder {
            return PhoneImageSelectViewHolder(context, parent);
        }
    }
}
