package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;

import com.alnedex.android.direct.service.service.user.UserService;

public final class VipDetailLauncher {

  /**
   * All three arguments are checked non-null before anything runs.
   */
  public static void openVipDetail(Activity activity, JumpSourceType payForWhat, String obj) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(payForWhat, "payForWhat");
    Intrinsics.checkNotNullParameter(obj, "obj");
    VipDetailParams params = new VipDetailParams();
    JumpSourceType defaultType = JumpSourceType.VIP_RESOURCE;
    params.payForWhat = payForWhat;
    params.payObj = obj;
    ReflectionBridge requestApi = UiUtils.jsonConverter;
    // When jsonConverter is null, the route still opens, but with an empty params string.
    RouterCompanion.router.goWithParams(activity, "/user/vip/detail", requestApi == null ? "" : requestApi.toJsonString(params));
    StatisticsRouter.Companion.getClass();
    Context baseContext = activity.getBaseContext();
    Intrinsics.checkNotNullExpressionValue(baseContext, "getBaseContext(...)");
    // Event 5104 records the current VIP status plus the same payForWhat and obj that were sent to
    // the route.
    ReportSdk.report(
        baseContext, "5104", MapUtils.mapOfPairs(
            new KeyValuePair("isVip", String.valueOf(UserService.a().c())),
            new KeyValuePair("payForWhat", payForWhat.toString()),
            new KeyValuePair("payObj", obj)));
  }
}
