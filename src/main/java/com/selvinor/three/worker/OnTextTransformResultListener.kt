/*
 * Reports percent progress, a failure code and reason, or success with a URL, local path and name,
 * duration, content and an isSen flag.
 */
package com.selvinor.three.worker

interface OnTextTransformResultListener {
    fun onTransformSuccess(
        url: String,
        localPath: String,
        localName: String,
        duration: Long,
        content: String,
        isSen: Boolean
    )

    fun onTransformFail(code:Int,reason:String)

    fun onTransformProgress(progress:Int)
}
