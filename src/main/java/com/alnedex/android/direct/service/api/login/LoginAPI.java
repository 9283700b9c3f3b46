/*
 * Builds request callers for the user account endpoints: third-party, token and phone login,
 * logout, account removal, user info, invite codes, QR binding and phone binding. Each method
 * assembles its request body and returns the caller from buildCallerCallBack(). Login and
 * user-info calls parse into LoginUserInfo through CommonHttpStatefulCallBack, and the rest use
 * DefaultHttpStatefulCallBack. Phone login, phone binding, account removal and QR binding put
 * their sensitive fields into JSON, encrypt it with AppUtils.encrypt, and send the ciphertext
 * under a single field.
 */
package com.alnedex.android.direct.service.api.login;

import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.basics.service.api.user.BasicsUserAPI;
import com.alnedex.android.basics.service.instance.InstanceContext;
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack;
import com.alnedex.android.basics.service.callback.common.DefaultHttpStatefulCallBack;
import com.alnedex.android.direct.service.api.APIUrls;
import com.alnedex.android.direct.service.api.params.APIParams;
import com.alnedex.android.direct.service.api.params.util.SpecLinkedHashMapProxy;
import com.alnedex.android.direct.service.bean.LoginUserInfo;
import com.callevex.android.inner.AppUtils;
import com.alnedex.android.basics.service.callback.StatefulCallBack;

import java.util.LinkedHashMap;

public class LoginAPI {

    /**
     * 用户不存在
     */
    public static final int USER_NOT_EXIST = 1001;
    public static final int USER_PHONE_BIND_FAIL = 1002;
    public static final int USER_PHONE_BIND_ON_OTHER = 1003;

    public static final LoginAPI API = new LoginAPI();


    /**
     * Shared by the three provider logins: the provider's payload goes under "info" with the given
     * type number beside it, where qqLogin passes 3, wechatLogin 2 and firebaseLogin 4.
     */
    private StatefulCallBack thirdLogin(JSONObject params, int type) {
        return CommonHttpStatefulCallBack
                .newCallBack(LoginUserInfo.class)
                .atUrl(APIUrls.getUserUrl("/user/third/login"))
                .withArg(APIParams
                        .basic()
                        .putSpec("info", params)
                        .putSpec("type", type)
                        .getTarget()
                )
                .buildCallerCallBack();
    }

    public StatefulCallBack qqLogin(JSONObject params) {
        return thirdLogin(params, 3);
    }

    public StatefulCallBack wechatLogin(JSONObject params) {
        return thirdLogin(params, 2);
    }

    public StatefulCallBack firebaseLogin(JSONObject params) {
        return thirdLogin(params, 4);
    }

    public StatefulCallBack oneKeyLogin(String token) {

        return CommonHttpStatefulCallBack
                .newCallBack(LoginUserInfo.class)
                .atUrl(APIUrls.getUserUrl("/user/verify/login"))
                .withArg(APIParams
                        .basic()
                        .putSpec("token", token)
                        .getTarget()
                )
                .buildCallerCallBack();
    }

    /**
     * Unlike the other requests, the body is an empty map rather than APIParams.basic(), so none
     * of the basic fields are added.
     */
    public StatefulCallBack requestLogout() {

        return DefaultHttpStatefulCallBack.newCallBack()
                .atUrl(APIUrls.getUserUrl("/user/logout"))
                .withArg(new LinkedHashMap<>())
                .buildCallerCallBack();
    }


    public StatefulCallBack unRegisterUser() throws Exception {

        // The uid comes from the user map held by BasicsUserAPI; an absent entry becomes 0, and a
        // non-numeric one throws NumberFormatException out of this method.
        long uid = Long.parseLong(InstanceContext.get().getInstance(BasicsUserAPI.class).userInfoMap.getOrDefault("uid", "0"));
        SpecLinkedHashMapProxy spec = APIParams.basic();
        // tm is read from the same basic map that is sent below, so the encrypted tm matches the
        // plain one in the request; if the map has no tm, String.valueOf turns null into "null".
        String tm = String.valueOf(spec.getTarget().get("tm"));
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        json.put("tm", tm);
        // Encryption errors are not caught here and propagate through the declared throws
        // Exception.
        String aes = AppUtils.encrypt(json.toJSONString());

        StatefulCallBack responseCallBack = DefaultHttpStatefulCallBack.newCallBack()
                .atUrl(APIUrls.getUrl("/user/unregister"))
                .withArg(spec.putSpec("aes", aes).getTarget())
                .buildCallerCallBack();
        return responseCallBack;
    }

