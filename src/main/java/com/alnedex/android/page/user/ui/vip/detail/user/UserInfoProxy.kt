/*
 * Fills the VIP detail header from a LoginUserInfo: the avatar, the name, and either the non-VIP
 * icon and text, or the VIP icon with an end date counted userInfo.day days from today.
 */
package com.alnedex.android.page.user.ui.vip.detail.user

import android.widget.TextView

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.databinding.ActivityVipDetailBinding

import java.util.Calendar

class UserInfoProxy(private val activityVipDetailBinding: ActivityVipDetailBinding) {
    fun onUserInfoChange(userInfo : LoginUserInfo, validVip : Boolean) {
        // When head_icon is empty, loading is skipped, and the image view keeps whatever it
        // already shows.
        if (userInfo.head_icon.isNotEmpty()) {
            ImageLoader.loadImage(activityVipDetailBinding.userHeadIconIv, userInfo.head_icon)
        }
        activityVipDetailBinding.userNameTv.text = userInfo.name
        if (!validVip) {
            activityVipDetailBinding.userVipSignIconIv.setImageResource(R.mipmap.ic_vip_none_pic)
            activityVipDetailBinding.vipInfoTextView.text = ResourcesUtil.getString(R.string.user_not_pay_vip)
        } else {
            val instance = Calendar.getInstance()
            // Calendar.add rolls over month and year ends. For example, 3 days from the 30th of a
            // 31-day month gives the 2nd of the next month.
            instance.add(Calendar.DAY_OF_MONTH, userInfo.day)
            activityVipDetailBinding.userVipSignIconIv.setImageResource(R.mipmap.ic_vip_pic)
            // Calendar.MONTH counts from 0, so 1 is added. The parts are joined with "-" and are
            // not zero-padded.
            activityVipDetailBinding.vipInfoTextView.text = ResourcesUtil.getString(R.string.user_vip_info_prefix) + instance.get(Calendar.YEAR) + "-" + (instance.get(Calendar.MONTH) + 1) + "-" + instance.get(Calendar.DAY_OF_MONTH)
        }
    }
}
