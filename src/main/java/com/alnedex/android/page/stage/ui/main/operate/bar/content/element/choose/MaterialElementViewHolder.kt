/*
 * Binds one MaterialElement to the item's ImageView, choosing how to draw it from its type. COLOR
 * parses value as a color string, IMAGE and GIF pass value to ImageLoader as a URL, DRAWABLE
 * parses value as a resource id, and BONE_DATA loads the iconUrl of a BoneMaterialElement. For any
 * other type the ImageView is left as it was.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.page.stage.R

class MaterialElementViewHolder(context: Context) :
    BasicsTypedViewHolder<MaterialElement>(LayoutInflater.from(context), R.layout.item_element) {
    companion object {
        /**
         * Builds the holder and binds the activity provider in one step.
         */
        fun create(context: Context, activityProvider: ComponentProvider<Activity>) =
            MaterialElementViewHolder(context).apply { bindActivityProvider(activityProvider) }
    }

    override fun drawData(t: MaterialElement) {
        
        if (t.type == MaterialElementType.COLOR){

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as an empty value.
            itemView.findViewById<ImageView>(R.id.element_iv).setImageDrawable(ColorDrawable(Color.parseColor(t.value)))
        
        }else if (t.type == MaterialElementType.IMAGE ){
        
            itemView.findViewById<ImageView>(R.id.element_iv).apply {
               ImageLoader.loadImage(this,t.value)
            }
        
        }else if (t.type == MaterialElementType.GIF){
        
            itemView.findViewById<ImageView>(R.id.element_iv).apply {
                ImageLoader.loadImage(this,t.value)
            }
       
        }else if (t.type == MaterialElementType.DRAWABLE){
           
            itemView.findViewById<ImageView>(R.id.element_iv).apply {
                // The value must be a decimal resource id; Integer.parseInt throws
                // NumberFormatException on anything else.
                setImageResource(Integer.parseInt( t.value))
            }
        
            
        }
        // 绘制骨骼
        else if (t.type == MaterialElementType.BONE_DATA) {
            (t as? BoneMaterialElement)?.let {
                // Only drawn when the element really is a BoneMaterialElement; a BONE_DATA element
                // of another class leaves the image unchanged.
                itemView.findViewById<ImageView>(R.id.element_iv).apply {
                    ImageLoader.loadImage(this, it.iconUrl)
                }
            }
        }
       
    }
}
