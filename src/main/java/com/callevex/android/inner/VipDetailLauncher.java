package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat;
import com.alnedex.android.direct.service.data.param.route.pay.VipDetailRouteUtil;

public final class VipDetailLauncher {

  /**
   * All three arguments are checked non-null before anything runs; then the VIP detail page opens
   * and event 5104 is logged (VipDetailRouteUtil).
   */
  public static void openVipDetail(Activity activity, PayForWhat payForWhat, String obj) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(payForWhat, "payForWhat");
    Intrinsics.checkNotNullParameter(obj, "obj");
    VipDetailRouteUtil.Companion.routeToVipDetail(activity, payForWhat, obj);
  }
}
