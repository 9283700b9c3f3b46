/*
 * Keeps one process-wide UVerifyLoginWorker that login code fetches through queryLoginWorker.
 * Until registerLoginWorker is called, a private fallback answers QQ, one-key and WeChat login
 * alike. Each of its callbacks fails on execute with status 400 and "not register", so callers
 * always get a usable callback, never null.
 */
package com.alnedex.android.page.user.ui.login

import android.app.Activity
import com.alnedex.android.basics.service.callback.BaseProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack

/**
 * 完成 登录 注册
 */
object UVerifyLoginHolder {

    private val EMPTY_LOGIN_WORKER = object : UVerifyLoginWorker {
        override fun executeQQLogin(arg: String, activity: Activity): StatefulCallBack<String> {
            return object : BaseProgressStatefulCallBack<String>() {
                override fun execute() {
                    invokeFailOnUiThread(400, "not register")
                }
            }
        }

        override fun executeOneKeyLogin(arg: String, activity: Activity): StatefulCallBack<String> {
            return object : BaseProgressStatefulCallBack<String>() {
                override fun execute() {
                    invokeFailOnUiThread(400, "not register")
                }
            }
        }

        override fun executeWechatLogin(
            arg: String,
            activity: Activity
        ): StatefulCallBack<String> {
            return object : BaseProgressStatefulCallBack<String>(){
                override fun execute() {
                    invokeFailOnUiThread(400, "not register")

                }
            }

        }
    }

    private var loginWorker: UVerifyLoginWorker = EMPTY_LOGIN_WORKER

    /**
     * The last call wins. The fallback is private, so once it is replaced, outside code cannot put
     * it back.
     */
    fun registerLoginWorker(loginWorker: UVerifyLoginWorker) {
        this.loginWorker = loginWorker
    }

    fun queryLoginWorker(): UVerifyLoginWorker {
        return loginWorker
    }


}
