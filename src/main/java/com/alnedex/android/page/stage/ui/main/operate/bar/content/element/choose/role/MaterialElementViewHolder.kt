/*
 * Binds one MaterialElement into the item_element layout of a list row, showing it in an image
 * view or a text view depending on its type. drawData hides the status badge, then fills the row
 * by type. Colours become a ColorDrawable, and image and GIF values go through ImageLoader.
 * Drawables use a resource id, and text is set on the label. Bone data shows a skin icon and may
 * show a purchase or VIP badge. The create factory builds a holder and binds an activity provider
 * to it.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.page.stage.R

/**
 * The row is inflated from item_element with the context's LayoutInflater, and its views are
 * looked up by id on each bind rather than cached.
 */
class MaterialElementViewHolder(context: Context) :
    BasicsTypedViewHolder<MaterialElement>(LayoutInflater.from(context), R.layout.item_element) {
    /**
     * Called on every bind, possibly for a recycled row, so each handled type sets both element_iv
     * and element_tv visibility itself. An unhandled type, or a BONE_DATA element that is not a
     * SpecBoneMaterialElement, leaves those two views as the previous bind left them.
     */
    override fun drawData(t: MaterialElement) {
        Log.i("BaseRoleFragment", " drawData MaterialElement:$t type:${t.type}")
        // The badge starts hidden on every bind, and only the BONE_DATA branch can show it again.
        itemView.findViewById<TextView>(R.id.element_status_tv).visibility = View.GONE
        when {
            t.type == MaterialElementType.COLOR -> {
                itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.element_tv).visibility = View.GONE

                // value must be a colour string that Color.parseColor accepts, such as "#RRGGBB"
                // or "#AARRGGBB"; anything else throws IllegalArgumentException.
                itemView.findViewById<ImageView>(R.id.element_iv)
                    .setImageDrawable(ColorDrawable(Color.parseColor(t.value)))
            }

            t.type == MaterialElementType.IMAGE -> {
                itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.element_tv).visibility = View.GONE

                // value is passed to ImageLoader as the image source, and the GIF branch below
                // takes the same path.
                ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.element_iv), t.value)
            }
            t.type == MaterialElementType.GIF -> {
                itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.element_tv).visibility = View.GONE

                ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.element_iv), t.value)
            }

            t.type == MaterialElementType.DRAWABLE -> {
                itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.element_tv).visibility = View.GONE

                // value holds a drawable resource id as decimal text, so a non-numeric value
                // throws NumberFormatException.
                itemView.findViewById<ImageView>(R.id.element_iv).setImageResource(t.value.toInt())
            }

            t.type == MaterialElementType.TEXT -> {
                itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.element_tv).visibility = View.VISIBLE

                itemView.findViewById<TextView>(R.id.element_tv).text = t.value
            }

            t.type == MaterialElementType.BONE_DATA -> {
                // The flags and the skin icon exist only on the SpecBoneMaterialElement subtype.
                // Any other instance returns here with only the badge hidden.
                val specBoneMaterialElement = t as? SpecBoneMaterialElement ?: return
                // When isShow is false, no badge appears. Otherwise the first match wins:
                // issue_type 1 shows check_status, buy_count > 0 shows the purchased label, price
                // > 0 shows VIP, and any other case shows no badge.
                if (specBoneMaterialElement.isShow) {
                    if ((t as SpecBoneMaterialElement).issue_type == 1) {
                        itemView.findViewById<TextView>(R.id.element_status_tv).visibility =
                            View.VISIBLE
                        itemView.findViewById<TextView>(R.id.element_status_tv).text =
                            ResourcesUtil.getString(R.string.check_status)
                        itemView.findViewById<TextView>(R.id.element_status_tv)
                            .setTextColor(Color.parseColor("#FFFFFF"))
                        itemView.findViewById<TextView>(R.id.element_status_tv).background =
                            ColorDrawable(Color.parseColor("#5E5C72"))
                    } else {
                        itemView.findViewById<TextView>(R.id.element_status_tv).visibility =
                            View.VISIBLE
                        // This check comes before the price check, so an element with buy_count 2
                        // and price 30 shows the purchased label, not VIP.
                        if ((t as SpecBoneMaterialElement).buy_count > 0) {
                            itemView.findViewById<TextView>(R.id.element_status_tv).text =
                                ResourcesUtil.getString(R.string.buyed_role_tab)
                            itemView.findViewById<TextView>(R.id.element_status_tv)
                                .setTextColor(Color.parseColor("#FFFFFF"))
                            itemView.findViewById<TextView>(R.id.element_status_tv).background =
                                ColorDrawable(Color.parseColor("#5E5C72"))
                        } else if ((specBoneMaterialElement as SpecBoneMaterialElement).price > 0) {
                            // For example, issue_type 0, buy_count 0 and price 5 reach this line
                            // and show "VIP" in dark text on a yellow background.
                            itemView.findViewById<TextView>(R.id.element_status_tv).text = "VIP"
                            itemView.findViewById<TextView>(R.id.element_status_tv)
                                .setTextColor(Color.parseColor("#373737"))
                            itemView.findViewById<TextView>(R.id.element_status_tv).background =
                                ColorDrawable(Color.parseColor("#FFFD86"))
                        } else {
                            itemView.findViewById<TextView>(R.id.element_status_tv).visibility =
                                View.GONE
                        }
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.element_status_tv).visibility = View.GONE
                }
                // Whatever badge is chosen, the row shows the image from skin_spec.iconUrl, not
                // value.
                itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.element_tv).visibility = View.GONE
                ImageLoader.loadImage(
                    itemView.findViewById(R.id.element_iv),
                    specBoneMaterialElement.skin_spec.iconUrl
                )
            }

            else -> {

            }
        }

    }

    companion object {
        /**
         * Binds the activity provider to the new holder before returning it.
         */
        fun create(
            context: Context,
            activityProvider: ComponentProvider<Activity>
        ): MaterialElementViewHolder {
            return MaterialElementViewHolder(context).apply {
                bindActivityProvider(activityProvider)
            } as MaterialElementViewHolder
        }
    }

}
