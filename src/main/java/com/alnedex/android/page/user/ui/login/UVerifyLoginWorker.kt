/*
 * Contract for the app-supplied login backend. Each method takes a string argument and the calling
 * activity. It returns a StatefulCallBack that the caller wires with onSuccess and onFail, then
 * runs with execute, as the QQ path does.
 */
package com.alnedex.android.page.user.ui.login

import android.app.Activity
import com.alnedex.android.basics.service.callback.StatefulCallBack

interface UVerifyLoginWorker {
    /**
     * 一键登录 回调到主线程上
     * StatefulCallBack.onSuccess -> 成功一键登录
     * StatefulCallBack.onFail -> 失败一键登录
     */
    fun executeOneKeyLogin(arg:String, activity: Activity): StatefulCallBack<String>

    /**
     * QQ登录
     */
    fun executeQQLogin(arg: String, activity: Activity): StatefulCallBack<String>

    /**
     * 微信登录
     */
    fun executeWechatLogin(arg: String, activity: Activity): StatefulCallBack<String>
}
