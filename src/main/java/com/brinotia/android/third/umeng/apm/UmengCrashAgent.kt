/*
 * Static, Java-callable wrappers over UMCrash, for reporting caught throwables and for supplying a
 * string that the crash SDK pulls on demand.
 */
package com.brinotia.android.third.umeng.apm

import com.umeng.umcrash.UMCrash
import com.umeng.umcrash.UMCrashCallback

class UmengCrashAgent {
    companion object{
        //上传自定义日志错误
        @JvmStatic
        fun uploadCrashLog(e: Throwable, type:String){
            UMCrash.generateCustomLog(e,type)
        }

        //监听键值对
        @JvmStatic
        fun registerUMCrashCallback(callbackString: ()-> String){
            UMCrash.registerUMCrashCallback(object : UMCrashCallback{
                override fun onCallback(): String {
                    // This runs again on every SDK callback, so the string reflects state at that
                    // moment.
                    return callbackString()
                }
            })
        }
    }
}
