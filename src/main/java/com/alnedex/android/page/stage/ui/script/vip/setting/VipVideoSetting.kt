/*
 * Declares the callbacks that receive the chosen video size with its rational, and whether the
 * watermark and end film stay in the output.
 */
package com.alnedex.android.page.stage.ui.script.vip.setting

import com.alnedex.android.direct.service.bean.media.video.VideoCreateRational
import com.alnedex.android.direct.service.bean.media.video.VideoCreateSize

interface VipVideoSetting{

    fun setCreateVideoSize(videoCreateSize: VideoCreateSize, rational: VideoCreateRational)

    fun setHaveWaterMask(have:Boolean)

    fun setHaveEndFilm( have :Boolean)
}
