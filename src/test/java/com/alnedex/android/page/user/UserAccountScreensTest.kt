package com.alnedex.android.page.user

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.EnvBean
import com.alnedex.android.page.user.ui.about.AboutActivity
import com.alnedex.android.page.user.ui.about.ProtoclActivity
import com.alnedex.android.page.user.ui.login.CustomerServerActivity
import com.alnedex.android.page.user.ui.login.HostSettingActivity
import com.alnedex.android.page.user.ui.login.UserAdviceActivity
import com.alnedex.android.page.user.ui.spread.people.list.PeopleSpreadListActivity
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.open
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Account pages of the "me" tab: feedback (job 39), contact (40), about/protocol (41), invites (42), host zone (101). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserAccountScreensTest {

    /**
     * An empty activity used as a route target where the test only checks the class of the started
     * intent, not what the page shows.
     */
    class Page : Activity()

    @Before
    fun setUp() {
        StandInBackend.select()
    }

    @Test
    fun job39FeedbackTextIsSentAndThePageCloses() {
        val activity = open(UserAdviceActivity::class.java)
        activity.binding.commitBtn.performClick()
        // With the field empty, a click on commit must only raise the "can not be empty" toast and
        // leave the page open.
        assertEquals(ResourcesUtil.getString(R.string.advice_can_not_empty), ShadowToast.getTextOfLatestToast())

        activity.binding.adviceEt.setText("the timeline is hard to scroll")
        activity.binding.commitBtn.performClick()
        // Submitting is asynchronous, so await polls until the page starts finishing; only then is
        // the success toast the latest one.
        await { activity.isFinishing }
        assertEquals(ResourcesUtil.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun job40TheWechatServiceNumberIsCopied() {
        val activity = open(CustomerServerActivity::class.java)
        activity.binding.contactWechatTv.performClick()
        // primaryClip is null unless the click copied something, so the !! turns a missing copy
        // into a test failure.
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(ResourcesUtil.getString(R.string.wechat_count), clip.getItemAt(0).text.toString())
    }

    @Test
    fun job41AboutOpensThePrivacyPolicyPage() {
        // Without this registration the privacy click could not resolve "/user/protocol" to an
        // activity.
        RouterHolder.ROUTER.register("/user/protocol", ProtoclActivity::class.java)
        val about = open(AboutActivity::class.java)
        assertTrue(about.binding.versionTv.text.startsWith("V"))
        about.binding.privacyTv.performClick()
        // Robolectric records the started intent but does not launch it, so the test opens
        // ProtoclActivity itself, passing the same ROUTE_PARAM extra.
        val started = shadowOf(about).nextStartedActivity
        assertEquals(ProtoclActivity::class.java.name, started.component!!.className)

        val protocol = open(ProtoclActivity::class.java, started.getStringExtra("ROUTE_PARAM"))
        assertEquals(ResourcesUtil.getString(R.string.privacy_policy), protocol.binding.titleTv.text.toString())
    }

    @Test
    fun job101TappingAnEnvironmentSelectsIt() {
        // Adds a "test" entry to the shared env map so the host list gets a row for it.
        APIContext.envContext().envBeanMap["test"] = EnvBean("test", "test zone", "http://zone.test/", "http://zone.test", "http://zone.test/")
        val activity = open(HostSettingActivity::class.java)
        val list: RecyclerView = activity.binding.hostRecyleView
        // A list that has not been laid out has no view holders, so it is measured and laid out at
        // 1080x1920 before a row is looked up.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The adapter position is taken from the index in getAllEnv, which relies on the adapter
        // listing environments in that same order.
        val position = APIContext.envContext().getAllEnv().indexOfFirst { it.name == "test" }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        row.performClick()
        assertEquals("test", APIContext.envContext().selectedEnvBean.name)
        // Puts the selection back to "local" so later tests do not start with the test environment
        // selected.
        APIContext.envContext().setSelectEnv("local")
    }

    @Test
    fun job42TheFreeVipInviteCardLeadsToTheSpreadDashboard() {
        RouterHolder.ROUTER.register("/user/people/spread/dashboard", Page::class.java)
        val activity = open(PeopleSpreadListActivity::class.java)
        val pager = activity.binding.contentViewPager
        assertEquals(3, pager.adapter!!.count)
        // Only pages the ViewPager has attached are its children; among them the test picks the
        // card whose title_tv holds that exact text.
        val card = (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.title_tv).text == "免费会员" }
        card.findViewById<android.view.View>(R.id.confirm_btn).performClick()
        assertEquals(Page::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
