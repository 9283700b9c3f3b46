package com.alnedex.android.page.user

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.trade.TradeRecordResp
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.main.DirectorMainActivity
import com.alnedex.android.page.user.ui.pegg.PeggRechargeActivity
import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity
import com.alnedex.android.page.user.user.PidanDetailListActivity
import com.alnedex.android.page.user.user.PidanTaskActivity
import com.alnedex.android.page.user.user.center.UserCenterActivity
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.brinotia.pieces.testing.StandInBackend.open
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.start
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.inner.DailyGiftClickListener
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.inner.SessionLogRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 32, 42, 43, 45, 48, 51: a homepage's counters, the invite dashboard, claiming an egg mission (and its ledger line), the daily gift, paying for VIP by Alipay and topping up eggs, on the backend stand-in (all stay unpaid). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserFaultsTest {

    @Before
    fun setUp() {
        StandInBackend.select()
    }

    @After
    fun signOut() = StandInBackend.signOut()

    @Test
    fun job43ClaimingAFinishedMissionAddsItsEggs() {
        // The task page is opened only after the inviter is signed back in with three bound
        // friends, so the missions it loads reflect those invites.
        signInWithInvitedFriends(3)
        val page = open(PidanTaskActivity::class.java)
        await { page.missions.isNotEmpty() }
        val label = ResourcesUtil.getString(R.string.mine_pegg_label)
        // The balance is parsed by stripping the label; for example, label+"40" gives 40, and
        // after claiming a 5-egg mission the text must read label+"45".
        val before = page.peggText.text.toString().removePrefix(label).toInt()
        val award = page.missions[0].award
        val name = page.missions[0].name
        (page.listLayout.getChildAt(0) as TextView).performClick()
        // A complete value of 2 is treated as claimed; await waits for the reloaded mission list
        // to show it.
        await { page.missions.firstOrNull()?.complete == 2 }
        assertEquals(2, page.missions[0].complete)
        assertEquals(label + (before + award), page.peggText.text.toString())
        // The ledger link opens the egg records, which list the claim.
        RouterHolder.ROUTER.register("/user/pidandetaillist", PidanDetailListActivity::class.java)
        // The ledger link is a TextView sibling of listLayout inside its parent, and it is found
        // by its string resource text.
        val root = page.listLayout.parent as ViewGroup
        (0 until root.childCount).map { root.getChildAt(it) }.first { (it as? TextView)?.text == ResourcesUtil.getString(R.string.daily_task_picking_pegg) }.performClick()
        // nextStarted hands back the intent the page started, and start launches it as the ledger
        // page.
        val ledger = start(nextStarted(page)!!) as PidanDetailListActivity
        await { ledger.listLayout.childCount > 0 }
        // A ledger row begins with the mission name, two spaces, "+award" and a newline; for
        // example "Invite  +5\n".
        assertTrue((ledger.listLayout.getChildAt(0) as TextView).text.startsWith("$name  +$award\n"))
    }

    @Test
    fun job42TheDashboardShowsHowManyFriendsIInvited() {
        signInWithInvitedFriends(1)
        val page = open(PeopleSpreadDashboardActivity::class.java)
        val panel = page.findViewById<View>(R.id.pin_ka_layout)
        // The invite panel stays hidden until the dashboard data has arrived.
        await { panel.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, panel.visibility)
        // A single bound friend shows as "1/3".
        assertEquals("1/3", page.findViewById<TextView>(R.id.already_invite_tv).text.toString())
    }

    @Test
    fun job48PayingByAlipayLeavesAnUnpaidAlipayOrder() {
        signIn()
        val page = open(VipDetailActivity::class.java)
        val plans = page.binding.payModeRecyclerView
        await { (plans.adapter?.itemCount ?: 0) > 0 }
        // a failed payment refreshes the user and reloads the plans: wait for both before the next test
        var refreshed = false
        var reloaded = false
        val refresh = SessionLogRegistry.register("user_info_change") { refreshed = true }
        // Both the log listener and the data observer are attached before the click, so neither
        // the refresh nor the reload can fire unseen.
        plans.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { reloaded = true }
        })
        page.binding.alipayTv.performClick()
        await { refreshed && reloaded }
        // Removes the listener so it does not run during later tests.
        refresh.cancel()
        // Exactly one order is expected, and its pay type is "alipay".
        assertEquals(listOf("alipay"), tradeRecords().map { it.payType })
    }

    @Test
    fun job51ATopUpIsRecordedAtItsPrice() {
        signIn()
        val page = open(PeggRechargeActivity::class.java)
        await { page.rechargeGroup.childCount > 0 }
        page.agreementCheckView.isChecked = true
        page.pay()
        val failed = ResourcesUtil.getString(R.string.pay_fail_please_try_later)
        await { ShadowToast.getTextOfLatestToast() == failed }
        // The recorded order carries the price of the first recharge option.
        assertEquals(listOf(page.rechargeList[0].price), tradeRecords().map { it.price })
    }

    @Test
    fun job32AnotherUsersHomepageCountsTheirWorks() {
        val author = signIn()
        var id: String? = null
        // The work is published through the API as the author, before a different user signs in.
        APIContext.drama().publishDramaToService(JSONObject(mapOf<String, Any>("title" to "their work", "link_url" to "http://127.0.0.1/v.mp4")))
            .onSuccess { id = it }.execute()
        await { id != null }
        // A second signIn makes another user current, so the homepage opened below belongs to
        // someone else.
        signIn()
        val page = open(UserCenterActivity::class.java, JsonUtil.toJson(mapOf("user_id" to author.id, "icon" to "", "name" to author.name)))
        await { page.workList.isNotEmpty() }
        // The answer's user_stat was dropped: the counters stayed empty.
        assertEquals("1", page.findViewById<TextView>(R.id.work_total_tv).text.toString())
    }

    @Test
    fun job45TheMainScreensDailyGiftIsOrderedAtTheOfferedPrice() {
        ServiceRegistry.serializer = JsonSerializer() // as MainApplication does at start
        signIn()
        // setup takes the main activity through its whole start-up lifecycle.
        val main = Robolectric.buildActivity(DirectorMainActivity::class.java).setup()
        val logo = main.get().findViewById<View>(com.brinotia.pieces.R.id.meirihaoli_logo)
        await { logo.visibility == View.VISIBLE }
        // the offered pack is kept for the main screen's next ask
        val pack = { AppPersistRepository.getInstance2().getPref("operational_activities_pack") }
        await { pack().isNotEmpty() }
        // The pack kept in preferences must match the one held by the daily gift listener.
        assertEquals(DailyGiftClickListener.current!!.pack, pack())
        // The stored pack is cleared before the tap, so the order is placed while that key is
        // absent.
        AppPersistRepository.getInstance2().removeKey("operational_activities_pack")
        logo.performClick()
        await { ShadowDialog.getLatestDialog() is AlertDialog }
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // single() fails unless the server holds exactly one order.
        val order = tradeRecords().single()
        // The main activity is torn down before the asserts so its lifecycle work is finished.
        main.pause().stop().destroy()
        // The order is for the offer shown (it was priced and named as an unknown pack).
        assertEquals(shadowOf(offer).title.toString(), order.title)
        // The dialog message must equal "¥" plus the price divided by 100.0; for example, a price
        // of 990 gives "¥9.9".
        assertEquals(shadowOf(offer).message.toString(), "¥" + order.price / 100.0)
    }
}

