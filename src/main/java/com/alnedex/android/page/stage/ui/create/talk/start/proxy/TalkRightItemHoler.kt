/*
 * Right-side chat bubble holder: it inflates the right-hand talk layout, and on each bind it
 * writes the bean's text and loads its icon string into the image view through ImageLoader.
 */
package com.alnedex.android.page.stage.ui.create.talk.start.proxy

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.stage.R

class TalkRightItemHoler(layoutInflater: LayoutInflater) : BasicsTypedViewHolder<RoleTextBean>(layoutInflater, R.layout.item_talk_user_content_right) {

    /**
     * Both views are looked up again on every bind rather than cached.
     */
    override fun drawData(t: RoleTextBean) {
        //设置文本
        itemView.findViewById<TextView>(R.id.talk_right_item_tv).text = t.text
        //加载图像
        ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.talk_right_item_iv), t.icon)
    }
}
