/*
 * One-argument callback run with a LoginUserInfo. It sets the current user on UserService and asks
 * for that user to be saved as JSON under "login_user_info". It then fires three named session
 * events and reports the login. Last, it hands the info to SuccessCallback and returns null.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.bean.LoginUserInfo;
import com.alnedex.android.direct.service.service.user.UserService;

public final class LoginSuccessHandler implements yn2 {
    public final SuccessCallback callback;
    public final UserService userService;

    public LoginSuccessHandler(UserService userService, SuccessCallback successCallback) {
        this.userService = userService;
        this.callback = successCallback;
    }

    @Override // com.callevex.android.inner.yn2
    public final Object invoke(Object obj) {
        LoginUserInfo loginUserInfo = (LoginUserInfo) obj;
        UserService userService = this.userService;
        userService.setCurrentUser(loginUserInfo);
        // Serializes userService.currentUser rather than the argument, so it has to run after
        // setCurrentUser.
        AppPersistRepository.getInstance2().putPrefAsync("login_user_info", JsonUtil.Companion.toJson(userService.currentUser));
        e72 events = SessionLogRegistry.Companion;
        events.c("user_info_change");
        events.c("user_info_pieces_code");
        events.c("USER_LOGIN_FROM_USER_OPT");
        userService.reportLogin();
        // The caller's callback runs last, after the preference write is requested, the events
        // fire and the login is reported.
        this.callback.invokeSuccess(loginUserInfo);
        return null;
    }
}
