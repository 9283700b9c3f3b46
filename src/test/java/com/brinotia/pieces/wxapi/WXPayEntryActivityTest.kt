package com.brinotia.pieces.wxapi

import android.app.Application
import android.content.Context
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WXPayEntryActivityTest {

    @Test
    fun withoutWalletAppIdThePageClosesAndNothingIsRecorded() {
        val events = mutableListOf<String>()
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
    fun aCancelledPaymentIsRecordedAsFailUnderPrepayIdAndNotice() {
        RuntimeEnvironment.getApplication().getSharedPreferences("pieces_wechat_pay", Context.MODE_PRIVATE)
            .edit().putString("prepay_id", "wx-prepay-1").commit()
        val results = mutableMapOf<String, String>()
        val listener = object : EventListener {
            override fun onEvent(name: String, arg: String) {
                results[name] = arg
            }
        }
        val notice = SessionLogRegistry.subscribe("wechat_pay_notice", listener)
        val byPrepay = SessionLogRegistry.subscribe("wx-prepay-1", listener)
        val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java).get()

        activity.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })

        assertEquals("FAIL", results["wechat_pay_notice"])
        assertEquals("FAIL", results["wx-prepay-1"])
        assertTrue(activity.isFinishing)
        notice.cancel()
        byPrepay.cancel()
    }
}
