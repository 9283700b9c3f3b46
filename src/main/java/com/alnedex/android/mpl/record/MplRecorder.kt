/*
 * Factory that builds a new AudioRecorderWorker or AudioRecordPlayer on every call, so callers
 * only depend on the MplRecordWorker and MplRecordPlayer interfaces.
 */
package com.alnedex.android.mpl.record

import com.alnedex.android.mpl.record.player.AudioRecordPlayer
import com.alnedex.android.mpl.record.worker.AudioRecorderWorker

/**
 * Feature 获取录音控制器和播放控制器
 */
class MplRecorder {

    companion object {
        fun getWorker(): MplRecordWorker{
            return AudioRecorderWorker()
        }

        fun getPlayer(): MplRecordPlayer {
            return AudioRecordPlayer();
        }
    }

}
