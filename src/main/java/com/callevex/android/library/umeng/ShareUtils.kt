/*
 * Starts a web share through ShareFactory and reports how it ended with a short Toast on the given
 * activity. The anonymous ShareListerProxy turns result, error and cancel into messages. Each
 * Toast is posted through ThreadUtil.runOnUi, so callbacks can arrive on any thread.
 */
package com.callevex.android.library.umeng

import android.app.Activity
import android.widget.Toast
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.callevex.android.library.R
import com.callevex.android.library.share.ShareFactory
import com.callevex.android.library.share.ShareListerProxy

class ShareUtils {

    companion object {
        /**
         * JvmStatic lets Java callers use ShareUtils.shareWeb directly instead of going through
         * Companion.
         */
        @JvmStatic
        fun shareWeb(
            activity: Activity,
            webUrl: String,
            title: String,
            description: String,
            imageUrl: String,
            imageID: Int,
            platform: String
        ) {
            ShareFactory.shareWeb(activity,webUrl,title,description,imageUrl,imageID,platform,object :ShareListerProxy{
                // Left empty, so nothing is shown when a share starts.
                override fun onStart(shareMedia: String) {

                }

                override fun onResult(shareMedia: String) {
                    ThreadUtil.runOnUi {
                        // The WEIXIN_FAVORITE media gets a literal message built from the media
                        // name. Every other media uses the share_sucess string resource.
                        if(shareMedia == "WEIXIN_FAVORITE"){
                            Toast.makeText(activity,"$shareMedia 收藏成功",Toast.LENGTH_SHORT).show()
                        }else{
                            Toast.makeText(activity,ResourcesUtil.getString(R.string.share_sucess),Toast.LENGTH_SHORT).show()
                        }

                    }
                }

                // The throwable is not shown or logged; the user sees only the generic share_fail
                // text.
                override fun onError(shareMedia: String, throwable: Throwable) {
                    ThreadUtil.runOnUi {
                        Toast.makeText(activity,ResourcesUtil.getString(R.string.share_fail),Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onCancel(shareMedia: String) {
                    ThreadUtil.runOnUi {
                        Toast.makeText(activity,ResourcesUtil.getString(R.string.share_cancel),Toast.LENGTH_SHORT).show()
                    }
                }

            })
        }
    }

}
