package com.alnedex.android.page.user

import android.app.Activity
import android.os.Looper
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.user.ActivityInfoResp
import com.alnedex.android.direct.service.api.user.ActivityUseResp
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.ui.login.UserInfoActivity
import com.alnedex.android.page.user.ui.login.UserSettingActivity
import com.alnedex.android.page.user.ui.pegg.PeggRechargeActivity
import com.alnedex.android.page.user.ui.recommend.RecommendationManagementActivity
import com.alnedex.android.page.user.ui.trade.UserTradeRecordActivity
import com.alnedex.android.page.user.ui.vip.content.VipContentActivity
import com.alnedex.android.page.user.user.PidanTaskActivity
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.open
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The "me" pages that read or change the signed-in user's data on the backend stand-in
 * (system property pieces.backend): profile, works, settings, eggs, daily gift, recommendations, VIP, P-eggs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserDataScreensTest {

    /**
     * Empty activity registered as the "/user/vip/detail" route target, so only the class of the
     * started intent is checked.
     */
    class Page : Activity()

    @get:Rule val backend = StandInBackend.rule()

    @Test
    fun job30RenamingSavesTheNewNameOnTheServerAndLocally() {
        signIn()
        val activity = open(UserInfoActivity::class.java)
        activity.updateName("new name")
        /**
         * isUpdating drops back to false once the rename request has finished; the name is then
         * checked both in the page state and in UserService's cached user.
         */
        await { !activity.isUpdating.value }
        assertEquals("new name", activity.nameState.value)
        assertEquals("new name", UserService.instance().currentUser.name)
    }

    @Test
    fun job38LoggingOutLeavesAnAnonymousUser() {
        signIn()
        assertTrue(UserService.instance().isLoggedIn)
        val activity = open(UserSettingActivity::class.java)
        // No await here: logging out and finishing the page are expected to happen within the
        // clearLogin call.
        activity.clearLogin()
        assertFalse(UserService.instance().isLoggedIn)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun job43TheEggTaskCentreShowsBalanceAndMissions() {
        signIn()
        val activity = open(PidanTaskActivity::class.java)
        await { activity.missions.isNotEmpty() }
        assertTrue(activity.peggText.text.startsWith(ResourcesUtil.getString(R.string.mine_pegg_label)))
        // Once missions load, listLayout should hold exactly one child view per mission.
        assertEquals(activity.missions.size, activity.listLayout.childCount)
    }

    @Test
    fun job47TurningRecommendationsOffIsAnnounced() {
        val heard = mutableListOf<String>()
        // Each "RECOMMENDED" event appends one entry to heard, so heard.size counts the events;
        // one toggle must produce exactly one event.
        SessionLogRegistry.register("RECOMMENDED") { heard.add("on") }
        val activity = open(RecommendationManagementActivity::class.java)
        val before = activity.recommendedState.value as Boolean
        activity.toggleRecommended()
        // Runs the work posted to the main looper so the toggled state and the event are both
        // visible before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(!before, activity.recommendedState.value)
        assertEquals(1, heard.size)
    }

    @Test
    fun job49VipContentLeadsToTheVipPurchasePage() {
        RouterHolder.ROUTER.register("/user/vip/detail", Page::class.java)
        // The route param sets watermark to true, and the started intent is then expected to carry
        // "vip_content_watermark" as its ROUTE_PARAM.
        val activity = open(VipContentActivity::class.java, """{"title":"VIP","watermark":true}""")
        activity.routeToVipDetail()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Page::class.java.name, started.component!!.className)
        assertEquals("vip_content_watermark", started.getStringExtra("ROUTE_PARAM"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun job51And55ATopUpStaysUnpaidAndShowsInTheTradeRecords() {
        signIn()
        val recharge = open(PeggRechargeActivity::class.java)
        await { recharge.rechargeGroup.childCount > 0 }
        // With the agreement box unchecked, pay only shows the "agree first" toast.
        recharge.pay()
        assertEquals(ResourcesUtil.getString(R.string.please_agree_vip_agreement_first), ShadowToast.getTextOfLatestToast())
        recharge.agreementCheckView.isChecked = true
        recharge.pay()
        val failed = ResourcesUtil.getString(R.string.pay_fail_please_try_later)
        await { ShadowToast.getTextOfLatestToast() == failed }
        assertEquals(failed, ShadowToast.getTextOfLatestToast())

        val records = open(UserTradeRecordActivity::class.java)
        await { records.records.isNotEmpty() }
        assertEquals(1, records.records.size)
    }

    @Test
    fun job45TheDailyGiftIsObtainedAndItsBuyLinkGiven() {
        signIn()
        var gift: ActivityInfoResp? = null
        // The API is called directly: onSuccess stores the answer, execute sends the request, and
        // await waits for the callback.
        APIContext.user().vipActivity().onSuccess { gift = it }.execute()
        await { gift != null }
        assertTrue(gift!!.pack.isNotEmpty())
        var use: ActivityUseResp? = null
        // The pack returned by vipActivity is the input to useActivity, so the two calls must run
        // in this order.
        APIContext.user().useActivity(gift!!.pack).onSuccess { use = it }.execute()
        await { use != null }
        assertTrue(use!!.consumeUrl.isNotEmpty())
    }
}
