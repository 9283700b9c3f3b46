/*
 * The activity builds a full-screen WebView in code and loads the url route parameter into it.
 * Back moves through the page's history before the screen closes.
 */
package com.alnedex.android.page.main.web

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.callevex.android.inner.RouteParams

/**
 * 只显示一个网页、不带分享与 JS 桥的简单页面；带桥的页面是 [InnerH5WebActivity]。
 * 路由参数 JSON 的 url 为要打开的地址。
 */
class WebActivity : AppCommonActivity() {

    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = WebView(this)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView.
        view.webViewClient = WebViewClient()
        setContentView(view)
        webView = view
        val url = RouteParams.parseRouteParams(intent)["url"]?.toString()
        // With a missing or empty url, the page stays blank.
        if (!url.isNullOrEmpty()) {
            view.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        val view = webView
        // Back walks the web history first and closes the screen only when there is no earlier
        // page.
        if (view != null && view.canGoBack()) view.goBack() else super.onBackPressed()
    }
}
