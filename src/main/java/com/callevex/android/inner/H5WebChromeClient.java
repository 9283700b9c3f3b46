/*
 * Chrome client for an in-app H5 web activity that handles full-screen custom views, the default
 * video poster, the video loading view and page load progress. onShowCustomView records the custom
 * view and fades it into the activity's container, and onHideCustomView removes the recorded view
 * and fades the container out. The poster bitmap and the loading view are created on first request
 * and then reused. Each progress update drives the activity's progress bar and is logged.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.alnedex.android.basics.ui.webview.WebProgress;
import com.alnedex.android.page.main.web.InnerH5WebActivity;
import com.brinotia.pieces.R;

public final class H5WebChromeClient extends WebChromeClient {

    /**
     * Set by onShowCustomView and read by onHideCustomView to find the view to remove.
     */
    public View customView;
    public Bitmap defaultVideoPoster;
    public View loadingView;
    public final InnerH5WebActivity activity;

    public H5WebChromeClient(InnerH5WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(callback, "callback");
        super.onShowCustomView(view, callback);
        customView = view;
        ViewGroup webViewContainer = activity.getWebViewContainer();
        // A null container throws here, while onHideCustomView skips a null container.
        Intrinsics.checkNotNull(webViewContainer);
        webViewContainer.setVisibility(View.VISIBLE);
        // Fades the container in from alpha 0 to 1.
        // Fades the container in from alpha 0 to 1, then puts the custom view into it.
        webViewContainer.setAlpha(0.0f);
        webViewContainer.animate().alpha(1.0f).withEndAction(() -> webViewContainer.addView(view));
    }

    @Override
    public final void onHideCustomView() {
        super.onHideCustomView();
        View view = customView;
        if (view != null) {
            final ViewGroup viewGroup = activity.getWebViewContainer();
            if (viewGroup != null) {
                // The custom view is removed at once and only the empty container fades from fully
                // opaque to transparent, then it becomes GONE so it takes no layout space.
                viewGroup.removeView(view);
                viewGroup.setAlpha(1.0f);
                viewGroup.animate().alpha(0.0f).withEndAction(() -> viewGroup.setVisibility(View.GONE));
            }
        }
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        if (defaultVideoPoster == null) {
            // Decoded from a drawable resource on first request and kept for later calls; if
            // decoding gives null, the next call tries again.
            defaultVideoPoster = BitmapFactory.decodeResource(activity.getResources(), R.drawable.skb);
        }
        return defaultVideoPoster;
    }

    @Override
    public final View getVideoLoadingProgressView() {
        if (loadingView == null) {
            // Inflated without a parent, so no parent supplies layout params; later calls return
            // the same instance.
            loadingView = activity.getLayoutInflater().inflate(R.layout.view_webview_loading, null);
        }
        return loadingView;
    }
    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        // newProgress runs from 0 to 100; at 100 the bar is hidden. It is looked up each call and
        // skipped if absent.
        super.onProgressChanged(webView, newProgress);
        AppCompatActivity appCompatActivity = activity;
        WebProgress webProgress = appCompatActivity.findViewById(R.id.wv_web_progress);
        if (webProgress != null) {
            webProgress.setWebProgress(newProgress);
        }
        // Logged on every update, including the final 100.
        LogHelper.logValue("progress  ========= ", newProgress, InnerH5WebActivity.Companion.getLogger());
        if (newProgress == 100) {
            WebProgress webProgress2 = appCompatActivity.findViewById(R.id.wv_web_progress);
            if (webProgress2 != null) {
                webProgress2.hide();
            }
        }
    }

}
