package com.alnedex.android.page.user.ui.login.proxy.util.config

import android.app.Activity
import com.umeng.umverify.UMVerifyHelper

/**
 * Base of the one-key login page configs: keeps the host activity and the verify helper. A
 * config builds its page in configAuthPage; release detaches it from the helper.
 */
abstract class BaseUIConfig(protected val mActivity: Activity, protected val mAuthHelper: UMVerifyHelper) : AuthPageConfig {

    override fun onResume() {
    }

    override fun release() {
        mAuthHelper.setAuthListener(null)
    }
}
