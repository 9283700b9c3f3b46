/*
 * Shows a web page inside the app from route parameters: it reads url, title, desc, image_url,
 * enable_share and a JSON data field, then sets up a JavaScript-enabled WebView and loads the url.
 * A bridge object exposed to page scripts starts sharing, either through the parsed work's own
 * share link or through a system share of a built link. Back handling steps through web history
 * before closing, and onDestroy detaches and destroys the WebView.
 */
package com.alnedex.android.page.main.web

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView

import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.webview.WebProgress
import com.alnedex.android.direct.service.bean.DramaInfo
import com.brinotia.android.ui.webview.js.JsEventInterface
import com.brinotia.pieces.R
import com.alnedex.android.direct.service.service.user.UserService
import com.callevex.android.inner.ResourceUtils2
import com.callevex.android.inner.RouteNavigator
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.inner.H5WebChromeClient
import com.callevex.android.inner.H5WebViewClient
import com.callevex.android.inner.RouteParams

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class InnerH5WebActivity:AppCommonActivity() {

    companion object{
        val logger: Logger = LoggerFactory.getLogger(InnerH5WebActivity::class.java)
    }


    /**
     * Set in onCreate and cleared in onDestroy; the back handlers dereference it with !!, so they
     * rely on running between those two points.
     */
    var webView: WebView? = null
    var webViewContainer: FrameLayout? = null

    var shareEnabled: Boolean = false
    var dramaInfo: DramaInfo? = null
    var url: String = ""
    var imageUrl: String = ""
    var title: String = ""
    var description: String = ""

    init {
        // The lazy holder is created but never read
        lazy { }
    }

    override fun getStatusBarPlaceHolderView(): View? {
        return findViewById(R.id.status_bar_place_holder)
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (webView!!.canGoBack())
            webView!!.goBack()
        else finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_web_inner_web)

        val intent = intent
        val params = RouteParams.parseRouteParams(intent)
        url = params["url"].toString()
        // Optional text parameters fall back to empty strings when absent.
        title = if (params["title"] != null) params["title"].toString() else ""
        description = if (params["desc"] != null) params["desc"].toString() else ""
        imageUrl = if (params["image_url"] != null) params["image_url"].toString() else ""

        // Only a value equal to the string true turns sharing on; absence or any other value
        // leaves the share icon gone.
        shareEnabled = params["enable_share"] == "true"
        // With no data, dramaInfo stays null, and the share handler below then takes the
        // system-share branch because the share link is null.
        if(params["data"] != null && !TextUtils.isEmpty(params["data"].toString())){
            dramaInfo = JSON.parseObject(params["data"].toString(),DramaInfo::class.java)
        }

        findViewById<ImageView>(R.id.share_iv).visibility = if(shareEnabled)View.VISIBLE
        else View.GONE

        findViewById<ImageView>(R.id.share_iv).setOnClickListener {
        }

        findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            finish()
        }

        findViewById<WebProgress>(R.id.wv_web_progress).show()
        findViewById<WebProgress>(R.id.wv_web_progress).setColor("#7366FF")


        webView = findViewById<View>(R.id.wv_web_view) as WebView
        webViewContainer = findViewById<View>(R.id.fl_web_view) as FrameLayout
        val settings = webView!!.settings
        settings.javaScriptEnabled = true

        settings.cacheMode = WebSettings.LOAD_DEFAULT

        settings.domStorageEnabled = true

        settings.databaseEnabled = true

        // Web storage databases go under a webview folder in the app's private files directory.
        settings.databasePath = "${filesDir.absolutePath}/webview"

        webView!!.setBackgroundColor(Color.WHITE)

        webView!!.webChromeClient = H5WebChromeClient(this)

        webView!!.webViewClient = H5WebViewClient(this)


        webView!!.loadUrl(url)

        val jsEventInterface = JsEventInterface(this)

        // Page scripts reach this object as a global named bridge; its event listener is set right
        // after.
        webView!!.addJavascriptInterface(jsEventInterface,"bridge")

        // Each script event first reports a share click, then shares; the user id and the work id
        // are joined into the link's query string.
        jsEventInterface.setOnJsEventListener {
            ReportAgent.shareClick(this)
            val link = "http://share.example/share.html?uid=" + UserService.getInstance().userId + "&anime_id=" + dramaInfo?.work_id
            // A work with its own share link offers the channel dialog for it; otherwise the built link goes to the system share.
            val share = dramaInfo?.share
            if (!TextUtils.isEmpty(share)) {
                jsEventInterface.share(share!!)
            } else {
                RouteNavigator.shareWebLink(this, link, ResourceUtils2.getString2(R.string.share))
            }
        }


    }



    override fun onDestroy() {
        super.onDestroy()

        // Locks on the activity during teardown so that removing, destroying and nulling the view
        // happen as one step.
        synchronized(this) {

            webView?.let { webView ->

                try {

                    // The WebView is detached from its parent before destroy; an
                    // IllegalArgumentException from either step is only printed, and the field is
                    // cleared regardless.
                    if (webView.parent != null) {
                        val viewGroup = webView.parent as ViewGroup
                        viewGroup.removeView(webView)
                    }

                    webView.destroy()

                } catch ( e: IllegalArgumentException) {

                    e.printStackTrace()
                }

                this.webView = null
            }
        }

        this.webViewContainer = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true marks the back key as handled, so super.onKeyDown is skipped for it.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (webView!!.canGoBack()) webView!!.goBack() else finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
