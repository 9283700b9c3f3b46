/*
 * Callback contract for UMeng web shares; each event carries the name of the platform.
 */
package com.callevex.android.library.share;

public interface ShareListerProxy {

    void onStart(String platform);

    void onResult(String platform);

    void onError(String platform, Throwable t);

    void onCancel(String platform);
}
