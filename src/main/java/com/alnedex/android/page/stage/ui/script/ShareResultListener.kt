/*
 * Reports each share outcome with a short toast: success, cancel or failure. The companion's
 * static activity reference serves as the toast context. The message argument passed to the
 * complete and error callbacks is ignored.
 */
package com.alnedex.android.page.stage.ui.script

import android.widget.Toast

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.R
import com.callevex.android.library.share.QQShareListenerProxy

/**
 * 分享结果监听回调
 */
internal class ShareResultListener: QQShareListenerProxy {
    override fun onComplete(message: String?) {
        Toast.makeText(BlessScriptCreateActivity.activity, ResourcesUtil.getString(R.string.share_sucess), Toast.LENGTH_SHORT).show()
    }

    override fun onCancel() {
        Toast.makeText(BlessScriptCreateActivity.activity, ResourcesUtil.getString(R.string.share_cancel), Toast.LENGTH_SHORT).show()
    }

    override fun onError(message: String?) {
        Toast.makeText(BlessScriptCreateActivity.activity, ResourcesUtil.getString(R.string.share_fail), Toast.LENGTH_SHORT).show()
    }
}
