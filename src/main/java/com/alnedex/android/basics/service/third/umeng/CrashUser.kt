/*
 * Holds one process-wide user JSON string, replaced on each updateUser call.
 */
package com.alnedex.android.basics.service.third.umeng

class CrashUser {
    companion object {

            var USER_JSON = ""
            fun updateUser(userJson: String) {
                 USER_JSON = userJson
            }
    }
}
