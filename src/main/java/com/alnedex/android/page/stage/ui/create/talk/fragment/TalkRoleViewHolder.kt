/*
 * Renders one MaterialElement into an item_element row, showing either the image view or the text
 * view depending on the element's type, and for bone-data elements also a small status badge.
 * drawData resets the badge, then one type branch sets both main views' visibility and content;
 * unmatched types only get the badge hidden. The companion create builds the holder and attaches
 * the activity provider before returning it.
 */
package com.alnedex.android.page.stage.ui.create.talk.fragment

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

class TalkRoleViewHolder(context: Context) :
    BasicsTypedViewHolder<MaterialElement>(LayoutInflater.from(context),R.layout.item_element) {

    override fun drawData(t: MaterialElement) {
        Log.i("TalkRoleListFragment", " drawData MaterialElement:${t} type:${t.type}")
        // The badge is hidden up front so that only the BONE_DATA branch can show it, which keeps
        // a reused row from carrying over an earlier element's badge.
        itemView.findViewById<TextView>(R.id.element_status_tv).visibility = View.GONE
        if (t.type == MaterialElementType.COLOR) {
            itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.element_tv).visibility = View.GONE
            // Color.parseColor expects a color string such as "#5E5C72" and throws
            // IllegalArgumentException for any other format.
            itemView.findViewById<ImageView>(R.id.element_iv).setImageDrawable(ColorDrawable(Color.parseColor(t.value)))

        } else if (t.type == MaterialElementType.IMAGE) {
            itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.element_tv).visibility = View.GONE
            ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.element_iv), t.value)
        } else if (t.type == MaterialElementType.GIF) {
            itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.element_tv).visibility = View.GONE
            ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.element_iv), t.value)
        } else if (t.type == MaterialElementType.DRAWABLE) {
            itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.element_tv).visibility = View.GONE
            // For this type, value holds a drawable resource id written as decimal text; toInt
            // throws NumberFormatException if it is not numeric.
            itemView.findViewById<ImageView>(R.id.element_iv).setImageResource(t.value.toInt())
        } else if (t.type == MaterialElementType.TEXT) {
            itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.element_tv).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.element_tv).text = t.value
        } else if (t.type == MaterialElementType.BONE_DATA) {
            // A safe cast: if a BONE_DATA element is not a SpecBoneMaterialElement, the let block
            // is skipped and the image and text views keep whatever visibility they had before.
            val material = t as? SpecBoneMaterialElement
            material?.let {
                // When isShow is false, no badge is shown, though the icon below is still loaded.
                if(it.isShow) {
                    // issue_type 1 is treated as free and gets the check_status label on a grey
                    // background.
                    val isFree = (t as SpecBoneMaterialElement?)?.issue_type == 1
                    if (isFree) {
                        itemView.findViewById<TextView>(R.id.element_status_tv).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.element_status_tv).text = ResourcesUtil.getString(R.string.check_status)
                        itemView.findViewById<TextView>(R.id.element_status_tv).setTextColor(Color.parseColor("#FFFFFF"))
                        itemView.findViewById<TextView>(R.id.element_status_tv).background = ColorDrawable(Color.parseColor("#5E5C72"))
                    } else {
                        itemView.findViewById<TextView>(R.id.element_status_tv).visibility = View.VISIBLE
                        // Priority for non-free items: bought first, then paid, then nothing; for
                        // example, buy_count 0 and price 5 gives the yellow "VIP" badge, while
                        // buy_count 1 gives the bought label whatever the price.
                        if ((t as SpecBoneMaterialElement?)!!.buy_count > 0) {
                            itemView.findViewById<TextView>(R.id.element_status_tv).text = ResourcesUtil.getString(R.string.buyed_role_tab)
                            itemView.findViewById<TextView>(R.id.element_status_tv).setTextColor(Color.parseColor("#FFFFFF"))
                            itemView.findViewById<TextView>(R.id.element_status_tv).background = ColorDrawable(Color.parseColor("#5E5C72"))
                        } else {
                            if (it.price > 0) {
                                itemView.findViewById<TextView>(R.id.element_status_tv).text = "VIP"
                                itemView.findViewById<TextView>(R.id.element_status_tv).setTextColor(Color.parseColor("#373737"))
                                itemView.findViewById<TextView>(R.id.element_status_tv).background = ColorDrawable(Color.parseColor("#FFFD86"))
                            } else {
                                // Free-to-use, unbought items with price 0 or below show no badge.
                                itemView.findViewById<TextView>(R.id.element_status_tv).visibility = View.GONE
                            }
                        }
                    }
                }else{
                    itemView.findViewById<TextView>(R.id.element_status_tv).visibility = View.GONE
                }
                // The icon comes from skin_spec.iconUrl rather than value, and is loaded whichever
                // badge case applied.
                itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.element_tv).visibility = View.GONE
                ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.element_iv), it.skin_spec.iconUrl)
            }

        }
    }


    companion object {
        /**
         * The activity provider is bound inside apply, so the caller receives a holder that is
         * already linked to it.
         */
        fun create(context: Context, activityProvider: ComponentProvider<Activity>): TalkRoleViewHolder {
            return TalkRoleViewHolder(context).apply {
                bindActivityProvider(activityProvider)
            }

        }
    }

}
