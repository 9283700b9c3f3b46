/*
 * Shows a row of overlapping circular avatars in a LinearLayout. setImageUrls removes every child
 * after the first, appends one new CircleImageView per URL, then loads each URL into its view.
 */
package com.alnedex.android.page.main.ui.discovery2.flow.view

import android.widget.LinearLayout

import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.page.main.R

import de.hdodenhof.circleimageview.CircleImageView

class PlayFlowUserListView(val container: LinearLayout) {

    private val mChildViewSize = container.context.resources.getDimensionPixelSize(R.dimen.discovery_tab_user_icon_size)
    private val mChildShortMarginSize = container.context.resources.getDimensionPixelSize(R.dimen.discovery_tab_user_short_margin)

    fun setImageUrls(imageUrlList: List<String>) {
        // 移除Container上之前加载的头像View，保留第一个
        if (container.childCount >= 2) {
            container.removeViews(1, container.childCount - 1)
        }
        val imageViewList = createImageViews(imageUrlList.size)
        imageViewList.forEachIndexed { index, view ->
            if (index >= 1) {
                val params = LinearLayout.LayoutParams(mChildViewSize, mChildViewSize)
                // A negative left margin makes each avatar after the first new one overlap its
                // neighbour by mChildShortMarginSize pixels. The first new view sits after the
                // kept child with no overlap.
                params.leftMargin = -mChildShortMarginSize
                container.addView(view, params)

            } else {
                val params = LinearLayout.LayoutParams(mChildViewSize, mChildViewSize)
                container.addView(view, params)

            }
        }
        // Loading starts only after every view has been added. An empty list adds no views and
        // loads nothing.
        imageViewList.forEachIndexed { index, view ->
            ImageLoader.loadImage(view, imageUrlList[index])
        }
    }

    fun createImageViews(size: Int): List<CircleImageView> {
        val imageViewList = mutableListOf<CircleImageView>()
        for (i in 0 until size) {
            imageViewList.add(CircleImageView(container.context))
        }
        return imageViewList
    }

}
