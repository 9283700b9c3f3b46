package com.callevex.android.inner;

import android.app.Activity;
import android.content.Context;

import com.alnedex.android.direct.service.service.user.UserService;

public final class VipDetailLauncher {

  /**
   * All three arguments are checked non-null before anything runs.
   */
  public static void openVipDetail(Activity activity, JumpSourceType payForWhat, String obj) {
    vc3.G(activity, "activity");
    vc3.G(payForWhat, "payForWhat");
    vc3.G(obj, "obj");
    RouterCompanion.Companion.getClass();
    VipDetailParams.Companion.getClass();
    VipDetailParams params = new VipDetailParams();
    JumpSourceType defaultType = JumpSourceType.VIP_RESOURCE;
    params.payForWhat = payForWhat;
    params.payObj = obj;
    ReflectionBridge requestApi = UiUtils.jsonConverter;
    // When jsonConverter is null, the route still opens, but with an empty params string.
    RouterCompanion.router.goWithParams(activity, "/user/vip/detail", requestApi == null ? "" : requestApi.toJsonString(params));
    StatisticsRouter.Companion.getClass();
    Context baseContext = activity.getBaseContext();
    vc3.F(baseContext, "getBaseContext(...)");
    // Event 5104 records the current VIP status plus the same payForWhat and obj that were sent to
    // the route.
    ReportSdk.report(
        baseContext, "5104", MapUtils.mapOfPairs(
            new KeyValuePair("isVip", String.valueOf(UserService.a().c())),
            new KeyValuePair("payForWhat", payForWhat.toString()),
            new KeyValuePair("payObj", obj)));
  }
}
