/*
 * Gates actions behind login or VIP status. When the user lacks that status, it shows a toast or
 * routes to the login or VIP detail screen, and returns false.
 */
package com.callevex.android.inner;

import android.app.Activity;

import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat;
import com.alnedex.android.direct.service.data.param.route.pay.VipDetailRouteUtil;
import com.alnedex.android.direct.service.service.user.UserService;
import com.brinotia.pieces.R;

public final class LoginGuard {
    /**
     * Signed-in users get true. Anyone else gets the please-login toast, is routed to
     * "/user/login" and gets false.
     */
    public static boolean requireLogin(Activity activity) {
        if (UserService.getInstance().isLoggedIn()) {
            return true;
        } else {
            ToastHelper.showShortToast(activity, ResourceHelper.getString(R.string.please_login_first));
            RouterCompanion.navigator.go(activity, "/user/login");
            return false;
        }
    }

    /**
     * Returns true only for VIP users. Non-VIP users who are signed in are routed to VIP detail
     * with the source type and value, while signed-out users go through requireLogin's login
     * route; both cases return false.
     */
    public static boolean requireLoginThen(Activity activity, PayForWhat sourceType, String objectValue) {
        if (UserService.getInstance().isVip()) {
            return true;
        } else {
            if (requireLogin(activity)) {
                VipDetailRouteUtil.Companion.routeToVipDetail(activity, sourceType, objectValue);
            }

            return false;
        }
    }
}
