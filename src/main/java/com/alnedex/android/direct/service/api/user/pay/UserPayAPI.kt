/*
 * Exposes the pay-way query as a stateful callback whose execute step calls the user service's
 * vipWay for the given biz and reports success or failure back through that same callback.
 */
package com.alnedex.android.direct.service.api.user.pay

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.user.pay.UserPayWrapperInfo
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack

/**
 * 用户支付API
 */
class UserPayAPI : BaseSingleInstanceService() {

  /**
   * 查询支付模式接口
   */
  fun queryPayWay(biz: String): StatefulCallBack<UserPayWrapperInfo> {
    return object : BaseStatefulCallBack<UserPayWrapperInfo>() {
      override fun execute() {
        APIContext.user().vipWay(biz)
          .onSuccess {
            val info = UserPayWrapperInfo()
            info.pay_mode_list.addAll(UserPayModeCreator.fromApiList(it))
            // On success, reports on the current thread a wrapper whose list holds one converted
            // pay mode per returned item, in the same order.
            invokeSuccessThisThread(info)
          }
          .onFail { code, message -> invokeFailThisThread(code, message) }
          .execute()
      }
    }
  }

}
