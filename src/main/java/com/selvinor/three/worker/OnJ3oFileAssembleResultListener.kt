/*
 * Receives a j3o download's state changes, percent progress, local path on success, or failure
 * code.
 */
package com.selvinor.three.worker

interface OnJ3oFileAssembleResultListener{
    fun onJ3oFileStateChange(state:ThreeDimenAssembleState)
    fun onJ3oFileAssembleSuccess(j3oLocalPath:String)
    fun onJ3oFileAssembleFail(code:Int,reason:String?)
    fun onJ3oFileAssembleProgress(progress:Int)
}
