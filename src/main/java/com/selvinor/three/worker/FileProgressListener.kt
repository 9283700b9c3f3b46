/*
 * Callback that receives a file operation's progress as an integer percent.
 */
package com.selvinor.three.worker

interface FileProgressListener {
    fun onProgressChange(progressPercent: Int)
}
