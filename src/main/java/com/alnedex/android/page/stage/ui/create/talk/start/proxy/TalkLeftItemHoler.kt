/*
 * Binds a RoleTextBean into the left-side talk item layout. The text goes into the TextView, and
 * the icon string is passed to ImageLoader for the ImageView. roleIndex is not read here.
 */
package com.alnedex.android.page.stage.ui.create.talk.start.proxy

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.stage.R

class TalkLeftItemHoler(layoutInflater: LayoutInflater) :
    BasicsTypedViewHolder<RoleTextBean>(layoutInflater, R.layout.item_talk_user_content_left) {


    override fun drawData(t: RoleTextBean) {


        itemView.findViewById<TextView>(R.id.talk_left_item_tv).text = t.text

        ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.talk_left_item_iv), t.icon)

    }


}
