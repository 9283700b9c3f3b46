/*
 * Serializes the logged-in user's id and name as a JSON string, reading them from UserService on
 * each callback.
 */
package com.callevex.android.inner;

import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.direct.service.bean.LoginUserInfo;
import com.alnedex.android.direct.service.service.user.UserService;
import com.umeng.umcrash.UMCrashCallback;

/**
 * Gives the crash SDK the current user with each report.
 */
public final class UserInfoSource implements UMCrashCallback {

    @Override
    public final String onCallback() {
        LoginUserInfo user = UserService.getInstance().currentUser;
        JSONObject json = new JSONObject();
        json.put("id", Long.valueOf(user.getId()));
        json.put("name", user.getName());
        return json.toJSONString();
    }
}
