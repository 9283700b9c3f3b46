package com.callevex.android.inner

import com.alnedex.android.page.stage.param.video.create.VideoCreateParam

/**
 * The video-create hand-off to the work share page under its other name: the stage's
 * VideoCreateParam (the share step reads its renderElementList, audio lists, videoSizeString and
 * playScriptDetail).
 */
typealias DraftHolder = VideoCreateParam
