/*
 * Does the same type-driven binding of a MaterialElement into item_element as the typed holder,
 * but it is declared over Any. It can then sit in a list with mixed item kinds. Items of other
 * classes are ignored.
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

class MaterialElementViewHolderAny(layoutInflater: LayoutInflater) : BasicsTypedViewHolder<Any>(layoutInflater, R.layout.item_element) {

    @SuppressLint("SetTextI18n")
    override fun drawData(materialElement: Any) {
        // The safe cast turns any item that is not a MaterialElement into a no-op. A recycled row
        // then still shows whatever it was last bound to.
        val element = materialElement as? MaterialElement
        element?.apply {
            val elementIv: ImageView = itemView.findViewById(R.id.element_iv)
            val elementTv: TextView = itemView.findViewById(R.id.element_tv)

            if (type == MaterialElementType.COLOR) {
                elementIv.visibility = View.VISIBLE
                elementTv.visibility = View.GONE

                // An unparsable color string throws IllegalArgumentException from
                // Color.parseColor.
                elementIv.setImageDrawable(ColorDrawable(Color.parseColor(value)))

            } else if (type == MaterialElementType.IMAGE) {
                elementIv.visibility = View.VISIBLE
                elementTv.visibility = View.GONE

                ImageLoader.loadImage(elementIv, value)

            } else if (type == MaterialElementType.GIF) {
                elementIv.visibility = View.VISIBLE
                elementTv.visibility = View.GONE

                ImageLoader.loadImage(elementIv, value)

            } else if (type == MaterialElementType.DRAWABLE) {
                elementIv.visibility = View.VISIBLE
                elementTv.visibility = View.GONE

                // The value must be an integer resource id in text form, or toInt throws
                // NumberFormatException.
                elementIv.setImageResource(value.toInt())

            } else if (type == MaterialElementType.TEXT) {
                // Only TEXT hides the image. Any other unmatched type leaves both views untouched.
                elementIv.visibility = View.GONE
                elementTv.visibility = View.VISIBLE

                elementTv.text = value
            }
        }
    }
}
