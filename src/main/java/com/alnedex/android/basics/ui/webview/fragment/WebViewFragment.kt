/*
 * Shows a page in a WebView inflated from fragment_web_view, taking its URL from the "home_url"
 * argument that newInstance stores. onViewCreated reads that URL, sets up the WebView with a
 * JavaScript bridge and the shared settings, and loads the page if the URL is non-empty. Every
 * link navigation is passed to viewUrlAtNewPage instead of loading in place. onDestroyView
 * detaches and destroys the WebView.
 */
package com.alnedex.android.basics.ui.webview.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import android.widget.FrameLayout
import com.alnedex.android.basics.ui.webview.WebViewUtil
import com.brinotia.android.ui.webview.js.JsEventInterface
import com.brinotia.pieces.R
import com.alnedex.android.basics.ui.app.fragment.BasicsBindingFragment
import com.alnedex.android.basics.ui.databinding.FragmentWebViewBinding
import com.callevex.android.inner.ResourceUtils

open class WebViewFragment : BasicsBindingFragment() {
    private lateinit var mFragmentWebViewBinding: FragmentWebViewBinding
    private var homeUrl = ""

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(context: Context) {
        val webView = mFragmentWebViewBinding.contentWebView
        // Page scripts reach JsEventInterface under the name "bridge".
        webView.addJavascriptInterface(JsEventInterface(requireActivity()), "bridge")
        WebViewUtil.defaultMobileWebViewSetting(webView)
        mFragmentWebViewBinding.contentWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                url?.apply {
                    viewUrlAtNewPage(this)
                }
                // Returning true keeps the WebView from loading the URL itself, so with the empty
                // base viewUrlAtNewPage, tapped links do nothing.
                return true
            }
        }
        webView.setBackgroundColor(context.resources.getColor(R.color.main_bg))
        webView.visibility = View.VISIBLE
    }

    open fun viewUrlAtNewPage(url: String) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseWebViews()
    }

    @Synchronized
    fun releaseWebViews() {
        val webView = mFragmentWebViewBinding.contentWebView
        webView.let {
            try {
                // The view is removed from its parent before destroy. An IllegalArgumentException
                // from either step is only printed.
                if (it.parent != null) {
                    (it.parent as ViewGroup).removeView(it)
                }
                it.destroy()
            } catch (ex: IllegalArgumentException) {
                ex.printStackTrace()
            }
        }
    }

    override fun createViewByBinding(layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.fragment_web_view, null, false)
        // This lookup only checks that content_web_view exists, failing early with its resource
        // name; the binding is built from the root afterwards.
        val contentWebView = ResourceUtils.findViewInGroup<WebView>(view, R.id.content_web_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.content_web_view)
            )
        // The root of the layout must be a FrameLayout, or the cast throws.
        val root = view as FrameLayout
        mFragmentWebViewBinding = FragmentWebViewBinding.bind(root)
        return root
    }

    override fun onViewCreated() {
        arguments?.apply {
            homeUrl = getString("home_url", "")
        }
        initWebView(requireContext())
        // A missing argument or key leaves homeUrl empty, so no page is loaded.
        if (homeUrl.isNotEmpty()) {
            mFragmentWebViewBinding.contentWebView.loadUrl(homeUrl)
        }
    }

    companion object {
        fun newInstance(homeUrl: String): WebViewFragment {
            val args = Bundle()
            args.putString("home_url", homeUrl)
            val fragment = WebViewFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
