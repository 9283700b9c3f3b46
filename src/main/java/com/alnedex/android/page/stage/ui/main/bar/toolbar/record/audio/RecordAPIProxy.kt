/*
 * Holds a record worker and a record player taken from MplRecorder; both stay unset until install
 * runs.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.record.audio

import com.alnedex.android.mpl.record.MplRecordPlayer
import com.alnedex.android.mpl.record.MplRecordWorker
import com.alnedex.android.mpl.record.MplRecorder

class RecordAPIProxy() {

    lateinit var mRecordWorker: MplRecordWorker
    lateinit var mRecordPlayer: MplRecordPlayer

    /**
     * Must run before either field is read, because reading an unset lateinit field throws.
     */
    fun install() {
        mRecordWorker = MplRecorder.getWorker()
        mRecordPlayer = MplRecorder.getPlayer()
    }

}
