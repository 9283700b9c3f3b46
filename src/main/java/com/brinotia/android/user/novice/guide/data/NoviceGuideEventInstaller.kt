/*
 * Holds private builders that put together guide event items; each item pairs an event name with
 * an image item whose click area is given as proportions.
 */
package com.brinotia.android.user.novice.guide.data

import com.brinotia.android.user.novice.guide.bean.NoviceGuideEventItem
import com.brinotia.android.user.novice.guide.bean.NoviceGuideImageItem

class NoviceGuideEventInstaller {

    companion object {
        fun installGuideEvent(map: MutableMap<String, NoviceGuideEventItem>) {
        }

        private fun createNoviceGuideEventItem(event: String, image: NoviceGuideImageItem): NoviceGuideEventItem {
            val item = NoviceGuideEventItem()
            item.event = event
            item.image = image
            return item
        }

        private fun createNoviceGuideImageItem(url: String, xProportion: Float, yProportion: Float, xRProportion: Float, yRProportion: Float): NoviceGuideImageItem {
            val item = NoviceGuideImageItem()
            item.image_url = "file:///android_asset/$url"
            item.click_x_proportion = xProportion
            item.click_y_proportion = yProportion
            item.click_x_radius_proportion = xRProportion
            item.click_y_radius_proportion = yRProportion
            return item
        }
    }
}
