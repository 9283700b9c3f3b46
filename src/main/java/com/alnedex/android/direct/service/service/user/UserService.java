/*
 * Holds the app's logged-in user and keeps it in step with saved preferences, BasicsUserAPI's user
 * map and the server. The methods here change the user only through setCurrentUser, which calls
 * broadcastLogin to refill that map. debugLogin and onUserInfo also save the user as JSON under
 * login_user_info. onCreate restores a saved user, if there is one, and then schedules a sync.
 * Users fetched by oneKeyLogin, refreshUserInfo and syncUserInfo pass through the same path. Login
 * state comes from the user id, and VIP state from vType.
 */
package com.alnedex.android.direct.service.service.user;

import com.alnedex.android.basics.service.api.user.BasicsUserAPI;
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;
import com.alnedex.android.basics.service.callback.StatefulCallBack;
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
import com.callevex.android.inner.ReportSdk;
import com.callevex.android.inner.SchedulerCompanion;
import com.callevex.android.inner.SessionLogRegistry;
import com.callevex.android.inner.StatisticsRouter;
import com.callevex.android.library.report.ReportAgent;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;

public class UserService extends BaseSingleInstanceService {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(UserService.class);
    /**
     * Change it through setCurrentUser, which also refills BasicsUserAPI's user map; a direct
     * assignment leaves that map holding the previous user.
     */
    public LoginUserInfo currentUser= UserInfoKt.getEXAMPLE_LOGIN_USER_INFO();

    /**
     * InstanceContext hands out the service's single instance, and getInstance, getInstance3 and
     * get all return that same one.
     */
    public static UserService instance() {
        return InstanceContext.get().getInstance(UserService.class);
    }

    public static UserService getInstance() {
        return instance();
    }

    public static UserService getInstance3() {
        return instance();
    }

    public static UserService get() {
        return instance();
    }

    public final boolean isLogin() {
        return isLoggedIn();
    }

    public final boolean isValidVip() {
        return isVip();
    }

    public final long getUserId() {
        return currentUser.getId();
    }

    public final LoginUserInfo getUserInfo() {
        return currentUser;
    }

    public final void refreshUserInfo() {
        // Same refresh with an empty callback; success still replaces and saves the user.
        refreshUserInfo(() -> { });
    }

    /**
     * Makes user the logged-in user (as a finished login does) and saves it for the next start.
     */
    public final void debugLogin(LoginUserInfo user) {
        // Sets the user first, so BasicsUserAPI's map carries its token when there is one, then
        // saves the same user as JSON for onCreate to restore.
        setCurrentUser(user);
        AppPersistRepository.getInstance2().putPrefAsync("login_user_info", JsonUtil.Companion.toJson(user));
    }

    /**
     * Logs in with a one-key-login token; the user the server answers with becomes the current one.
     */
    public final StatefulCallBack<LoginUserInfo> oneKeyLogin(String token) {
        return new BaseStatefulCallBack<LoginUserInfo>() {
            @Override
            public void execute() {
                // invokeSuccessThisThread is reached only after debugLogin has set and saved the
                // user, so the caller's success handling sees the new user through getUserInfo. A
                // failure is passed on with its code and message.
                APIContext.Companion.login().oneKeyLogin(token)
                        .onSuccess(user -> {
                            debugLogin((LoginUserInfo) user);
                            invokeSuccessThisThread((LoginUserInfo) user);
                            return Unit.INSTANCE;
                        })
                        .onFail((code, msg) -> {
                            invokeFailThisThread((Integer) code, (String) msg);
                            return Unit.INSTANCE;
                        })
                        .execute();
            }
        };
    }

    public static void broadcastLogin(LoginUserInfo loginUserInfo) {

        HashMap<String, String> kvMap = new HashMap<>();
        kvMap.put("uid", String.valueOf(loginUserInfo.getId()));
        kvMap.put("name", String.valueOf(loginUserInfo.getName()));
        // requests carry the token (APIParams.basic)
        if (loginUserInfo.getAuth_token() != null) kvMap.put("auth_token", loginUserInfo.getAuth_token());
        BaseSingleInstanceService instance = InstanceContext.get().getInstance(BasicsUserAPI.class);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        LinkedHashMap userInfoMap = ((BasicsUserAPI) instance).userInfoMap;
        // Clearing first drops keys left by the previous user, such as an auth_token that the new
        // user lacks.
        userInfoMap.clear();
        userInfoMap.putAll(kvMap);
        SessionLogRegistry.release("user_login");
        SessionLogRegistry.release("user_info_change");
    }

