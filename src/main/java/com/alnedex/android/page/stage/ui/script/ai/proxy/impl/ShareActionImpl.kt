/*
 * Asks the user API for the coin ways of a shared work and, if any come back, shows a confirm
 * dialog built from the first entry's title and description. The request's success callback leads
 * to a dialog on the main thread. The confirm button then starts a second request that buys
 * through the entry's link. When that purchase succeeds, the cached user info is refreshed.
 * Neither request's failure callback does anything.
 */
package com.alnedex.android.page.stage.ui.script.ai.proxy.impl

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.widget.AlertDialogCreator
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.direct.service.util.UrlReplacer
import com.alnedex.android.page.stage.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShareActionImpl {
    /**
     * Needs a live activity, because the dialog is created against it after the network reply
     * arrives.
     */
    fun showShareInfoAfterShare(activity: Activity, workId: Long) {
        APIContext.user().coinWay(workId, 1)
            .onSuccess {
                // An empty result shows no dialog at all, and any entries after the first are
                // ignored.
                if (it.isNotEmpty()) {
                    val shareCoinWay = it.first()
                    // Android views must be touched on the main thread, so dialog creation is
                    // moved there whatever thread delivered the reply.
                    GlobalScope.launch(Dispatchers.Main) {
                        val alertDialogCreator = AlertDialogCreator(activity)
                        alertDialogCreator.createAndShow(R.layout.dialog_confirm, true) { view, dialog ->
                            view.findViewById<TextView>(R.id.dialog_title_tv).text = shareCoinWay.title
                            view.findViewById<TextView>(R.id.dialog_msg_tv).text = shareCoinWay.desc
                            view.findViewById<View>(R.id.close_iv).setHumanClickListener {
                                dialog.dismiss()
                            }

                            view.findViewById<TextView>(R.id.confirm_tv).text = ResourcesUtil.getString(R.string.receiver_bless_draft)
                            view.findViewById<TextView>(R.id.confirm_tv).setHumanClickListener {
                                // The dialog closes first, so a tap on confirm ends the dialog
                                // even when no purchase follows.
                                dialog.dismiss()

                                // TextUtils.isEmpty is true for both null and "", so in either
                                // case confirm only dismisses.
                                if (!TextUtils.isEmpty(shareCoinWay.buy_url)) {
                                    APIContext.trade().buyByLink(UrlReplacer.replace(shareCoinWay.buy_url))
                                        .onSuccess {
                                            // Refreshing here lets the user info pick up the
                                            // result of the purchase.
                                            UserService.get().refreshUserInfo()
                                        }
                                        .onFail { code, msg ->
                                        }.execute()
                                }
                            }
                        }
                    }
                }
            }
            .onFail { code, msg ->
            }.execute()
    }
}
