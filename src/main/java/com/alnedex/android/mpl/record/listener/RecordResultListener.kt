/*
 * Callback that receives a finished recording file.
 */
package com.alnedex.android.mpl.record.listener

import java.io.File

interface RecordResultListener {
    fun onRecordFileDone(file:File)
}
