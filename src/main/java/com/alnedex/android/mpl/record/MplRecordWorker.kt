/*
 * Recording contract that also receives permission-request results, so an Activity can forward
 * them to it. It declares setup through checkCondition and init with an executor, start with or
 * without a target file, pause, resume, stop with a result listener, and a state query.
 */
package com.alnedex.android.mpl.record

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import com.alnedex.android.mpl.record.listener.CheckConditionListener
import com.alnedex.android.mpl.record.listener.RecordResultListener
import java.io.File
import java.util.concurrent.ExecutorService

/**
 * Feature 录音控制器
 *
 */
interface MplRecordWorker  : ActivityCompat.OnRequestPermissionsResultCallback  {
    fun checkCondition(activity: Activity, listener: CheckConditionListener)
    fun init(context: Context,executor: ExecutorService);
    fun start()
    fun start(file: File);
    fun pause()
    fun resume()
    fun stop(recordResultListener: RecordResultListener)
    fun getState(): Int

}
