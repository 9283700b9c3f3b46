package com.alnedex.android.direct.service.service.user;

import com.alnedex.android.basics.service.api.user.BasicsUserAPI;
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService;
import com.alnedex.android.basics.service.instance.InstanceContext;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.user.UserInfoKt;
import com.alnedex.android.direct.service.bean.LoginUserInfo;
import com.callevex.android.inner.AppContext;
import com.callevex.android.inner.AppRuntime;
import com.callevex.android.inner.AppScheduling;
import com.callevex.android.inner.LoginStateCallback;
import com.callevex.android.inner.Preconditions;
import com.callevex.android.inner.ReportSdk;
import com.callevex.android.inner.SchedulerCompanion;
import com.callevex.android.inner.SessionLogRegistry;
import com.callevex.android.inner.StatisticsRouter;
import com.callevex.android.inner.TaskRunnable5;
import com.callevex.android.inner.TypeFunction;
import com.callevex.android.inner.UserAgentHolder;
import com.callevex.android.inner.UserAgentHolderCompanion;
import com.callevex.android.inner.UserEventManager;
import com.callevex.android.inner.UserInfoFailHandler;
import com.callevex.android.inner.UserInfoRefreshHandler;
import com.callevex.android.library.report.ReportAgent;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Starts as the example login user until a saved or new login replaces it.
 */
public class UserService extends BaseSingleInstanceService {
    public LoginUserInfo currentUser= UserInfoKt.getEXAMPLE_LOGIN_USER_INFO();

    public static UserService instance() {
        return InstanceContext.get().getInstance(UserService.class);
    }

    /**
     * Rewrites the shared BasicsUserAPI.userInfoMap with this user's uid and name.
     */
    public static void broadcastLogin(LoginUserInfo loginUserInfo) {

        HashMap<String, String> kvMap = new HashMap<>();
        kvMap.put("uid", String.valueOf(loginUserInfo.getId()));
        // String.valueOf turns a null name into the text "null" instead of failing.
        kvMap.put("name", String.valueOf(loginUserInfo.getName()));
        // requests carry the token (APIParams.basic)
        if (loginUserInfo.getAuth_token() != null) kvMap.put("auth_token", loginUserInfo.getAuth_token());
        UserEventManager.Companion.getClass();
        BaseSingleInstanceService instance = InstanceContext.get().getInstance(BasicsUserAPI.class);
        Preconditions.requireNonNullValue(instance, "getInstance(...)");
        LinkedHashMap userInfoMap = ((BasicsUserAPI) instance).userInfoMap;
        // Cleared first so no keys from a previous user stay in the shared map.
        userInfoMap.clear();
        userInfoMap.putAll(kvMap);
        SessionLogRegistry.release("user_login");
        SessionLogRegistry.release("user_info_change");
    }

    public final boolean isLoggedIn() {
        // Only ids of 1 or more count as logged in; 0 and negative ids do not.
        return currentUser.getId() > 0;
    }

    public final boolean isVip() {
        // vType 1 (VIP_TYPE_VALID) and 2 (VIP_TYPE_FOREVER) are VIP; 0 and 3 (out of date) are
        // not.
        return currentUser.getvType() == 2 || currentUser.getvType() == 1;
    }
    /**
     * Unlike syncUserInfo, this has no isLoggedIn guard, so it also requests info for id 0.
     */
    public final void refreshUserInfo(final Runnable callback) {
        APIContext.Companion.login().userInfo(String.valueOf(currentUser.getId()))
                .onSuccess(new UserInfoRefreshHandler(this, callback))
                .onFail(new UserInfoFailHandler(2))
                .execute();
    }

    public final void syncUserInfo() {
        // No request is made while no user is logged in.
        if (isLoggedIn()) {
            APIContext.Companion.login().userInfo(String.valueOf(currentUser.getId()))
                    .onSuccess(new TypeFunction(this, 3))
                    .onFail(new UserInfoFailHandler(1))
                    .execute();
        }
    }
    public final void reportLogin() {
        AppRuntime.Companion.getClass();
        ReportAgent.loginSucess(AppContext.get());

        // uid comes from String.valueOf, so it is never null for the check and concat below.
        String uid = String.valueOf(currentUser.getId());
        StatisticsRouter.Companion.getClass();
        Preconditions.requireNonNullArgument(uid, "uid");
        StatisticsRouter.statisticsAgent.getClass();
        StatisticsRouter.log.info("onProfileSignIn uid:".concat(uid));

        HashMap<String,String> params= new HashMap<>();
        params.put("userid",String.valueOf(currentUser.getId()));
        // Only new_user == 1 (NEW_USER_NEW_CREATE) reports __register; every other value, 0
        // included, reports __login.
        if (currentUser.getNew_user()!=1){
            ReportSdk.onEvent(AppContext.get(), "__login",params);
        }else {
            ReportSdk.onEvent(AppContext.get(), "__register",params);
        }
    }
    /**
     * Every user change also rewrites userInfoMap through broadcastLogin.
     */
    public final void setCurrentUser(LoginUserInfo loginUserInfo) {
        this.currentUser=loginUserInfo;
        broadcastLogin(loginUserInfo);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        AppRuntime.Companion.getClass();
        AppContext.get();
        UserAgentHolderCompanion userAgentHolder = UserAgentHolder.Companion;
        LoginStateCallback callback = new LoginStateCallback(this);
        userAgentHolder.getClass();
        UserAgentHolder.userAgent.getClass();

        // Restores the user saved under the login_user_info preference, if parsing gives a result.
        LoginUserInfo loginUserInfo = JsonUtil.Companion.parseObject(AppPersistRepository.getInstance2().getPref("login_user_info"), LoginUserInfo.class);
        if (loginUserInfo != null) {
            setCurrentUser(loginUserInfo);
            AppScheduling.Companion.getClass();
            // The LoginStateCallback is scheduled only when a saved user was restored.
            SchedulerCompanion.schedule(new TaskRunnable5(callback,23));

        }else {
            // With no saved user, the example user is still broadcast, so userInfoMap always holds
            // a uid and name after onCreate.
            broadcastLogin(currentUser);

        }
    }
}