/** Signs in an inviter and [friends] new users who bind its invite code, then the inviter again; returns the inviter. */
internal fun signInWithInvitedFriends(friends: Int): LoginUserInfo {
    // Each friend's signIn makes that friend the current user, so the bind below is made on the
    // friend's behalf.
    val inviter = signIn("inviter")
    repeat(friends) {
        signIn("friend")
        var bound = false
        // Each bind is awaited before the next friend signs in, so the friends are bound one after
        // another.
        APIContext.login().bindInviteCode(inviter.invite_code).onSuccess { bound = true }.execute()
        await { bound }
    }
    // Makes the inviter current again without a new sign-in, so the returned info matches the
    // session.
    UserService.instance().debugLogin(inviter)
    return inviter
}

/** The signed-in user's trade records, once the server lists at least one. */
internal fun tradeRecords(): List<TradeRecordResp> {
    var records: List<TradeRecordResp>? = null
    var asking = false
    // await polls this block: a request is sent only while none is in flight; success stores the
    // list, and both success and failure clear asking, so an empty answer or a failure leads to a
    // new request on the next poll.
    await {
        if (!asking) {
            asking = true
            APIContext.trade().userTradeRecordList("").onSuccess { records = it.list; asking = false }.onFail { _, _ -> asking = false }.execute()
        }
        !records.isNullOrEmpty()
    }
    // The !! cannot fail here, because await returns only once records is non-null and non-empty.
    return records!!
}