    /**
     * dialog_uid is sent as given, as a string and without encryption.
     */
    public StatefulCallBack userInfo(String dialog_uid) {
        return CommonHttpStatefulCallBack.newCallBack(LoginUserInfo.class)
                .atUrl(APIUrls.getUserUrl("/user/info"))
                .withArg(APIParams.basic()
                        .putSpec("uid", dialog_uid)
                        .getTarget())
                .buildCallerCallBack();
    }


    public StatefulCallBack sendLoginRequest(String phone, String loginCode) {
        // If encryption fails, aex stays empty and the request is still built with an empty aex
        // field.
        String aex = "";

        try {
            JSONObject json = new JSONObject();

            json.put("phone", phone);
            json.put("login_code", loginCode);

            aex = AppUtils.encrypt(json.toJSONString());
        } catch (Exception e) {
        }

        return CommonHttpStatefulCallBack.newCallBack(LoginUserInfo.class)
                .atUrl(APIUrls.getUserUrl("/user/login"))
                .withArg(APIParams.basic()
                        .putSpec("aex", aex)
                        .getTarget())
                .buildCallerCallBack();
    }

    public StatefulCallBack bindInviteCode(String inviteCode) throws Exception {
        return DefaultHttpStatefulCallBack.newCallBack()
                .atUrl(APIUrls.getUserUrl("/user/invite/code/bind"))
                .withArg(APIParams.basic()
                        .putSpec("invite_code", inviteCode)
                        .getTarget())
                .buildCallerCallBack();
    }

    public StatefulCallBack userInviteCode() throws Exception {
        return DefaultHttpStatefulCallBack.newCallBack()
                .atUrl(APIUrls.getUserUrl("/user/invite/code"))
                .withArg(APIParams.basic()
                        .getTarget())
                .buildCallerCallBack();
    }

    public StatefulCallBack qrCodeBind(String qrCode) throws Exception {

        // Uses the same uid lookup as unRegisterUser, and here an encryption failure propagates
        // instead of being swallowed as in sendLoginRequest.
        Long uid = Long.parseLong(InstanceContext.get().getInstance(BasicsUserAPI.class).userInfoMap.getOrDefault("uid", "0"));

        JSONObject json = new JSONObject();
        json.put("uid", uid);
        json.put("qr_code", qrCode);

        String encryptStr = AppUtils.encrypt(json.toJSONString());

        return DefaultHttpStatefulCallBack.newCallBack()
                .atUrl(APIUrls.getUserUrl("/user/code/bind"))
                .withArg(APIParams.basic()
                        .putSpec("bind", encryptStr)
                        .getTarget())
                .buildCallerCallBack();
    }

    /**
     * The caller supplies uid here instead of it being read from the stored user map; it is added
     * through both put and putSpec, and as in sendLoginRequest a failed encryption leaves aex
     * empty.
     */
    public StatefulCallBack bindPhone(long uid, String phone, String loginCode) {
        String aex = "";

        try {
            JSONObject json = new JSONObject();

            json.put("phone", phone);
            json.put("login_code", loginCode);

            aex = AppUtils.encrypt(json.toJSONString());
        } catch (Exception e) {
        }

        return DefaultHttpStatefulCallBack.newCallBack()
                .atUrl(APIUrls.getUserUrl("/user/bind/phone"))
                .withArg(APIParams.basic()
                        .put("uid", uid)
                        .putSpec("uid", uid)
                        .putSpec("aex", aex)
                        .getTarget())
                .buildCallerCallBack();
    }
}
