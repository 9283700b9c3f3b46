/*
 * Shows a single-choice dialog listing the purchase ways in a UserTradeResp, with the first one
 * preselected. The confirm button calls buyAction with the chosen way. finalAction runs when the
 * dialog is cancelled, or after a toast when there are no ways. The choice is stored twice, in
 * each way's selected flag and in the adapter's selectedIndex, and the tap listener keeps them in
 * step.
 */
package com.brinotia.android.direct.ui.dialog.buy

import android.app.Activity
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.ChooseDialogBuilder
import com.alnedex.android.direct.service.bean.trade.UserTradeResp
import com.alnedex.android.direct.service.bean.trade.UserTradeWayResp
import com.brinotia.android.direct.ui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * BuyDialogUtil
 */
class BuyDialogUtil {
    companion object {
        /**
         * Logger
         */
        var logger: Logger = LoggerFactory.getLogger(BuyDialogUtil::class.java)

        /**
         * 单选购买
         */
        fun showBuyWaySingleDialog (hostActivity: Activity, userTradeResp: UserTradeResp,
            buyAction:(UserTradeWayResp)->Unit,
            finalAction:()->Unit
        ) {
            // An empty list skips the dialog and takes the toast branch below.
            if(userTradeResp.buy.size>0) {
                val buyWayAdapter = BuyWayAdapter()
                buyWayAdapter.buyWayList = userTradeResp.buy
                // Marks the first way so its flag agrees with the adapter's selectedIndex, which
                // starts at 0; the view holder draws from this flag.
                userTradeResp.buy[0].selected = 1
                buyWayAdapter.onSingleChooseListener = object : OnSingleChooseListener {
                    override fun onSingleChoose(preSelectedIndex: Int, curIndex: Int) {
                        // Clears the old flag before setting the new one, so tapping the already
                        // selected row leaves it selected.
                        userTradeResp.buy[preSelectedIndex].selected = 0
                        userTradeResp.buy[curIndex].selected = 1
                        buyWayAdapter.notifyDataSetChanged()
                    }
                }
                val dialog = ChooseDialogBuilder.singleChooseCreateAndShow(
                    hostActivity,
                    buyWayAdapter,
                    "",
                    ResourcesUtil.getString(R.string.immediate_payment),
                    { dialog ->
                        GlobalScope.launch(Dispatchers.Main) {
                            dialog.dismiss()
                            // Reads selectedIndex at confirm time, so it reflects the last tapped
                            // row.
                            logger.info("Pay Way " + userTradeResp.buy[buyWayAdapter.selectedIndex].title)
                            buyAction(userTradeResp.buy[buyWayAdapter.selectedIndex])
                        }
                    },
                )
                // Only cancelling calls finalAction; the confirm path does not. If the builder
                // returns null, no listener is attached.
                dialog?.setOnCancelListener {
                    finalAction()
                }
            }else{
                // Runs on the main dispatcher so the toast and finalAction happen on the UI
                // thread.
                GlobalScope.launch(Dispatchers.Main) {
                    ToastActor.tipCenter(hostActivity,ResourcesUtil.getString(R.string.no_vip_way))
                    finalAction()
                }
            }
        }
    }
}
