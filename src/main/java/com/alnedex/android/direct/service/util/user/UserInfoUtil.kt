/*
 * Returns the name to show for the current user: a localized default prefix string when
 * UserService reports no login, otherwise the name from the logged-in user's info.
 */
package com.alnedex.android.direct.service.util.user

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.R
import com.alnedex.android.direct.service.service.user.UserService

class UserInfoUtil {
    companion object {
        fun queryUserName():String {
            return if(!UserService.get().isLogin()) {
                ResourcesUtil.getString(R.string.script_title_user_default_prefix)
            }else{
                val userInfo = UserService.get().getUserInfo()
                return userInfo.name
            }

        }
    }

}
