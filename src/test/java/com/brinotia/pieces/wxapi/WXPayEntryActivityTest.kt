package com.brinotia.pieces.wxapi

import android.app.Application
import android.content.Context
import com.alnedex.android.page.user.ui.pegg.PeggRechargeActivity
import com.brinotia.pieces.testing.StandInBackend
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.SessionLogRegistry
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 50: WeChat's pay callback passes the result on through SessionLogRegistry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WXPayEntryActivityTest {

    @Test
    fun withoutWalletAppIdThePageClosesAndNothingIsRecorded() {
        val events = mutableListOf<String>()
        // Listens on the notice channel, so any result the page sent would show up in events.
        val subscription = SessionLogRegistry.subscribe("wechat_pay_notice", object : EventListener {
            override fun onEvent(name: String, arg: String) {
                events.add(arg)
            }
        })
        val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        assertTrue(activity.isFinishing)
        assertTrue(events.isEmpty())
        subscription.cancel()
    }

    @Test
    fun job50ACancelledWechatTopUpIsPassedOnUnderThePrepayIdItsLaunchStored() {
        StandInBackend.select()
        StandInBackend.signIn()
        val page = StandInBackend.open(PeggRechargeActivity::class.java)
        StandInBackend.await { page.rechargeGroup.childCount > 0 }
        page.agreementCheckView.isChecked = true
        page.pay()  // WeChat is the page's pay way; the stand-in prepares the order for the WeChat app
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pieces_wechat_pay", Context.MODE_PRIVATE)
        // Launching the pay stores the order's prepay id in these preferences, and its presence
        // marks the launch as done.
        StandInBackend.await { !prefs.getString("prepay_id", null).isNullOrEmpty() }
        val prepayId = prefs.getString("prepay_id", "")!!
        val results = mutableMapOf<String, String>()
        // One listener records the last argument per channel name, so one map checks both
        // subscriptions.
        val listener = object : EventListener {
            override fun onEvent(name: String, arg: String) {
                results[name] = arg
            }
        }
        val notice = SessionLogRegistry.subscribe("wechat_pay_notice", listener)
        val byPrepay = SessionLogRegistry.subscribe(prepayId, listener)
        // WeChat opens the callback page, which opens the SDK with the stored app id, and answers it.
        val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        // ERR_USER_CANCEL is the cancelled case, which the page reports as FAIL.
        activity.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })

        assertEquals("FAIL", results[prepayId])
        assertEquals("FAIL", results["wechat_pay_notice"])
        assertTrue(activity.isFinishing)
        notice.cancel()
        byPrepay.cancel()
        // Clears what the launch stored, so later tests, such as the one expecting no stored app
        // id, start empty.
        prefs.edit().clear().commit()
        StandInBackend.signOut()
    }
}
