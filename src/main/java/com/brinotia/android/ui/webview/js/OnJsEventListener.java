/*
 * Single-method callback invoked for a share click.
 */
package com.brinotia.android.ui.webview.js;

@FunctionalInterface
public interface OnJsEventListener {

    void onClickShare();
}
