/*
 * Holds the inputs gathered for creating a video as plain mutable fields: a script detail, element
 * groups, audio lists, size and rational settings, a draft root, a watermark type and a guide
 * flag. Nothing here is checked or derived. Callers fill the fields, and readers take them as set.
 */
package com.alnedex.android.page.stage.param.video.create

import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.media.video.VideoCreateRational
import com.alnedex.android.direct.service.bean.media.video.VideoCreateSize
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup

class VideoCreateParam {

    /**
     * Each lateinit field here throws UninitializedPropertyAccessException if it is read before a
     * caller assigns it.
     */
    lateinit var playScriptDetail: PlayScriptDetail

    lateinit var renderElementList: List<StageElementGroup>//sub elements

    lateinit var audioElementList: List<AudioElementGroup>//embed in elements

    lateinit var stageBgmAudioList: List<AudioElement>

    lateinit var stageAsideoAudioList: List<AudioElement>

    lateinit var videoSizeString: String
    lateinit var videoCreateSize: VideoCreateSize
    lateinit var videoCreateRational: VideoCreateRational

    lateinit var wholeDraftElementRoot: WholeDraftElementRoot

    var videoWatermarkType:Int = 0

    var noviceGuide = false//新手模式



}
