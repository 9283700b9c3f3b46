/*
 * Keeps its own copy of the rows in items, refilled by setData, which triggers a full rebind. Each
 * row binds its title and cover, and a click passes that row's data to the onItemClick callback
 * given to the constructor.
 */
package com.alnedex.android.page.videodetail.boutique

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.bean.BoutiqueDataResp
import com.brinotia.pieces.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The boutique video list below the player; a tapped row is handed to [onItemClick].
 */
class BoutiqueAdapter(private val onItemClick: (BoutiqueDataResp) -> Unit) :
    RecyclerView.Adapter<BoutiqueAdapter.BoutiqueHolder>() {

    private val items = ArrayList<BoutiqueDataResp>()

    fun setData(list: List<BoutiqueDataResp>) {
        logger.info("setData list:{}", list.size)
        // Refilled in place before notifyDataSetChanged.
        items.clear()
        // The elements are copied, so later changes to the caller's list are not seen until the
        // next setData.
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoutiqueHolder =
        BoutiqueHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_boutique_video, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BoutiqueHolder, position: Int) {
        val data = items[position]
        holder.titleView.text = data.title
        ImageLoader.loadImage(holder.coverView, data.imgUrl)
        // The listener captures the row's data, not its position, and each bind replaces it with
        // the item now shown.
        holder.itemView.setOnClickListener { onItemClick(data) }
    }

    class BoutiqueHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverView: ImageView = view.findViewById(R.id.cover_iv)
        val titleView: TextView = view.findViewById(R.id.title_tv)
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(BoutiqueAdapter::class.java)
    }
}
