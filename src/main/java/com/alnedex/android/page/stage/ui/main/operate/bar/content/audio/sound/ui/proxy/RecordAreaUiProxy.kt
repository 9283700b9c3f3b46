/*
 * Holds two nullable record-area references, the current one and the selected one, and each setter
 * simply replaces its value without any check or lock.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound.ui.proxy

import com.alnedex.android.page.stage.ui.main.audio.VideoEditProgressView

//录音小段选择状态的UI代理
class RecordAreaUiProxy {
    /**
     * RecordAsideUiProxy reads this when a new file arrives; while it is null, that file is not
     * stored.
     */
    var currentRecordArea: VideoEditProgressView.RecordArea? = null
    var currentSelectedRecordArea: VideoEditProgressView.RecordArea? = null

    fun changeCurrentRecordArea(recordArea: VideoEditProgressView.RecordArea) {
        this.currentRecordArea = recordArea
    }

    fun changeSelectRecordArea(recordArea: VideoEditProgressView.RecordArea) {
        this.currentSelectedRecordArea = recordArea
    }
}
