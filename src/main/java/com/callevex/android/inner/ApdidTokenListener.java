/*
 * Receives the security SDK's initialization result, writes its apdid token into slot 0 of a
 * caller-shared array, and opens a condition variable so a thread waiting on it can continue.
 */
package com.callevex.android.inner;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

public final class ApdidTokenListener implements APSecuritySdk.InitResultListener {
    public final String[] tokens;
    public final ConditionVariable initialized;

    public ApdidTokenListener(String[] tokens, ConditionVariable conditionVariable) {
        this.tokens = tokens;
        this.initialized = conditionVariable;
    }

    @Override
    public final void onResult(APSecuritySdk.TokenResult tokenResult) {
        if (tokenResult != null) {
            tokens[0] = tokenResult.apdidToken;
        }
        // Opened even for a null result, so a waiting thread is still released and slot 0 keeps
        // its previous value.
        initialized.open();
    }
}
