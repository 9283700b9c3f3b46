// Stand-in for the Umeng U-Verify SDK (not served): one-key login reports unavailable. Every
// check, page preparation and token request fails through its listener, on the main thread, so the
// app falls back to its SMS-code login.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UMVerifyHelper {
    /** Result code of every failure here. */
    public static final String CODE_UNAVAILABLE = "-1";
    private static final String MESSAGE_UNAVAILABLE = "one-key login is not available";

    private static UMVerifyHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, UMAuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private UMTokenResultListener listener;
    private UMAuthUIConfig uiConfig;
    private String sdkInfo;

    private UMVerifyHelper() {
    }

    /** One helper per process; each call sets the listener that receives results. */
    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegistViewConfig(String name, UMAuthRegisterViewConfig config) {
        registerViews.put(name, config);
    }

    public void checkEnvAvailable(int type) {
        failToken();
    }

    public void accelerateLoginPage(int timeoutMs, UMPreLoginResultListener preLoginListener) {
        mainHandler.post(() -> preLoginListener.onTokenFailed(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE));
    }

    public void getLoginToken(Context context, int timeoutMs) {
        failToken();
    }

    /** No login page is ever shown, so there is no loading state to hide. */
    public void hideLoginLoading() {
    }

    /** No login page is ever shown, so there is none to close. */
    public void quitLoginPage() {
    }

    private void failToken() {
        UMTokenResultListener target = listener;
        if (target == null) {
            return;
        }
        String result;
        try {
            result = new JSONObject().put("code", CODE_UNAVAILABLE).put("msg", MESSAGE_UNAVAILABLE).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> target.onTokenFailed(result));
    }
}
