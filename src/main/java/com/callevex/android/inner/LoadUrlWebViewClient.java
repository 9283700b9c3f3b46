/*
 * WebViewClient that loads each requested URL into the same WebView and always returns true,
 * meaning it handles the navigation itself; a null view or url is ignored.
 */
package com.callevex.android.inner;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class LoadUrlWebViewClient extends WebViewClient {
    public static final int $stable = 8;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view != null && url != null) {
            view.loadUrl(url);
        }
        return true;
    }
}
