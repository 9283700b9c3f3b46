/*
 * Builds the request for a login verification code. The phone number is put in a JSON object,
 * encrypted with AppUtils.encrypt, and passed as the aex argument next to APIParams.basic() to the
 * user service's get-code path. API is a shared instance, and the built callback is returned for
 * the caller to run.
 */
package com.alnedex.android.direct.service.api.security;

import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.basics.service.callback.common.DefaultHttpStatefulCallBack;
import com.alnedex.android.direct.service.api.APIUrls;
import com.alnedex.android.direct.service.api.params.APIParams;
import com.alnedex.android.basics.service.callback.StatefulCallBack;
import com.callevex.android.inner.AppUtils;

public class SecurityAPI {
    public static final SecurityAPI API = new SecurityAPI();
    public static final boolean DEBUG = false;

    public StatefulCallBack sendVerifyCodeRequest(String phoneNumber) {
        String encrypt = "";
        try {
            JSONObject target = new JSONObject();
            target.put("phone", phoneNumber);
            encrypt = AppUtils.encrypt(target.toJSONString());
        } catch (Exception e) {
        }
        return DefaultHttpStatefulCallBack.newCallBack().atUrl(APIUrls.getUserUrl("/user/login/get-code"))
                .withArg(APIParams.basic().putSpec("aex", encrypt).getTarget())
                .buildCallerCallBack();
    }
}
