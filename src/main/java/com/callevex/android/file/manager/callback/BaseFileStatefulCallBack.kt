/*
 * Stores the handlers set through chained onSuccess and onFail calls, and subclasses fire them
 * through invokeSuccess or invokeFail. Without onFail a failure is dropped, and without onSuccess
 * the default no-op runs.
 */
package com.callevex.android.file.manager.callback

abstract class BaseFileStatefulCallBack : FileStatefulCallBack {

    private var successCallBack : ((path : String)->Unit) = { }

    private var failCallBack : ((code:Int,msg:String)->Unit)? = null

    fun invokeSuccess(path : String){
        successCallBack(path)
    }

    fun invokeFail(code: Int , message : String){
        failCallBack?.invoke(code ,message)
    }

    override fun onSuccess(successCallBack: (path: String) -> Unit): FileStatefulCallBack {
        this.successCallBack = successCallBack
        return this
    }

    override fun onFail(failCallBack: (code: Int, msg: String) -> Unit): FileStatefulCallBack {
        this.failCallBack = failCallBack
        return this
    }

}
