/*
 * Requests the script's host image with a resize query appended, asking for a 200 by 200 fill
 * thumbnail.
 */
package com.alnedex.android.page.stage.ui.script

import com.alnedex.android.basics.service.third.imageloader.ImageLoader

class PlayScriptEndThumbnail(
    val activity: BlessScriptCreateActivity
) {
    fun run(){
        activity.let {
            ImageLoader.requestBitmap(
                it,
                activity.playScriptDetail.host_img + "?x-oss-process=image/resize,m_fill,w_200,h_200"
            )
        }
    }
}
