/*
 * Turns stage elements into list rows; both overloads tag the row with ACTION_SET_PATH and differ
 * only in which element URL becomes the icon.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.list.data

import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.list.bean.ImageItem
import com.alnedex.android.play.stage.core.element.gif.GifElement
import com.alnedex.android.play.stage.core.element.image.ImageElement

class GoodActionDataProvider {
    companion object {
        fun createGoodMoveRemoteMaterialElement(imageElement: ImageElement): ImageItem {
            val imageItem = ImageItem()
            imageItem.action_id = GoodActionDataIdList.ACTION_SET_PATH
            // The image URL becomes the icon; a blank URL makes the holder fall back to the
            // launcher icon.
            imageItem.iconUrl = imageElement.imageUrl
            return imageItem
        }

        fun createGoodMoveRemoteMaterialElement(gifElement: GifElement): ImageItem {
            val imageItem = ImageItem()
            imageItem.action_id = GoodActionDataIdList.ACTION_SET_PATH
            // For GIFs the gifUrl is used as the icon source.
            imageItem.iconUrl = gifElement.gifUrl
            return imageItem
        }
    }
}
