/*
 * RecyclerView adapter for the square list that draws the first row as the add entry and every
 * later row as an uploaded element with its uploader's name and icon. Taps are passed to an
 * optional OnSquareItemClickListener. Rows past the first that become attached ask the stage bone
 * preloader to fetch their data ahead of use.
 */
package com.alnedex.android.page.main.ui.discovery2.square

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElement
import com.alnedex.android.page.main.R
import com.alnedex.android.page.stage.service.StageServiceContext

/**
 * spineList is read directly on every bind and attach, and the adapter raises no change
 * notifications itself.
 */
open class SquareAdapter(
    var spineList: List<UserUploadBoneMaterialElement>
) : RecyclerView.Adapter<SquareViewHolder>() {
    private var onSquareItemClickListener: OnSquareItemClickListener? = null
    fun setSquareItemClickListener(onSquareItemClickListener: OnSquareItemClickListener) {
        this.onSquareItemClickListener = onSquareItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SquareViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.square_item, parent, false)
        return SquareViewHolder(view)
    }

    override fun getItemCount(): Int {
        return spineList.size
    }

    override fun onBindViewHolder(holder: SquareViewHolder, position: Int) {
        val spine = spineList[position]
        // Position 0 always gets the add layout, whatever element sits there, so the list is
        // expected to start with a placeholder; that element is still handed to the click
        // listener.
        if (position == 0) {
            holder.elementIv.setImageResource(R.mipmap.spine_add_ic)
            holder.elementIv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            holder.elementTv.visibility = View.VISIBLE
            holder.elementTv.text = ""
            holder.elementDescTv.visibility = View.VISIBLE
            holder.elementDescTv.setText(R.string.spine_file)
            holder.userLy.visibility = View.GONE
        } else {
            holder.elementIv.scaleType = ImageView.ScaleType.CENTER_CROP
            holder.userLy.visibility = View.VISIBLE
            holder.userTv.text = spine.user.name
            holder.elementDescTv.visibility = View.GONE
            ImageLoader.loadImage(holder.userIv, spine.user.icon)
            ImageLoader.loadImage(holder.elementIv, spine.iconUrl)
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no listener set, taps do nothing.
                if (onSquareItemClickListener != null) {
                    onSquareItemClickListener!!.onClick(spine)
                }
            }
        })
    }

    override fun onViewAttachedToWindow(holder: SquareViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.layoutPosition
        // layoutPosition is -1 when unknown and 0 for the add entry, so neither starts a preload;
        // for example, position 3 preloads spineList[3] under the tag square.
        if (position <= 0) {
            return
        }
        StageServiceContext.boneDataPreLoader().preloadBoneItem(spineList[position], "square")
    }

}
