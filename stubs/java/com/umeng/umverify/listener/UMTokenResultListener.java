// Stand-in for the Umeng U-Verify SDK (not served): receives one-key login results as JSON text.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
