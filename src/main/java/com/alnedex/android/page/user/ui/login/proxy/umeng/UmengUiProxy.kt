package com.alnedex.android.page.user.ui.login.proxy.umeng

import com.alnedex.android.page.user.ui.login.proxy.UVerifyLoginUiProxy
import com.umeng.umverify.UMVerifyHelper
import org.slf4j.LoggerFactory

/**
 * 负责 umVerifyHelper 和 UI 层联动的工具类.
 */
class UmengUiProxy(
    /**
     * UmengHelper 的封装.
     */
    private val umVerifyHelper: UMVerifyHelper,
    /**
     * 快捷登陆的代理类.
     */
    private val uVerifyLoginUiProxy: UVerifyLoginUiProxy
) {

    companion object {
        /**
         * slf4j 对象, 参考 java 的logger.
         */
        private val logger = LoggerFactory.getLogger(UVerifyLoginUiProxy::class.java)
    }

    /**
     * umeng SDK 登陆页面释放状态.
     */
    private var umPageReleased = false

    /**
     * 释放当前的 Umeng 页面.
     */
    fun releaseUmPage() {
        // The flag makes release run at most once, so onDestroy after an earlier release does
        // nothing.
        if (!umPageReleased) {
            try {
                // The flag is set before the SDK calls, so a throw partway through still counts as
                // released and is never retried.
                umPageReleased = true
                umVerifyHelper.hideLoginLoading()
                umVerifyHelper.quitLoginPage()
                uVerifyLoginUiProxy.release()
            } catch (throwable: Throwable) {
                logger.error("ensureToQuit", throwable)
            }
        }
    }

    /**
     * 类似于 Activity 的Destroyed 中调用.
     */
    fun onDestroy() {
        releaseUmPage()
    }

}
