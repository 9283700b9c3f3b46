// Stand-in for the Umeng U-Verify SDK (not served): receives the result of preparing the login page.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String code, String message);
}
