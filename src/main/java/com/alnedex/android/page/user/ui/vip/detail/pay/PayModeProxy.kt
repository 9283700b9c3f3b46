/*
 * Wires the pay controls of the VIP detail screen to a list of UserPayMode entries held by
 * PayModeRecyclerProxy, which reports item taps back here through onBeanClick. onCreate must run
 * before any user input, because it starts the recycler and installs the click handlers. Each pay
 * button reads the current selection and, if there is one, starts a doWechatPay or doAliPay flow
 * through VipDialogUtil. A successful payment posts a USER_BUY_RESULT event carrying a JSON
 * UserBuyEventParam and finishes the activity. A failed one refreshes user info and calls loadData
 * again, which fetches the pay mode list and description and applies them on the UI thread.
 */
package com.alnedex.android.page.user.ui.vip.detail.pay

import android.app.Activity
import android.graphics.Paint
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.recyclerview.adapter.BeanClickListener
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.bean.event.user.buy.UserBuyEventParam
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.databinding.ActivityVipDetailBinding
import com.alnedex.android.page.user.ui.vip.detail.pay.mode.PayModeRecyclerProxy
import com.alnedex.android.page.user.ui.vip.detail.pay.mode.data.PayModeDataWorker
import com.alnedex.android.page.user.ui.vip.detail.pay.mode.data.PayModeSpecialValues
import com.brinotia.android.direct.ui.dialog.vip.VipDialogUtil
import com.syneren.android.ui.tip.ToastActor as StubToastActor
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PayModeProxy(
    private val activity: Activity,
    private val activityVipDetailBinding: ActivityVipDetailBinding
) : BeanClickListener<UserPayMode> {

    /**
     * Built with this class as its click listener, so taps on pay mode items arrive in
     * onBeanClick. Both pay buttons read their selected mode from it.
     */
    private val recyclerProxy = PayModeRecyclerProxy(activity, activityVipDetailBinding, this)

    fun onCreate() {
        recyclerProxy.onCreate()
        activityVipDetailBinding.renewalTv.setOnClickListener {
            RouterHolder.ROUTER.goWithParams(
                activity,
                "/user/protocol",
                2.toString()
            )
        }
        // When querySelectPayMode returns null, no payment starts and the button is simply enabled
        // again.
        activityVipDetailBinding.buyItNowLayout.setOnClickListener { btn ->
            btn.isEnabled = false
            val selectedPayMode = recyclerProxy.querySelectPayMode()
            if (null != selectedPayMode) {
                doPayByMode(selectedPayMode)
            }
            btn.isEnabled = true
        }
        // Underline the Alipay link text
        val tvAlipay = activityVipDetailBinding.alipayTv
        // Assigning flags replaces every existing paint flag with the underline flag alone. That
        // is why anti-aliasing has to be switched back on in the next step.
        val paint: Paint = tvAlipay.paint
        paint.flags = Paint.UNDERLINE_TEXT_FLAG
        paint.isAntiAlias = true
        activityVipDetailBinding.alipayTv.setOnClickListener { btn ->
            btn.isEnabled = false
            val selectedPayMode = recyclerProxy.querySelectPayMode()
            if (null != selectedPayMode) {
                doPayModelWithAliPay(selectedPayMode)
            }
            btn.isEnabled = true
        }
    }

    private fun doPayByMode(it: UserPayMode) {

        // The click is reported with the mode id converted by toInt before the dialog opens, so it
        // is counted whatever the payment result turns out to be.
        ReportAgent.CLICK_USER_CLICK_PAY_BUTTON(
            ContextHolder.appContext,
            it.id.toInt()
        )

        VipDialogUtil.doWechatPay(
            activity = activity,
            consume_url = it.consume_url,
            buyAction = { success, result ->
                if (success) {
                    ReportAgent.PAY_VIP_SUCESS(ContextHolder.appContext)
                    // Listeners of USER_BUY_RESULT receive a JSON string, not the object. pay_type
                    // "wechat" tells them which flow produced it, and pay_mode copies id,
                    // show_giving_info and title from the selected mode.
                    EventService.postWith(
                        EventContract.USER_BUY_RESULT,
                        JsonUtil.toJson(UserBuyEventParam().apply {
                            this.code = if (success) 200 else 400
                            this.message = if (success) "OK" else (result?.resp?.toString()
                                ?: "error")
                            this.pay_type = "wechat"
                            this.pay_mode.apply {
                                this.id = it.id
                                this.giving_phone_shell = it.show_giving_info
                                this.title = it.title
                            }
                        })
                    )
                    // The activity is finished only on success, so after a failure the screen
                    // stays open for another attempt.
                    activity.finish()
                } else {
                    ReportAgent.PAY_VIP_FAIL(ContextHolder.appContext)
                    // On failure, user info is refreshed and the pay mode list and description are
                    // fetched again through loadData.
                    reloadAllData()
                }
            },
            finalAction = { }
        )
    }


    private fun doPayModelWithAliPay(it: UserPayMode) {

        ReportAgent.CLICK_USER_CHOOSE_PAY_MODE_ALIPAY(
            ContextHolder.appContext,
            it.id.toInt()
        )

        VipDialogUtil.doAliPay(
            activity = activity,
            consume_url = it.consume_url,
            buyAction = { success, result ->
                if (success) {
                    ReportAgent.CLICK_USER_CHOOSE_PAY_MODE_ALIPAY_SUCCESS(
                        ContextHolder.appContext,
                        it.id.toInt()
                    )
                    // The event post and finish run in a coroutine on Dispatchers.Main, so they
                    // execute on the UI thread whichever thread calls buyAction. GlobalScope ties
                    // the coroutine to no lifecycle.
                    GlobalScope.launch(context = Dispatchers.Main) {
                        EventService.postWith(
                            EventContract.USER_BUY_RESULT,
                            JsonUtil.toJson(UserBuyEventParam().apply {
                                this.code = if (success) 200 else 400
                                this.message = if (success) "OK" else (result?.resp?.toString()
                                    ?: "error")
                                this.pay_type = "alipay"
                                this.pay_mode.apply {
                                    this.id = it.id
                                    this.giving_phone_shell = it.show_giving_info
                                    this.title = it.title
                                }
                            })
                        )
                        activity.finish()
                    }
                } else {
                    ReportAgent.CLICK_USER_CHOOSE_PAY_MODE_ALIPAY_FAIL(
                        ContextHolder.appContext,
                        it.id.toInt()
                    )
                    // The failure toast and the reload also run on Dispatchers.Main. This path
                    // shows its own centered toast, which the doWechatPay failure path does not.
                    GlobalScope.launch(context = Dispatchers.Main) {
                        StubToastActor.tipCenter(activity, "支付失败，请重试")
                        reloadAllData()
                    }
                }
            }, finalAction = { }
        )
    }

    /**
     * The callbacks are registered first, and the request starts only at execute(). Both outcomes
     * hop to the UI thread through ThreadUtil.runOnUi before touching any views.
     */
    fun loadData() {

        PayModeDataWorker.queryAssemble()
            .onSuccess { wrapper ->

                ThreadUtil.runOnUi {
                    recyclerProxy.loadDataToUiSmartKeepSelect(wrapper.pay_mode_list)

                    // After the list is replaced, any mode still selected is reported as chosen,
                    // so each successful load logs one choose event whenever a selection exists.
                    recyclerProxy.querySelectPayMode()?.let {
                        ReportAgent.CLICK_USER_CHOOSE_PAY_MODE(
                            ContextHolder.appContext, it.id.toInt()
                        )
                    }

                    activityVipDetailBinding.continuousRenewalTip.text = wrapper.pay_desc
                }
            }
            .onFail { errorCode, errorMsg ->

                ThreadUtil.runOnUi {
                    // Failures show a generic try-later toast without errorCode or errorMsg. The
                    // list and the renewal tip keep whatever they showed before.
                    ToastActor.tip(
                        activityVipDetailBinding.root.context,
                        ResourcesUtil.getString(R.string.please_try_later)
                    )
                }
            }
            .execute()
    }


    /**
     * Called only after a failed payment in either flow.
     */
    private fun reloadAllData() {
        UserService.get().refreshUserInfo()
        loadData()
    }

    override fun onBeanClick(b: UserPayMode) {
        // Only modes accepted by PayModeSpecialValues.isPinKaMode open the spread list route. Taps
        // on any other mode do nothing here.
        if (PayModeSpecialValues.isPinKaMode(b)) {
            RouterHolder.ROUTER.go(activity, "/user/people/spread/list")
        }
    }

}
