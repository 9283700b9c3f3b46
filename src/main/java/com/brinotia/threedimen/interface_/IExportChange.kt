/*
 * Export contract: it supplies the Draft3D, starts a recording, stops it and reports the chosen
 * definition as an Int.
 */
package com.brinotia.threedimen.interface_

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.PiecesVideoRecodeFileResolver
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.VideoRecorderListener

interface IExportChange {
    fun exportCallback(definition: Int)
    fun getDraft(): Draft3D
    /**
     * The recorder gets its frame ratio, fps, file resolver, listener and two flags here.
     * stopRecorder is the matching call to end it.
     */
    fun startRecorder(videoRecorderListener: VideoRecorderListener, wRatio: Int, hRatio: Int, fileResolver: PiecesVideoRecodeFileResolver, fps: Int, mark: Boolean, aiGeneratedContentLabel: Boolean)
    fun stopRecorder()
}
