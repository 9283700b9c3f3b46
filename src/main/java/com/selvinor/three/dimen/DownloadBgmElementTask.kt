/*
 * Completes at once with the absolute path of the given file, without downloading anything.
 */
package com.selvinor.three.dimen

import com.alnedex.android.basics.service.callback.BaseProgressStatefulCallBack
import java.io.File

class DownloadBgmElementTask(private val bgmTargetFile: File): BaseProgressStatefulCallBack<String>() {

    override fun execute() {
        invokeSuccessThisThread(bgmTargetFile.absolutePath)
    }
}
