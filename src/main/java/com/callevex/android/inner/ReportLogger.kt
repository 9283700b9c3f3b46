package com.callevex.android.inner

import com.alnedex.android.direct.service.service.user.UserService

/**
 * Login state as the bottom bar asks for it.
 */
class ReportLogger private constructor() {

    fun isLoggedIn(): Boolean = UserService.instance().isLoggedIn

    companion object {
        private val INSTANCE = ReportLogger()

        @JvmStatic
        fun getInstance(): ReportLogger = INSTANCE
    }
}
