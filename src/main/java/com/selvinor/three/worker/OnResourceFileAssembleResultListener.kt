/*
 * Generic resource-assembly callback; T is the success result type, alongside state, progress and
 * failure reports.
 */
package com.selvinor.three.worker

interface OnResourceFileAssembleResultListener<T> {

    fun onResFileStateChange(state: ThreeDimenAssembleState)
    fun onResFileAssembleSuccess(result: T)
    fun onResFileAssembleFail(code: Int, reason: String?)
    fun onResFileAssembleProgress(progress: Int)
}
