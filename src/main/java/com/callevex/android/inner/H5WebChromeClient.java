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
        // Kept so onHideCustomView removes this same view.
        customView = view;
        InnerH5WebActivity innerH5WebActivity = activity;
        View webViewContainer = innerH5WebActivity.webViewContainer;
        // Throws here if the container is null, whereas hiding just skips that case.
        Intrinsics.checkNotNull(webViewContainer);
        webViewContainer.setVisibility(View.VISIBLE);
        // Fades the container in from alpha 0 to 1.
        ComposeUiHelpers.fadeAnimate(innerH5WebActivity.webViewContainer, 0.0f, 1.0f, new DispatchRunnable2(innerH5WebActivity, 28, this));
    }

    @Override
    public final void onHideCustomView() {
        super.onHideCustomView();
        View view = customView;
        // Nothing is removed or faded if no custom view was shown.
        if (view != null) {
            final ViewGroup viewGroup = activity.webViewContainer;
            if (viewGroup != null) {
                viewGroup.removeView(view);
                ComposeUiHelpers.fadeAnimate(viewGroup, 1.0f, 0.0f, new DelayedRunnable(viewGroup, 8));
            }
        }
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        if (defaultVideoPoster == null) {
            // Decoded on first request, then reused for the client's lifetime.
            defaultVideoPoster = BitmapFactory.decodeResource(activity.getResources(), R.drawable.skb);
        }
        return defaultVideoPoster;
    }

    @Override
    public final View getVideoLoadingProgressView() {
        if (loadingView == null) {
            // Inflated once with no parent and returned again on later calls.
            loadingView = activity.getLayoutInflater().inflate(R.layout.view_webview_loading, null);
        }
        return loadingView;
    }
    @Override
    public final void onProgressChanged(WebView webView, int i) {
        // i runs from 0 to 100; at 100 the bar is hidden. It is looked up each call and skipped if
        // absent.
        super.onProgressChanged(webView, i);
        AppCompatActivity appCompatActivity = activity;
        WebProgress webProgress = appCompatActivity.findViewById(R.id.wv_web_progress);
        if (webProgress != null) {
            webProgress.setWebProgress(i);
        }
        InnerH5WebActivity.Companion.getClass();
        LogHelper.logValue("progress  ========= ", i, InnerH5WebActivity.logger);
        if (i == 100) {
            WebProgress webProgress2 = appCompatActivity.findViewById(R.id.wv_web_progress);
            if (webProgress2 != null) {
                webProgress2.hide();
            }
        }
    }

}
