package com.alnedex.android.basics.ui.webview

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView

object WebViewUtil {

    /**
     * Settings for the app's mobile pages: JavaScript and DOM storage on, the page fitted to the
     * view width, text at its own size.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun defaultMobileWebViewSetting(webView: WebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.textZoom = 100
    }

    /**
     * The same settings for the X5 (TBS) WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun defaultMobileWebViewSetting(webView: com.tencent.smtt.sdk.WebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.cacheMode = com.tencent.smtt.sdk.WebSettings.LOAD_DEFAULT
        settings.textZoom = 100
    }
}
