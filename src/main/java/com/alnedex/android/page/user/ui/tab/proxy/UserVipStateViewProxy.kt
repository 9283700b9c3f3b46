/*
 * Keeps an Activity passed at construction but declares no members that use it.
 */
package com.alnedex.android.page.user.ui.tab.proxy

import android.app.Activity

class UserVipStateViewProxy(private val activity: Activity) {
}
