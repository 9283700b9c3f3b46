/*
 * Holds the recorder's worker and player, which install() fetches from MplRecorder. Both are
 * lateinit, so reading either one before install() throws UninitializedPropertyAccessException.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio

import com.alnedex.android.mpl.record.MplRecordPlayer
import com.alnedex.android.mpl.record.MplRecordWorker
import com.alnedex.android.mpl.record.MplRecorder

//语音录制
class RecordAPIProxy {

    lateinit var mRecordWorker: MplRecordWorker
    lateinit var mRecordPlayer: MplRecordPlayer

     fun install() {
        mRecordWorker = MplRecorder.getWorker()
        mRecordPlayer = MplRecorder.getPlayer()
    }

}
