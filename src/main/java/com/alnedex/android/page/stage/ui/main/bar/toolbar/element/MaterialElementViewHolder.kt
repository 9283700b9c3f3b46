/*
 * Shows one material element as a picture in a list row, choosing how to fill the image view from
 * the element's type.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.element

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ImageView

import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.page.stage.R

class MaterialElementViewHolder(context: Context) : BasicsTypedViewHolder<MaterialElement>(LayoutInflater.from(context), R.layout.item_element) {

    companion object {

        /**
         * Builds a holder from the context's inflater and binds the given activity provider before
         * returning it.
         */
        fun create(context: Context, activityProvider: ComponentProvider<Activity>): MaterialElementViewHolder {
            return MaterialElementViewHolder(context).apply {
                bindActivityProvider(activityProvider)
            }
        }

    }

    override fun drawData(t: MaterialElement) {
        if (t.type == MaterialElementType.COLOR) {
            // COLOR values must be a string that Color.parseColor accepts, such as #RRGGBB;
            // anything else throws IllegalArgumentException.
            itemView.findViewById<ImageView>(R.id.element_iv).setImageDrawable(ColorDrawable(Color.parseColor(t.value)))
        } else if (t.type == MaterialElementType.IMAGE) {
            ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.element_iv), t.value)
        } else if (t.type == MaterialElementType.GIF) {
            // GIF elements go through the same ImageLoader call as images.
            ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.element_iv), t.value)
        } else if(t.type==MaterialElementType.DRAWABLE){
            // DRAWABLE values hold a resource id as decimal text, and non-numeric text throws
            // NumberFormatException. Any other type leaves the image view as it was.
            itemView.findViewById<ImageView>(R.id.element_iv).setImageResource(t.value.toInt())
        }
    }

}
