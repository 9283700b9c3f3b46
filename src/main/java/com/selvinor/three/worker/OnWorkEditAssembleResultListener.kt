/*
 * Reports assembly status changes with a message and progress, success with a path and file name,
 * or failure.
 */
package com.selvinor.three.worker

interface OnWorkEditAssembleResultListener {
    fun onWorkEditAssembleSuccess(path: String, fileName: String)
    fun onWorkEditAssembleFail(code: Int, msg: String)
    fun onWorkEditAssembleStatusChange(
        status: AssembleStatus,
        msg: String,
        progress: Int
    )
}
