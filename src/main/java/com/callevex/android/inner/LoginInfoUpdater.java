/*
 * Renames the signed-in user. It copies the current user into a JSON object, replaces its name,
 * and stores the rebuilt LoginUserInfo in the user service. It then reports success, persists the
 * new user JSON under login_user_info, and calls SessionLogRegistry.release with user_info_change.
 * The invoke argument is only cast to String, and the call returns null.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.bean.LoginUserInfo;
import com.alnedex.android.direct.service.service.user.UserService;

public final class LoginInfoUpdater implements Function1 {
    public final SuccessCallback callback;
    public final UserService userService;
    public final String userName;

    public LoginInfoUpdater(UserService userService, String str, SuccessCallback successCallback) {
        this.userService = userService;
        this.userName = str;
        this.callback = successCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // The serialize-and-parse round trip yields a separate mutable copy, so the name is
        // changed on that copy before setCurrentUser replaces the stored user.
        JSONObject parseObject = JSON.parseObject(JsonUtil.Companion.toJson(this.userService.currentUser));
        parseObject.put("name", this.userName);
        JsonUtil.Companion companion = JsonUtil.Companion;
        this.userService.setCurrentUser(companion.parseObject(parseObject.toJSONString(), LoginUserInfo.class));
        this.callback.invokeSuccess("ok");
        AppPersistRepository.getInstance2().putPrefAsync("login_user_info", companion.toJson(this.userService.currentUser));
        SessionLogRegistry.release("user_info_change");
        return null;
    }
}
