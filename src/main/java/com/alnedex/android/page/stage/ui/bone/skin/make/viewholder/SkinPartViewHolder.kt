/*
 * Shows a preview of a skin part in the item_element row. It takes the part's attachment map from
 * SkinPartDescUtil and previews only one attachment. That attachment is shown either as a loaded
 * image or as a solid color, depending on its resource_type.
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
import com.alnedex.android.page.stage.R
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinAttachmentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartResourceType

class SkinPartViewHolder(layoutInflater: LayoutInflater) : BasicsTypedViewHolder<Any>(layoutInflater, R.layout.item_element) {

    @SuppressLint("SetTextI18n")
    override fun drawData(t: Any) {
        // Items that are not SkinPartDesc are skipped without touching the views.
        val skinPartDesc = t as? SkinPartDesc
        skinPartDesc?.apply {
            val elementIv: ImageView = itemView.findViewById(R.id.element_iv)
            val elementTv: TextView = itemView.findViewById(R.id.element_tv)

            // The text view is always hidden. The image view's visibility is never set here, so it
            // keeps the value it has in the layout or from an earlier bind.
            elementTv.visibility = View.GONE

            val attachmentMap = SkinPartDescUtil.getAttachmentMap(skinPartDesc)

            // first() throws NoSuchElementException when the map is empty. Which attachment counts
            // as first follows the map's iteration order.
            val skinAttachmentDesc: SkinAttachmentDesc = attachmentMap.values.first()

            if (skinAttachmentDesc.resource_type == SkinPartResourceType.IMG) {
                ImageLoader.loadImage(elementIv, skinAttachmentDesc.img_url)
            } else if (skinAttachmentDesc.resource_type == SkinPartResourceType.COLOR) {
                // For COLOR, img_url carries a color string rather than a URL. Any other resource
                // type leaves the image view as it was.
                elementIv.setImageDrawable(ColorDrawable(Color.parseColor(skinAttachmentDesc.img_url)))
            }
        }
    }
}
