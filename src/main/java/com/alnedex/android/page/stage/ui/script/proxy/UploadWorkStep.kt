package com.alnedex.android.page.stage.ui.script.proxy

/**
 * The step after the video material upload: the work's item id together with the video step that
 * carries the listener, the scene and the proxy.
 */
internal class UploadWorkStep(val itemId: Long, val outer: UploadVideoCallback)
