/*
 * Shows a list of material elements as tappable items, where each element's type decides whether
 * the item shows a color swatch, an image, a drawable resource or text, all held in the element's
 * value string. Both the item count and the view type come straight from the list, and each item
 * is bound from the element at its position. For background elements, binding also makes sure
 * their audio file is on the device and records its local path and, if needed, its duration on the
 * audio object. Taps are passed on to the registered click listener together with the item's
 * position.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.element.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.bean.BackgroundMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.listener.OnMaterialElementClickListener
import com.alnedex.android.page.stage.ui.main.bar.toolbar.element.viewholder.MaterialElementViewHolder
import com.callevex.android.library.util.DefaultDownLoadUtil
import com.syneren.android.util.MediaFileUtil

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MaterialElementAdapter(
    private var context: Context,
    private var materlialElementList: List<MaterialElement>
) :
    RecyclerView.Adapter<MaterialElementViewHolder>() {

    /**
     * Stays null until setOnMaterialElementClickListener is called; the click handler set in
     * onBindViewHolder reads it when the item is tapped.
     */
    private var onMaterialElementClickListener: OnMaterialElementClickListener? = null

    fun setOnMaterialElementClickListener(onMaterialElementClickListener: OnMaterialElementClickListener?) {
        this.onMaterialElementClickListener = onMaterialElementClickListener
    }


    companion object{
        var logger:Logger = LoggerFactory.getLogger(MaterialElementAdapter::class.java)
    }


    /**
     * Every view type inflates the same item layout; the type only decides which child view
     * onBindViewHolder shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialElementViewHolder {
        return MaterialElementViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_element, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return materlialElementList.size
    }

    /**
     * Using the element type as the view type makes RecyclerView keep separate holder pools per
     * type, even though the layouts are identical.
     */
    override fun getItemViewType(position: Int): Int {
        return materlialElementList[position].type
    }

    override fun onBindViewHolder(holder: MaterialElementViewHolder, position: Int) {
        val materialElement = materlialElementList[position]
        logger.info("MaterialElement {}", materialElement::class.java.simpleName)
        // Each branch sets both visibilities because holders are reused, so a TEXT holder recycled
        // for a COLOR item must hide its text view again. A type that matches no branch keeps
        // whatever the holder showed before.
        if (materialElement.type == MaterialElementType.COLOR) {
            holder.elementIv.visibility = View.VISIBLE
            holder.elementTv.visibility = View.GONE
            // The value is parsed as a color string, so "#FF0000" gives a solid red fill;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            holder.elementIv.setImageDrawable(ColorDrawable(Color.parseColor(materialElement.value)))
        } else if (materialElement.type == MaterialElementType.IMAGE) {
            holder.elementIv.visibility = View.VISIBLE
            holder.elementTv.visibility = View.GONE
            ImageLoader.loadImage(holder.elementIv, materialElement.value)
        }else if (materialElement.type == MaterialElementType.GIF) {
            holder.elementIv.visibility = View.VISIBLE
            holder.elementTv.visibility = View.GONE
            ImageLoader.loadImage(holder.elementIv, materialElement.value)
        }else if (materialElement.type == MaterialElementType.DRAWABLE) {
            holder.elementIv.visibility = View.VISIBLE
            holder.elementTv.visibility = View.GONE
           // Here the value holds a resource id written as a decimal number; toInt throws
           // NumberFormatException if it is not numeric.
           holder.elementIv.setImageResource(materialElement.value.toInt())
        } else if (materialElement.type == MaterialElementType.TEXT) {
            holder.elementIv.visibility = View.GONE
            holder.elementTv.visibility = View.VISIBLE
            holder.elementTv.text = materialElement.value
        }

        // 因为背景素材也包括了音频素材
        if(materialElement is BackgroundMaterialElement){
            logger.info("onBindViewHolder materialElement name:${materialElement.name} materialElement.audio:${materialElement.audio}")
            val audio = materialElement.audio
            // A null audio or an empty URL skips the download and path lookup entirely.
            if (audio != null && audio.url!="") {

                // The path is filled in only from the success callback; progress and failure
                // callbacks do nothing, so a failed download leaves local_path and duration
                // unchanged.
                if(!DefaultDownLoadUtil.isDownloadWithUrl(context, audio.url, "audio")){
                    DefaultDownLoadUtil.download(context, audio.url, "audio")
                        .onProgressChange { _, _ -> return@onProgressChange }
                        .onSuccess {
                            audio.local_path = it
                            val ringDuring = MediaFileUtil.getRingDuring(it)
                            logger.info("download success! {} duration:{} name{} it duration{}:", it, ringDuring, audio.name, audio.duration)

                            // 设置音频长度
                            if (audio.duration < 1000) {
                                audio.duration = ringDuring?.toLong() ?: 1000L
                            }

                        }
                        .onFail { _, _ -> return@onFail }
                        .execute()
                }else{
                    // The file is already downloaded, so only its local path is looked up.
                    audio.local_path = DefaultDownLoadUtil.downloadUrlMapLocalPath(context,audio.url,"audio")
                }

            }
        }

        // 设置监听
        holder.itemView.setOnClickListener {
            // The position passed is the one captured when this item was bound.
            onMaterialElementClickListener!!.onMaterialElementListener(materialElement, position)
        }
    }

}
