/*
 * Keeps the fixed id of the system user and checks whether the user UserService reports now has
 * that id.
 */
package com.alnedex.android.direct.service.service.user

class SystemUserManifest {

    companion object {

        private const val SYSTEM_USER_ID: Long = 1_0001_005

        fun querySystemUserId(): Long = SYSTEM_USER_ID

        fun isSystemUserForNow(): Boolean {
            val userService = UserService.get()
            return userService.getUserId() == SYSTEM_USER_ID
        }
    }

}
