package com.callevex.android.inner

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alnedex.android.basics.ui.webview.WebProgress
import com.alnedex.android.page.main.web.InnerH5WebActivity
import com.brinotia.pieces.R
import org.slf4j.LoggerFactory

/**
 * The in-app H5 page's client: web links load in the page; any other scheme (an app link such as
 * a pay or share page) goes to the app that handles it. The progress bar hides when a page is done.
 */
class H5WebViewClient(private val activity: InnerH5WebActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        val scheme = uri.scheme ?: return false
        if (scheme == "http" || scheme == "https") {
            return false
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            logger.warn("no app for {}", uri)
        }
        return true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        activity.findViewById<WebProgress>(R.id.wv_web_progress)?.hide()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(H5WebViewClient::class.java)
    }
}
