/*
 * Top-level sample user objects and a default head icon. The icon resource ID is a mutable
 * top-level var, so any code can change it.
 */
package com.alnedex.android.direct.service.api.user

import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.bean.UserInfo

val EXAMPLE_USER_INFO = UserInfo( 0,"user test", "http://b-ssl.duitang.com/uploads/item/201410/09/20141009224754_AswrQ.jpeg", 999, 1000, 1024 )

val EXAMPLE_LOGIN_USER_INFO = LoginUserInfo()

val DEFAULT_USRE_INFO_HEAD_ICON = "http://b-ssl.duitang.com/uploads/item/201410/09/20141009224754_AswrQ.jpeg"
var DEFAULT_USRE_INFO_HEAD_ICON_RES_ID = 1
