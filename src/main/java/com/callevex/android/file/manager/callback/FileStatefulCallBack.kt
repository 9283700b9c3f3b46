/*
 * Chainable callback: set onSuccess and onFail handlers, each returning a FileStatefulCallBack,
 * then call execute.
 */
package com.callevex.android.file.manager.callback

interface FileStatefulCallBack {

    fun onSuccess(successCallBack : ((path : String)->Unit)): FileStatefulCallBack

    fun onFail(failCallBack : ((code:Int,msg:String)->Unit)) : FileStatefulCallBack

    fun execute()



}
