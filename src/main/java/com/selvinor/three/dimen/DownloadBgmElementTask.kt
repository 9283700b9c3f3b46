package com.selvinor.three.dimen

import com.callevex.android.inner.ProgressSource2
import java.io.File

class DownloadBgmElementTask(private val bgmTargetFile: File): ProgressSource2() {

    override fun execute() {
        // Completes at once on the calling thread with the target's absolute path. No download
        // happens here.
        invokeSuccessThisThread(bgmTargetFile.absolutePath)
    }
}
