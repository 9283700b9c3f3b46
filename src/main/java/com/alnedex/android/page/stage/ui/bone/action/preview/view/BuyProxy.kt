/*
 * Drives the buy and owned controls of a preview screen from the server's trade data for one item.
 * acceptIntentValue shows the price, takes the item id and calls refreshBuyInfo. That call fetches
 * the trade link and count, stores them in goodTradeResp and owned, and switches the layouts
 * through onOwnStateChange. executeBuyWithPiPiCoin buys through the stored link, so it relies on
 * refreshBuyInfo having succeeded first. All callbacks switch to the main thread before touching
 * views or state.
 */
package com.alnedex.android.page.stage.ui.bone.action.preview.view

import android.app.Activity
import android.view.View
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.trade.UserTradeResp
import com.alnedex.android.direct.service.util.UrlReplacer
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.databinding.ActivityBonePreviewBinding
import com.alnedex.android.page.stage.ui.bone.action.preview.intent.BonePreviewIntentData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * 购买流程代理
 */
class BuyProxy(
    private val hostActivity: Activity,
    private val previewViewBinding: ActivityBonePreviewBinding,
    private val intentData: BonePreviewIntentData,
) {

    companion object {
        private val logger = LoggerFactory.getLogger(BuyProxy::class.java)
    }

    /**
     * Stays 0 unless the intent data carries a boneElement; refreshBuyInfo sends whatever value it
     * holds.
     */
    private var boneId: Long = 0

    private var onBuySuccessListener: OnBuySuccessListener? = null

    /**
     * Chooses which layout onOwnStateChange shows. It is set from the trade count, or set to true
     * after a successful buy.
     */
    private var owned: Boolean = false

    private var goodTradeResp: UserTradeResp? = null

    fun getOnBuySuccessListener(): OnBuySuccessListener? {
        return onBuySuccessListener
    }

    fun setOnBuySuccessListener(onBuySuccessListener: OnBuySuccessListener?) {
        this.onBuySuccessListener = onBuySuccessListener
    }

    fun initViews() {
        // Both layouts stay hidden until the first ownership result arrives.
        previewViewBinding.buyLayout.visibility = View.GONE
        previewViewBinding.ownedLayout.visibility = View.GONE
        previewViewBinding.buyLayout.setOnClickListener { doBuyFlow(it) }
    }

    /**
     * When owned, only ownedLayout is shown; otherwise buyLayout is shown and its click handler is
     * attached again.
     */
    internal fun onOwnStateChange() {
        if (owned) {
            previewViewBinding.buyLayout.visibility = View.GONE
            previewViewBinding.ownedLayout.visibility = View.VISIBLE
        } else {
            previewViewBinding.buyLayout.visibility = View.VISIBLE
            previewViewBinding.ownedLayout.visibility = View.GONE
            previewViewBinding.buyLayout.setOnClickListener { doBuyFlow(it) }
        }
    }

    fun acceptIntentValue(mBonePreviewIntentData: BonePreviewIntentData) {
        previewViewBinding.priceValueLabel.text = String.format(
            ResourcesUtil.getString(R.string.item_price_with_place_holder),
            mBonePreviewIntentData.price
        )
        mBonePreviewIntentData.boneElement?.also {
            boneId = it.id.toLong()
        }
        refreshBuyInfo()
    }

    private fun refreshBuyInfo() {
        APIContext.trade().boneTypeTradeLink(boneId)
            .onSuccess {
                // For example, count 0 gives owned false and shows the buy layout; count 2 gives
                // owned true, fires the listener and then shows the owned layout.
                GlobalScope.launch(Dispatchers.Main) {
                    goodTradeResp = it
                    owned = goodTradeResp!!.count > 0
                    if (owned) {
                        logger.info("ddddd ===== read")
                        onBuySuccessListener?.onBuySuccess()
                    }
                    onOwnStateChange()
                }
            }.onFail { _ , message ->
                GlobalScope.launch(Dispatchers.Main) {
                    // owned is left unchanged, so after a first failed fetch both layouts stay
                    // hidden.
                    previewViewBinding.buyLayout.isEnabled = true
                    ToastActor.tip(hostActivity, message)
                }
            }.execute()
    }

    private fun doBuyFlow(view: View) {
    }

    private fun executeBuyWithPiPiCoin(finalAction: () -> Unit) {

        // Without a fetched response there is no link to buy with, so the user gets a retry tip
        // and finalAction still runs on the UI thread.
        if (goodTradeResp == null) {
            ThreadUtil.runOnUi {
                ToastActor.tip(hostActivity, ResourcesUtil.getString(R.string.please_try_later))
                finalAction()
            }
            return
        }
        logger.info("executeBuy boneTypeTradeLink url:" + goodTradeResp!!.link)
        // The stored link is rewritten by UrlReplacer before it is passed to buyByLink.
        val url = UrlReplacer.replace(goodTradeResp!!.link)

        APIContext.trade().buyByLink(url)
            .onSuccess {
                logger.info("executeBuy buyByLink buyResult:" + it)
                // Ownership is set to true directly, without fetching again, and finalAction runs
                // last, after the layouts have switched.
                GlobalScope.launch(Dispatchers.Main) {
                    previewViewBinding.buyLayout.isEnabled = true
                    owned = true
                    logger.info("dddd ===== coinbuy")
                    onBuySuccessListener?.onBuySuccess()
                    onOwnStateChange()
                    finalAction()
                }
            }
            .onFail { code: Int, _ ->
                logger.info("executeBuy buyByLink buyFail: $code")
                // finalAction runs before the toast, which shows the message getBuyCodeMessage
                // maps from the failure code.
                GlobalScope.launch(Dispatchers.Main) {
                    finalAction()
                    ToastActor.tip(hostActivity, APIContext.trade().getBuyCodeMessage(code))
                }
            }.execute()
    }
}
