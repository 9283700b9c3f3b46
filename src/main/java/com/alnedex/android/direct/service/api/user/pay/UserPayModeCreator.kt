/*
 * Converts pay-way beans from the backend into UI pay modes, one per bean, turning prices held in
 * hundredths into decimal strings; when a discount bean is present, it supplies the title, hint,
 * promotion title and giving text.
 */
package com.alnedex.android.direct.service.api.user.pay

import com.alnedex.android.direct.service.bean.VipWayBean
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode

/**
 * 支付模式创建器，根据后台拉取到的数据，转成UI模式
 */
object UserPayModeCreator {

  fun fromApi(vipWayBean: VipWayBean): UserPayMode {
    val mode = UserPayMode()
    mode.id = vipWayBean.id
    vipWayBean.vipDicountBean?.let {
      mode.title = it.desc
      mode.hint = it.hint
      mode.act = it
    }
    mode.sub_title = vipWayBean.desc ?: vipWayBean.title
    // Prices are divided by 100 as a float, so 1990 becomes the string 19.9 and 100 becomes 1.0.
    mode.price = (vipWayBean.price / 100f).toString()
    mode.origin_price = (vipWayBean.origin_price / 100f).toString()
    mode.consume_url = vipWayBean.consume_url

    vipWayBean.vipDicountBean?.let {
      if (it.title.isNotEmpty()) {//促销信息
        mode.show_discount_info = true
        mode.discount_title = it.title
      }
      val label = it.label
      val desc = it.desc //左边为label 右边为desc
      // Giving info is shown only when both label and desc are non-empty.
      if (label.isNotEmpty() && desc.isNotEmpty()) {
        mode.show_giving_info = true
        mode.giving_prefix = label
        mode.giving_content = desc
      }
    }

    mode.bottom_tip = vipWayBean.hint

    mode.lifeLong = vipWayBean.lifelong
    mode.mode = vipWayBean.mode

    return mode
  }

  fun fromApiList(vipWayBean: List<VipWayBean>): List<UserPayMode> {
    val result = ArrayList<UserPayMode>(vipWayBean.size)
    vipWayBean.forEach { result.add(fromApi(it)) }
    return result
  }



}
