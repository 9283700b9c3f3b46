/*
 * Passes the route parameter through parseUrl, which accepts either a bare address or a JSON
 * object with a url field, and loads the result into a JavaScript-enabled WebView. An empty result
 * leaves the WebView blank. Back first steps back through the WebView's history and closes the
 * page only when there is none.
 */
package com.alnedex.android.page.user.ui.vip.detail

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.page.user.databinding.ActivityVipWebDetailBinding

/**
 * 会员权益 H5 详情。路由参数是地址本身，或带 url 的 JSON。
 */
class VipWebDetailActivity : AppCommonActivity() {

    companion object {
        fun parseUrl(param: String?): String {
            // A null, empty or blank parameter gives an empty string, which onCreate treats as
            // nothing to load. For example, text with spaces around {"url":"x"} is trimmed, starts
            // with a brace and yields "x", while a JSON object without url yields "".
            if (param.isNullOrBlank()) return ""
            val text = param.trim()
            return if (text.startsWith("{")) JSON.parseObject(text).getString("url") ?: "" else text
        }
    }

    lateinit var binding: ActivityVipWebDetailBinding
    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipWebDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        webView = binding.webView
        binding.webView.settings.javaScriptEnabled = true
        // With a plain WebViewClient set, links load inside this WebView instead of being handed
        // to another app, so onBackPressed can walk back through those pages.
        binding.webView.webViewClient = WebViewClient()
        binding.backBtn.setOnClickListener { finish() }
        binding.refresh.setOnClickListener { webView?.reload() }
        val url = parseUrl(intent.getStringExtra("ROUTE_PARAM"))
        if (url.isNotEmpty()) {
            binding.webView.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    override fun getStatusBarPlaceHolderView(): View {
        return binding.statusBarPlaceHolder
    }
}
