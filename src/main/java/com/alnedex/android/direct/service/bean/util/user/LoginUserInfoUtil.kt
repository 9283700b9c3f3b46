/*
 * Reports a phone as bound whenever the user's phone string is non-empty.
 */
package com.alnedex.android.direct.service.bean.util.user

import com.alnedex.android.direct.service.bean.LoginUserInfo

class LoginUserInfoUtil {

	companion object {

		fun doesUserBindPhone(loginUserInfo: LoginUserInfo): Boolean {
			return loginUserInfo.phone.isNotEmpty()
		}

	}

}
