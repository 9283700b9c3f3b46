/*
 * Bundles a VideoCreateSize with its VideoCreateRational so both travel together as one immutable
 * value.
 */
package com.alnedex.android.page.stage.ui.script.vip.setting

import com.alnedex.android.direct.service.bean.media.video.VideoCreateRational
import com.alnedex.android.direct.service.bean.media.video.VideoCreateSize

class VideoCreateSizeParam(
    val videoCreateSize: VideoCreateSize,
    val rational: VideoCreateRational
)