    /**
     * Only a positive id counts as logged in; an id of 0 or below reads as logged out.
     */
    public final boolean isLoggedIn() {
        return currentUser.getId() > 0;
    }

    /**
     * vType 1 or 2 (VIP_TYPE_VALID, VIP_TYPE_FOREVER) counts as VIP; 0, 3 and any other value do
     * not.
     */
    public final boolean isVip() {
        return currentUser.getvType() == 2 || currentUser.getvType() == 1;
    }
    /**
     * Fetches info for the current id even when logged out. The callback runs only after a
     * successful update; a failure is only logged, and the callback does not run.
     */
    public final void refreshUserInfo(final Runnable callback) {
        APIContext.Companion.login().userInfo(String.valueOf(currentUser.getId()))
                .onSuccess(info -> { onUserInfo((LoginUserInfo) info); callback.run(); return Unit.INSTANCE; })
                .onFail((code, msg) -> { logger.warn("refreshUserInfo fail {} {}", code, msg); return Unit.INSTANCE; })
                .execute();
    }

    public final void syncUserInfo() {
        // Unlike refreshUserInfo, this asks the server only for a logged-in user and takes no
        // callback.
        if (isLoggedIn()) {
            APIContext.Companion.login().userInfo(String.valueOf(currentUser.getId()))
                    .onSuccess(info -> { onUserInfo((LoginUserInfo) info); return Unit.INSTANCE; })
                    .onFail((code, msg) -> { logger.warn("syncUserInfo fail {} {}", code, msg); return Unit.INSTANCE; })
                    .execute();
        }
    }
    public final void reportLogin() {
        AppRuntime.Companion.getClass();
        ReportAgent.loginSucess(AppContext.get());

        String uid = String.valueOf(currentUser.getId());
        StatisticsRouter.Companion.getClass();
        Intrinsics.checkNotNullParameter(uid, "uid");
        StatisticsRouter.statisticsAgent.getClass();
        StatisticsRouter.log.info("onProfileSignIn uid:".concat(uid));

        HashMap<String,String> params= new HashMap<>();
        params.put("userid",String.valueOf(currentUser.getId()));
        // new_user 1 reports __register; 0 or any other value reports __login, with the user id
        // sent as userid.
        if (currentUser.getNew_user()!=1){
            ReportSdk.onEvent(AppContext.get(), "__login",params);
        }else {
            ReportSdk.onEvent(AppContext.get(), "__register",params);
        }
    }
    /**
     * Fresh info from the server replaces the current user (the server's answer has no token, so
     * the current one is kept) and is saved for the next start.
     */
    private void onUserInfo(LoginUserInfo info) {
        if (info.getAuth_token() == null) info.setAuth_token(currentUser.getAuth_token());
        setCurrentUser(info);
        AppPersistRepository.getInstance2().putPrefAsync("login_user_info", JsonUtil.Companion.toJson(info));
    }

    public final void setCurrentUser(LoginUserInfo loginUserInfo) {
        this.currentUser=loginUserInfo;
        // Broadcasting on every set keeps BasicsUserAPI's map matching currentUser.
        broadcastLogin(loginUserInfo);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        AppRuntime.Companion.getClass();
        AppContext.get();
        Runnable callback = this::syncUserInfo;

        // Restores the user saved by debugLogin or onUserInfo; the key must stay login_user_info
        // in all three places.
        LoginUserInfo loginUserInfo = JsonUtil.Companion.parseObject(AppPersistRepository.getInstance2().getPref("login_user_info"), LoginUserInfo.class);
        if (loginUserInfo != null) {
            setCurrentUser(loginUserInfo);
            AppScheduling.Companion.getClass();
            // The sync is scheduled rather than run here, so onCreate returns before the server
            // answers; syncUserInfo later asks the server only if the restored id is above 0.
            SchedulerCompanion.schedule(callback);

        }else {
            // With no saved user, the starting currentUser is still broadcast so that
            // BasicsUserAPI's map is filled from it.
            broadcastLogin(currentUser);

        }
    }
}
