/*
 * Hosts the login screen: it inflates a fixed layout, builds a UVerifyLoginProxy on this activity,
 * and hands setup, the environment check and activity results to that proxy. The proxy's onCreate
 * runs before its mUiProxy is read and before checkEnv is called.
 */
package com.alnedex.android.page.user.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alnedex.android.page.user.ui.login.proxy.UVerifyLoginProxy
import com.alnedex.android.page.user.ui.login.proxy.util.config.AuthPageConfig
import com.callevex.android.library.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class UVerifyLoginActivity : AppCompatActivity() {
    private var mUiConfig: AuthPageConfig? = null
    private lateinit var mLoginProxy: UVerifyLoginProxy

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(UVerifyLoginActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_delay)
        mLoginProxy = UVerifyLoginProxy(this@UVerifyLoginActivity)
        mLoginProxy.onCreate()
        // The cast is unchecked, so a non-AuthPageConfig mUiProxy throws ClassCastException here,
        // inside onCreate.
        mUiConfig = mLoginProxy.mUiProxy as AuthPageConfig
        mLoginProxy.checkEnv()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logger.info("onActivityResult")
        // Every request code is passed on, not just this screen's own.
        mLoginProxy.onActivityResult(requestCode, resultCode, data)
    }
}
