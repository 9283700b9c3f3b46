package com.alnedex.android.page.user

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.bean.StageDraftInfo
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.main.ui.user.UserFragment
import com.alnedex.android.page.user.databinding.ActivityBindPhoneBinding
import com.alnedex.android.page.user.ui.phone.bind.BindPhoneActivity
import com.alnedex.android.page.user.ui.phone.bind.intent.BindPhoneIntentData
import com.alnedex.android.page.user.ui.phone.bind.proxy.BindPhoneProxy
import com.alnedex.android.page.user.ui.sweep.SweepActivity
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity
import com.alnedex.android.page.user.user.UserDraftActivity
import com.alnedex.android.page.user.user.UserWorkActivity
import com.alnedex.android.page.user.user.center.UserCenterActivity
import com.alnedex.android.page.user.viewholder.UserWorkViewHolder
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.open
import com.brinotia.pieces.testing.StandInBackend.signIn
import com.brinotia.pieces.testing.StandInBackend.tap
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs 29, 31-34, 46, 48: bind phone, the me tab, homepages, my works and drafts, QR bind and VIP purchase, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserWorkScreensTest {

    /**
     * Empty activity used as a route target and as a themed host for inflated layouts.
     */
    class Page : Activity()

    @get:Rule val backend = StandInBackend.rule()

    /** Publishes a work as the signed-in user, as the publish page does; gives its id. */
    private fun publish(title: String): Long {
        /**
         * The publish answer is a String id; toLong throws if it is not numeric.
         */
        var id: String? = null
        APIContext.drama().publishDramaToService(JSONObject(mapOf<String, Any>("title" to title, "link_url" to "http://127.0.0.1/v.mp4")))
            .onSuccess { id = it }.execute()
        await { id != null }
        return id!!.toLong()
    }

    /** Lays a list out so its rows exist, as on screen. */
    private fun layOut(rv: RecyclerView) {
        // Exact 720x1280 specs make the list bind holders for the rows that fit, so
        // findViewHolderForAdapterPosition can find them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 720, 1280)
    }

    @Test
    fun job29AWrongCodeLeavesThePhoneUnboundWithTheServersReason() {
        val user = signIn()
        // The route param hands the page the signed-in user as user_info.
        val activity = open(BindPhoneActivity::class.java, JsonUtil.toJson(mapOf("user_info" to user)))
        activity.findViewById<EditText>(R.id.phone_et).setText("13912345678")
        activity.findViewById<TextView>(R.id.request_code_btn).performClick()
        val sent = ResourcesUtil.getString(R.string.verification_code_has_been_sent)
        await { ShadowToast.getTextOfLatestToast() == sent }
        assertEquals(sent, ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.code_et).setText("000000")
        activity.findViewById<TextView>(R.id.bind_btn).performClick()
        val tip = activity.findViewById<TextView>(R.id.bind_phone_fail_tip_tv)
        await { tip.visibility == View.VISIBLE }
        assertEquals("wrong code", tip.text.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun job29TheOlderBindPageSignsNoOneInWithoutAPhoneAndCode() {
        // a user the server knows, not signed in here: the bind page comes before that
        var user: LoginUserInfo? = null
        // nanoTime makes the openid unique, so each run creates a new server user.
        APIContext.login().wechatLogin(JSONObject(mapOf<String, Any>("openid" to "test-" + System.nanoTime())))
            .onSuccess { user = it as LoginUserInfo }.execute()
        await { user != null }
        // The host uses a MaterialComponents theme, which Material widgets in the inflated layout
        // require.
        val host = open(Page::class.java, theme = com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val binding = ActivityBindPhoneBinding.inflate(host.layoutInflater)
        host.setContentView(binding.root)
        // The proxy is driven directly on the host, with the server user as its login info.
        BindPhoneProxy(host, binding, BindPhoneIntentData().also { it.loginUserInfo = user!! }).onEnvReady()
        // Bind is pressed with no phone number or code entered.
        binding.bindBtn.performClick()
        await { binding.errorTextTip.text.toString() == "invalid phone number" }
        // the page's user is not signed in
        assertNotEquals(user!!.id, ServiceContext.user().currentUser.id)
        assertEquals("invalid phone number", binding.errorTextTip.text.toString())
        assertFalse(host.isFinishing)
    }

    @Test
    fun job31TheMeTabCountsMyPublishedWorks() {
        signIn()
        publish("my work")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = UserFragment()
        // commitNow attaches the fragment synchronously, so its view and state exist at once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The expected label is the "video" string followed by " 1", which is the count after one
        // publish.
        val counted = ResourcesUtil.getString(R.string.video) + " 1"
        await { fragment.collectionNamesState.value.contains(counted) }
        assertTrue(fragment.collectionNamesState.value.contains(counted))
    }

    @Test
    fun job32AnotherUsersHomepageListsTheirWorks() {
        val author = signIn()
        val id = publish("their work")
        signIn()
        val activity = open(UserCenterActivity::class.java, JsonUtil.toJson(mapOf("user_id" to author.id, "icon" to "", "name" to author.name)))
        await { activity.workList.isNotEmpty() }
        // Work items are cast to DramaInfo and must be exactly the one published work.
        assertEquals(listOf(id), activity.workList.map { (it as DramaInfo).work_id })
        assertEquals(author.name, activity.findViewById<TextView>(R.id.user_name_tv).text.toString())
    }

    @Test
    fun job33APublishedWorkIsListedAndDeletedBySwipe() {
        signIn()
        val id = publish("my work")
        val activity = open(UserWorkActivity::class.java)
        // The wait also ends if the network error hint shows, so a failed load stops the wait and
        // the assert below fails on the list.
        await { activity.works.isNotEmpty() || activity.binding.netExceptionHint.visibility == View.VISIBLE }
        assertEquals(listOf(id), activity.works.map { it.work_id })

        layOut(activity.binding.workRv)
        (activity.binding.workRv.findViewHolderForAdapterPosition(0) as UserWorkViewHolder).deleteIv.performClick()
        await { activity.binding.workEmptyView.root.visibility == View.VISIBLE }
        var left: List<*>? = null
        // The server is asked afterwards to confirm that no works remain.
        APIContext.drama().getDramaList().onSuccess { left = it }.execute()
        await { left != null }
        assertEquals(0, left!!.size)
    }

    @Test
    fun job34ALocalDraftIsListedAndOpensTheStage() {
        RouterHolder.ROUTER.register("/stage", Page::class.java)
        ServiceRegistry.serializer = JsonSerializer() // as MainApplication does at start
        val draft = StageDraftInfo()
        draft.scriptId = 7_000_034L
        draft.title = "my draft"
        // The draft goes into the local draft store, not to the server.
        ServiceContext.stageDraft().upsertDraft(null, draft)
        val activity = open(UserDraftActivity::class.java)
        // No await: the drafts are expected to be loaded by the time open returns.
        assertEquals(draft.scriptId, activity.drafts.first().scriptId)
        layOut(activity.binding.draftRv)
        activity.binding.draftRv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Page::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("ROUTE_PARAM")!!.contains("my draft"))
        // Removes the draft from the shared store so later tests do not see it.
        ServiceContext.stageDraft().removeDraft(draft)
    }

    @Test
    fun job46ConfirmingAScannedCodeBindsItToMyAccount() {
        signIn()
        // The route param is a JSON string value.
        val activity = open(SweepActivity::class.java, "\"qr-login-1\"")
        (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        await { activity.isFinishing }
        assertEquals(ResourcesUtil.getString(R.string.login_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun job48BuyingTheChosenVipPlanLeavesAnUnpaidOrderForItsPrice() {
        signIn()
        val activity = open(VipDetailActivity::class.java)
        val plans = activity.binding.payModeRecyclerView
        // At least two plans are needed so that position 1 exists.
        await { (plans.adapter?.itemCount ?: 0) > 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the window lays the plans out
        val plan = plans.findViewHolderForAdapterPosition(1)!!.itemView
        // The plan's price must be visible on screen before it is tapped.
        assertTrue(plan.findViewById<View>(R.id.price_tv).getGlobalVisibleRect(Rect()))
        tap(plan)
        tap(activity.binding.buyItNowLayout)
        // A single order is expected, at the price of the plan at position 1.
        assertEquals(listOf(12800), tradeRecords().map { it.price })
        // The page stays open after leaving the unpaid order.
        assertFalse(activity.isFinishing)
    }
}
