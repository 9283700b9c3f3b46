/*
 * Binds one MaterialElement into the item_element row. The element's type picks which of two views
 * shows: COLOR, IMAGE, GIF and DRAWABLE fill the image view and hide the text view, and TEXT does
 * the reverse. In every case the element's value string is the data shown, read in a different
 * form per type.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.page.stage.R

class MaterialElementViewHolder(layoutInflater: LayoutInflater) : BasicsTypedViewHolder<MaterialElement>(layoutInflater, R.layout.item_element) {

    @SuppressLint("SetTextI18n")
    override fun drawData(materialElement: MaterialElement) {
        materialElement.apply {
            // Both views are looked up again on each bind, not cached in the holder.
            val elementIv: ImageView = itemView.findViewById(R.id.element_iv)
            val elementTv: TextView = itemView.findViewById(R.id.element_tv)

            if (type == MaterialElementType.COLOR) {
                elementIv.visibility = View.VISIBLE
                elementTv.visibility = View.GONE

                // The value must be a string Color.parseColor accepts, such as "#RRGGBB" or
                // "#AARRGGBB". Any other string makes parseColor throw IllegalArgumentException.
                elementIv.setImageDrawable(ColorDrawable(Color.parseColor(value)))

            } else if (type == MaterialElementType.IMAGE) {
                elementIv.visibility = View.VISIBLE
                elementTv.visibility = View.GONE

                // IMAGE and GIF take the same path: the value goes to ImageLoader as given.
                ImageLoader.loadImage(elementIv, value)

            } else if (type == MaterialElementType.GIF) {
                elementIv.visibility = View.VISIBLE
                elementTv.visibility = View.GONE

                ImageLoader.loadImage(elementIv, value)

            } else if (type == MaterialElementType.DRAWABLE) {
                elementIv.visibility = View.VISIBLE
                elementTv.visibility = View.GONE

                // Here the value holds a resource id as decimal text. A non-numeric value makes
                // toInt throw NumberFormatException.
                elementIv.setImageResource(value.toInt())

            } else if (type == MaterialElementType.TEXT) {
                // TEXT is the only branch that shows the text view. A type outside these five sets
                // nothing, so the row keeps the visibility and content from its previous bind.
                elementIv.visibility = View.GONE
                elementTv.visibility = View.VISIBLE

                elementTv.text = value
            }
        }
    }
}
